/* Stand-in for the com.github.florent37.viewanimator library (not served by any registry): a
small working replacement written for this project from its callers. */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations for a group of views within one ViewAnimator step. Step-wide settings (duration,
 * interpolator, listeners) go to the step; andAnimate adds views to the same step, thenAnimate
 * begins the next one.
 */
public class AnimationBuilder {
    /** Builds the animator for one view when the step starts, so it can read the laid-out view. */
    private interface AnimatorFactory {
        Animator create(View view);
    }

    private final ViewAnimator viewAnimator;
    private final View[] views;
    private final List<AnimatorFactory> factories = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }

    public AnimationBuilder scale(float... scale) {
        property(View.SCALE_X, scale);
        return property(View.SCALE_Y, scale);
    }

    public AnimationBuilder alpha(float... alpha) {
        return property(View.ALPHA, alpha);
    }

    /** Falls from above its place (its bottom edge starts at the top of the screen) while fading in. */
    public AnimationBuilder slideTopIn() {
        factories.add(view -> ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -offsetToEdge(view, true), 0f));
        return alpha(0f, 1f);
    }

    /** Rises from below the screen to its place while fading in. */
    public AnimationBuilder slideBottomIn() {
        factories.add(view -> ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, offsetToEdge(view, false), 0f));
        return alpha(0f, 1f);
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        viewAnimator.setInterpolator(interpolator);
        return this;
    }

    public AnimationBuilder accelerate() {
        return interpolator(new AccelerateInterpolator());
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.setDuration(duration);
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start startListener) {
        viewAnimator.setStartListener(startListener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
        viewAnimator.setStopListener(stopListener);
        return this;
    }

    public AnimationBuilder andAnimate(View... views) {
        return viewAnimator.addAnimationBuilder(views);
    }

    public AnimationBuilder thenAnimate(View... views) {
        return viewAnimator.thenAnimate(views);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }

    List<Animator> createAnimators() {
        List<Animator> animators = new ArrayList<>();
        for (View view : views) {
            for (AnimatorFactory factory : factories) {
                animators.add(factory.create(view));
            }
        }
        return animators;
    }

    private AnimationBuilder property(Property<View, Float> property, float... values) {
        factories.add(view -> ObjectAnimator.ofFloat(view, property, values));
        return this;
    }

    /**
     * Distance that moves the view just past the top (or bottom) screen edge. Before the first
     * layout the view has no position yet, so the screen height is used.
     */
    private static float offsetToEdge(View view, boolean top) {
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        if (view.getHeight() == 0) {
            return screenHeight;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return top ? location[1] + view.getHeight() : Math.max(screenHeight - location[1], view.getHeight());
    }
}
