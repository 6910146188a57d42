/*
 * Binds CleaningActivity's seven view fields by looking up each id under a source view and failing
 * if a view is missing or has the wrong type. The one-argument constructor uses the window's decor
 * view as the source, so the content view must already be set. unbind nulls the fields and drops
 * the target so the views can be released.
 */
package cp.cleaner.newcooler.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

import cp.cleaner.newcooler.R;

public class CleaningActivity_ViewBinding implements Unbinder {
  private CleaningActivity target;

  @UiThread
  public CleaningActivity_ViewBinding(CleaningActivity target) {
    // The decor view holds the whole window, so every id set in the activity's content view can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleaningActivity_ViewBinding(CleaningActivity target, View source) {
    this.target = target;

    target.nativeAdView = Utils.findRequiredViewAsType(source, R.id.adview, "field 'nativeAdView'", FrameLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_cleaning, "field 'textView'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cardViewRate = Utils.findRequiredViewAsType(source, R.id.cv_rate_app, "field 'cardViewRate'", CardView.class);
    target.shapeRipple = Utils.findRequiredViewAsType(source, R.id.ripple, "field 'shapeRipple'", ShapeRipple.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleaningActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field cleared here matches one assigned in the constructor; a new binding needs a line
    // in both places.
    target.nativeAdView = null;
    target.textView = null;
    target.constraintLayout = null;
    target.tvTitle = null;
    target.cardViewRate = null;
    target.shapeRipple = null;
    target.ivCheck = null;
  }
}
