/*
 * Home screen that shows RAM, storage and CPU temperature figures and sends taps on its tiles to
 * the cooler, booster, battery, cleaner and gift screens. Dagger fills the presenter and shared
 * variables, the activity attaches itself to MainPresenter, and the presenter pushes figures back
 * through showRamAndStorage on each resume. Each lifecycle callback is forwarded to the presenter.
 * Tiles that need usage access, write-settings access or storage permissions check them first,
 * then either jump straight on or show a dialog that sends the user to the system setting.
 */
package cp.cleaner.newcooler.ui.activity.main;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cp.cleaner.newcooler.App;
import cp.cleaner.newcooler.BaseActivity;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.ads.SmartAd;
import cp.cleaner.newcooler.callback.OnJumpResponseListener;
import cp.cleaner.newcooler.callback.PermissionCallback;
import cp.cleaner.newcooler.injector.module.ActivityModule;
import cp.cleaner.newcooler.menu.NavHelper;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.tools.MarketUtils;
import cp.cleaner.newcooler.tools.SharedVariables;
import cp.cleaner.newcooler.tools.UStats;
import cp.cleaner.newcooler.tools.UtilTouch;
import cp.cleaner.newcooler.ui.activity.CleaningActivity;
import cp.cleaner.newcooler.ui.activity.booster.BoostActivity;
import cp.cleaner.newcooler.ui.activity.cleaner.CleanerActivity;
import cp.cleaner.newcooler.ui.activity.cooler.CoolerActivity2;
import cp.cleaner.newcooler.ui.activity.optimize.BT_Mode_Setting_List;
import cp.cleaner.newcooler.ui.view.NumberRunningTextView;

import java.util.ArrayList;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainView {
    /**
     * Request code used both for the write-settings screen and for the runtime request started
     * from the battery tile's dialog.
     */
    private static final int CODE_WRITE_SETTINGS_PERMISSION = 102;
    /**
     * Request code used when opening the usage-access settings screen from checkUstatsPermission.
     */
    private static final int GRANT_RECENT_PREMISSION = 101;
    @Inject
    MainPresenter mMainPresenter;
    /**
     * Created in onCreate rather than injected; onBackPressed reads it, so it must exist before
     * the first back press.
     */
    NavHelper navHelper;
    @Inject
    SharedVariables sharedVariables;
    @BindView(R.id.tv_ram)
    NumberRunningTextView tvRam;
    @BindView(R.id.tv_ram_detail)
    TextView tvRamDetail;
    @BindView(R.id.tv_rom)
    NumberRunningTextView tvRom;
    @BindView(R.id.tv_rom_detail)
    TextView tvRomDetail;
    @BindView(R.id.tv_temp)
    NumberRunningTextView tvTemp;

    /**
     * Shared by every jump from this screen; its response is ignored, so any returned parameters
     * are discarded.
     */
    OnJumpResponseListener onJumpResponseListener = new OnJumpResponseListener() {
        @Override
        public void OnResponse(JumpParameter result) {
        }
    };

    protected void onCreate(Bundle bundle) {
        launchWithNoAnim();
        super.onCreate(bundle);
        // Must come before mMainPresenter.onCreate, which calls initToolbar and initDrawerView on
        // the attached view; without it mMainView is still null there.
        initializePresenter();
        this.mMainPresenter.onCreate(bundle);
        initEvents();
        this.navHelper = new NavHelper();
        this.navHelper.init(this, bundle);
        SmartAd.loadHomeNativeads(this, (FrameLayout) findViewById(R.id.adview));
    }

    private void initEvents() {
        UtilTouch.setOnCustomTouchViewScaleNotOther(findViewById(R.id.ll_cooler),
                (view, event) -> {
                    // If the cooler's stored time difference exceeds 100, a real scan is opened
                    // after the usage-access check; otherwise CleaningActivity opens with the
                    // already-cooled message. For example 150 leads to CoolerActivity2, while 100
                    // or less leads to CleaningActivity.
                    if (this.sharedVariables.getDiffTimeCooler() > 100) {
                        this.checkUstatsPermission(new PermissionCallback() {
                            @Override
                            public void onGrant() {
                                MainActivity.this.jump(CoolerActivity2.class, MainActivity.this.onJumpResponseListener);
                                Animatoo.animateZoom(MainActivity.this.me);
                            }
                        });
                    } else {
                        jump(CleaningActivity.class, new JumpParameter().put("message", getString(R.string.message_cooled)), this.onJumpResponseListener);
                        Animatoo.animateZoom(this.me);
                    }
                });
        UtilTouch.setOnCustomTouchViewScaleNotOther(findViewById(R.id.ll_battery),
                (view, event) -> {
                    // The battery tile has no time check and always goes through the
                    // write-settings check.
                    checkWriteSettingPermission();
                });
        UtilTouch.setOnCustomTouchViewScaleNotOther(findViewById(R.id.rl_boost),
                (view, event) -> {
             // Same split as the cooler tile, using the phone-boost time difference and the
             // boosted message.
             if (this.sharedVariables.getDiffTimePhoneBoost() > 100) {
                    checkUstatsPermission(new PermissionCallback() {
                        @Override
                        public void onGrant() {
                            MainActivity.this.jump(BoostActivity.class, MainActivity.this.onJumpResponseListener);
                            Animatoo.animateZoom(MainActivity.this.me);
                        }
                    });
                } else {
                    jump(CleaningActivity.class, new JumpParameter().put("message", getString(R.string.message_boosted)), this.onJumpResponseListener);
                    Animatoo.animateZoom(this.me);
                }
        });
        UtilTouch.setOnCustomTouchViewScaleNotOther(findViewById(R.id.ll_cleaner), (view, event) -> {
            // Asks for both storage permissions together; RxPermissions.request emits a single
            // true only when all are granted, so a partial or full denial leaves the user on this
            // screen with no message.
            new RxPermissions(MainActivity.this).request(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe((Boolean b) -> {
                if (b) {
                    jump(CleanerActivity.class, this.onJumpResponseListener);
                    Animatoo.animateZoom(this.me);
                }
            });
        });

        // The gift tile shows a custom dialog whose call-to-action button opens the market page
        // for a fixed package and then dismisses the dialog.
        UtilTouch.setOnCustomTouchViewScaleNotOther(findViewById(R.id.ad_gift), (view, event) -> {
            final Dialog alert = new Dialog(MainActivity.this);
            // No title, so the dialog shows only its own layout.
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.ad_app_install);
            ((Button) alert.findViewById(R.id.appinstall_call_to_action)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MarketUtils.openMarket(MainActivity.this, "photocollage.girdpicture.photoframeart");
                    alert.dismiss();
                }
            });
            alert.show();
        });
    }

    /**
     * Opens BT_Mode_Setting_List when the app may change system settings, otherwise explains why
     * and offers a way to grant it. On M and later the check is Settings.System.canWrite, since
     * WRITE_SETTINGS is granted there on a special settings screen; earlier versions use the
     * ordinary permission check. A failed check on either branch falls through to the dialog.
     */
    private void checkWriteSettingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                jump(BT_Mode_Setting_List.class, this.onJumpResponseListener);
                Animatoo.animateSlideUp(this.me);
                return;
            }
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
            jump(BT_Mode_Setting_List.class, this.onJumpResponseListener);
            Animatoo.animateSlideUp(this.me);
            return;
        }
        showMessageDialog(this, "Android Permission", "A write setting permission is required to use the battery save feature. Do you want to go to setting", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The positive button repeats the version split: M and later open this app's own
                // write-settings page through a package: URI, older versions request the
                // permission at runtime, both with CODE_WRITE_SETTINGS_PERMISSION.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
                    MainActivity.this.startActivityForResult(intent, CODE_WRITE_SETTINGS_PERMISSION);
                    return;
                }
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_SETTINGS}, CODE_WRITE_SETTINGS_PERMISSION);
            }
        });
    }

    /**
     * Runs the callback at once when usage access is not needed or is already present. Below N it
     * grants without checking; from N on, an empty usage-stats list is taken to mean access is
     * missing, and a dialog that cannot be cancelled offers the usage-access settings screen. The
     * cancel button does nothing.
     */
    private void checkUstatsPermission(final PermissionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            callback.onGrant();
        } else if (UStats.getUsageStatsList(this).isEmpty()) {
            new AlertDialog.Builder(this).setMessage(R.string.permission_stats_message).setPositiveButton(R.string.action_grant, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The callback is not kept, so the tile has to be tapped again after granting.
                    MainActivity.this.startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), GRANT_RECENT_PREMISSION);
                }
            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setCancelable(false).show();
        } else {
            callback.onGrant();
        }
    }

    private void initializePresenter() {
        this.mMainPresenter.attachView(this);
    }

    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    public void reCreate() {
    }

    /**
     * Fills mMainPresenter and sharedVariables through the activity subcomponent; both must be set
     * before onCreate attaches and uses the presenter.
     */
    protected void initializeDependencyInjector() {
        ((App) getApplication()).getAppComponent().plus(new ActivityModule(this)).inject(this);
    }

    /**
     * Start and resume call super first and then the presenter; onResume makes the presenter
     * recompute its figures, so they refresh each time the screen comes back.
     */
    public void onStart() {
        super.onStart();
        this.mMainPresenter.onStart();
    }

    protected void onResume() {
        super.onResume();
        this.mMainPresenter.onResume();
    }

    /**
     * Pause, stop and destroy reverse that order, letting the presenter act before the base class
     * tears down; the presenter's onDestroy unregisters it from EventBus.
     */
    protected void onPause() {
        this.mMainPresenter.onPause();
        super.onPause();
    }

    public void onStop() {
        this.mMainPresenter.onStop();
        super.onStop();
    }

    public void onDestroy() {
        this.mMainPresenter.onDestroy();
        super.onDestroy();
    }

    public void initToolbar() {
    }

    public void initViewPager(ArrayList<Fragment> fragments) {
    }

    public void initDrawerView() {
    }

    /**
     * Called by the presenter with whole-number percentage strings and formatted used/total text.
     */
    public void showRamAndStorage(String ramPercent, String ramDetail, String romPercent, String romDetail, int temp) {
        this.tvRam.setContent(ramPercent);
        this.tvRamDetail.setText(ramDetail);
        this.tvRom.setContent(romPercent);
        this.tvRomDetail.setText(romDetail);
        // Readings of 100 or more are shown as ## instead of a number: 45 shows 45, while 120
        // shows ##.
        if (temp < 100) {
            this.tvTemp.setContent(String.valueOf(temp));
        } else {
            this.tvTemp.setContent("##");
        }
    }

    /**
     * Back first closes an open navigation menu and only leaves the screen when the menu is
     * already closed.
     */
    public void onBackPressed() {
        if (this.navHelper.isOpenMenuNav()) {
            this.navHelper.closeMenuNav();
        } else {
            super.onBackPressed();
        }
    }

    public void showSnackbar() {
    }
}
