/*
 * ButterKnife binding that finds each bound field of BoostActivity in a view tree and wires the
 * floating button's click to cleanMemory. It must run after the layout is set, because every
 * lookup is required and fails when an id is missing or has the wrong type. unbind reverses the
 * binding: it nulls the fields and removes the click listener, and it can run only once.
 */
package cp.cleaner.newcooler.ui.activity.booster;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.john.waveview.WaveView;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import cp.cleaner.newcooler.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BoostActivity_ViewBinding implements Unbinder {
  private BoostActivity target;

  /**
   * Keeps the floating button reference so that unbind can remove the click listener set on it.
   */
  private View view2131296346;

  @UiThread
  public BoostActivity_ViewBinding(BoostActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoostActivity_ViewBinding(final BoostActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.scanProgress, "field 'mProgressBar'", MaterialProgressBar.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.processName, "field 'mTextView'", TextView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    target.mRecyclerFastScroller = Utils.findRequiredViewAsType(source, R.id.recyclerfastscroll, "field 'mRecyclerFastScroller'", RecyclerFastScroller.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The view is found untyped first because it serves both the field and the click binding;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.clean_memory, "field 'mFloatingActionButton' and method 'cleanMemory'");
    target.mFloatingActionButton = Utils.castView(view, R.id.clean_memory, "field 'mFloatingActionButton'", FloatingActionButton.class);
    view2131296346 = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run again
    // after the first, so a quick double tap does not call cleanMemory twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanMemory();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoostActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.mProgressBar = null;
    target.mTextView = null;
    target.mWaveView = null;
    target.mRecyclerFastScroller = null;
    target.mCollapsingToolbarLayout = null;
    target.mFloatingActionButton = null;
    target.mSwipeRefreshLayout = null;
    target.title1 = null;
    target.title2 = null;

    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
