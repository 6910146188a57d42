/*
 * ButterKnife binding that looks up MainActivity's five figure views by id and stores them in the
 * activity's fields, then clears them on unbind. The one-argument constructor searches from the
 * window's decor view, so the content view must already be set. findRequiredViewAsType fails when
 * an id is missing or the view has another type.
 */
package cp.cleaner.newcooler.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.ui.view.NumberRunningTextView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.tvRam = Utils.findRequiredViewAsType(source, R.id.tv_ram, "field 'tvRam'", NumberRunningTextView.class);
        target.tvRamDetail = Utils.findRequiredViewAsType(source, R.id.tv_ram_detail, "field 'tvRamDetail'", TextView.class);
        target.tvRom = Utils.findRequiredViewAsType(source, R.id.tv_rom, "field 'tvRom'", NumberRunningTextView.class);
        target.tvRomDetail = Utils.findRequiredViewAsType(source, R.id.tv_rom_detail, "field 'tvRomDetail'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", NumberRunningTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call reaches the
        // IllegalStateException above instead of clearing again.
        this.target = null;
        target.tvRam = null;
        target.tvRamDetail = null;
        target.tvRom = null;
        target.tvRomDetail = null;
        target.tvTemp = null;
    }
}
