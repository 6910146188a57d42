/*
 * Binds the four views of a process row into the holder's fields by resource id, and clears them
 * again on unbind.
 */
package cp.cleaner.newcooler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cp.cleaner.newcooler.R;

public class ProcessListAdapter$ProcessItemViewHolder_ViewBinding implements Unbinder {
  private ProcessListAdapter.ProcessItemViewHolder target;

  @UiThread
  public ProcessListAdapter$ProcessItemViewHolder_ViewBinding(ProcessListAdapter.ProcessItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is not of the given type; the quoted field name
    // is used in that message.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTextView'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.app_size, "field 'mTextView2'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessListAdapter.ProcessItemViewHolder target = this.target;
    // The target is nulled before its fields are cleared, so a second unbind call throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTextView2 = null;
    target.mCheckBox = null;
    target.mImageView = null;
  }
}
