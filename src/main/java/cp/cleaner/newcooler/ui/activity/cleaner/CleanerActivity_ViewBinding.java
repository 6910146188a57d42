/*
 * Binds CleanerActivity's seven view fields by resource id when constructed and clears them on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. findRequiredViewAsType throws with the field description if a view is
 * missing or has the wrong type, so every id must exist in the layout.
 */
package cp.cleaner.newcooler.ui.activity.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cp.cleaner.newcooler.R;

public class CleanerActivity_ViewBinding implements Unbinder {
  private CleanerActivity target;

  @UiThread
  public CleanerActivity_ViewBinding(CleanerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanerActivity_ViewBinding(CleanerActivity target, View source) {
    this.target = target;

    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_found, "field 'tvTotal'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_mb, "field 'tvSize'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_junk_files_total, "field 'tvRecommend'", TextView.class);
    target.txtScanExpress = Utils.findRequiredViewAsType(source, R.id.tv_scan_express, "field 'txtScanExpress'", TextView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.resultView, "field 'resultView'", ExpandableListView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab_boost, "field 'mFab'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference guards against unbinding twice: once it is nulled, a second call
    // throws.
    CleanerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object
    // remains reachable.
    target.tvTotal = null;
    target.tvSize = null;
    target.tvRecommend = null;
    target.txtScanExpress = null;
    target.resultView = null;
    target.mFab = null;
    target.mSwipeRefreshLayout = null;
  }
}
