/* Stand-in for the com.blogspot.atifsoftwares.animatoolib library (not served by any registry): a
small working replacement written for this project from its callers. */
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

import cp.cleaner.newcooler.R;

/**
 * Window transitions for the screen just started. Call right after startActivity (or finish) on
 * the activity that leaves; each sets the enter animation of the new window and the exit
 * animation of the old one.
 */
public class Animatoo {

    /** The new screen grows in from a larger, transparent scale while the old one grows out. */
    public static void animateZoom(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.zoom_out, R.anim.zoom_in);
    }

    /** The new screen slides up from the bottom over the old one, which stays in place. */
    public static void animateSlideUp(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.downtoup, 0);
    }

    /** The new screen comes in from the left while the old one leaves to the right. */
    public static void animateSlideRight(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
}
