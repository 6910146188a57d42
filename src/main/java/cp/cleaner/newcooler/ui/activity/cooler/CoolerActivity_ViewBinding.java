/*
 * Connects CoolerActivity's view fields to the views in its layout. Each field is looked up by id
 * under a root view and checked against its declared type. unbind later clears those fields and
 * the reference to the activity.
 */
package cp.cleaner.newcooler.ui.activity.cooler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cp.cleaner.newcooler.R;

public class CoolerActivity_ViewBinding implements Unbinder {
  private CoolerActivity target;

  @UiThread
  public CoolerActivity_ViewBinding(CoolerActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoolerActivity_ViewBinding(CoolerActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view found has a
    // different type.
    target.rlScanning = Utils.findRequiredViewAsType(source, R.id.rlScanning, "field 'rlScanning'", RelativeLayout.class);
    target.rlDone = Utils.findRequiredViewAsType(source, R.id.rlDone, "field 'rlDone'", RelativeLayout.class);
    target.tvOptimize = Utils.findRequiredViewAsType(source, R.id.tvOptimize, "field 'tvOptimize'", TextView.class);
    target.tvDesOptimize = Utils.findRequiredViewAsType(source, R.id.tvDesOptimize, "field 'tvDesOptimize'", TextView.class);
    target.lrResult = Utils.findRequiredViewAsType(source, R.id.lrResult, "field 'lrResult'", LinearLayout.class);
    target.imgDone = Utils.findRequiredViewAsType(source, R.id.img_done, "field 'imgDone'", ImageView.class);
    target.bg_result = Utils.findRequiredViewAsType(source, R.id.bg_result, "field 'bg_result'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_optimized_info, "field 'tvResult'", TextView.class);
    target.imgScanCpu = Utils.findRequiredViewAsType(source, R.id.img_scan_cpu, "field 'imgScanCpu'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoolerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten bound view fields are cleared; the activity's other fields keep their values.
    target.rlScanning = null;
    target.rlDone = null;
    target.tvOptimize = null;
    target.tvDesOptimize = null;
    target.lrResult = null;
    target.imgDone = null;
    target.bg_result = null;
    target.tvResult = null;
    target.imgScanCpu = null;
    target.mToolbar = null;
  }
}
