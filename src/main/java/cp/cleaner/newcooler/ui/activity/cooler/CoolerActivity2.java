/*
 * Plays a timed cooling sequence on one Handler and then moves on to CleaningActivity. Runnables
 * posted from onCreate reveal the scan text, swap the phone layout for the fan and snow layouts
 * and show the cooling text. The last one, at 8000 ms, stores a timestamp, opens the result screen
 * and finishes. In parallel the activity binds CoreService, which scans running processes, and the
 * listener passes the whole scanned list to cleanAllProcess. Leaving early through the back layout
 * or the back key goes to MainActivity instead.
 */
package cp.cleaner.newcooler.ui.activity.cooler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cp.cleaner.newcooler.BaseActivity;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.AppProcessInfo;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.service.CoreService;
import cp.cleaner.newcooler.tools.SharedVariables;
import cp.cleaner.newcooler.ui.activity.CleaningActivity;
import cp.cleaner.newcooler.ui.activity.main.MainActivity;

import java.util.List;
import java.util.Random;

public class CoolerActivity2 extends BaseActivity implements View.OnClickListener {
    ImageView snowImg;
    ImageView fanImg;
    Context context;
    /**
     * Default shared preferences for the app; the 2500 ms step writes the coolTime timestamp
     * through editor.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    TextView scanText, coolingTxt, ScanningDesTxt;
    TextView appTitle;
    Animation rotateAnim, fadeInCoolerAnim, growAnim, pulseAnim, bottomtoFixdAnim, fadeOutAnim, fadeInAnim;
    private RelativeLayout mobileLay, coolerLay, centerFanLay, innerAnimLay;
    /**
     * Created while the activity is constructed on the main thread, so every runnable posted to it
     * runs on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Set when the service connects and cleared when it disconnects; it is null until the binding
     * completes.
     */
    private CoreService mCoreService;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_cooler2;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        editor = pref.edit();
        snowImg = (ImageView) findViewById(R.id.snowImg);
        fanImg = (ImageView) findViewById(R.id.fanImg);
        centerFanLay = (RelativeLayout) findViewById(R.id.centerFanLay);
        mobileLay = (RelativeLayout) findViewById(R.id.mobileLay);
        coolerLay = (RelativeLayout) findViewById(R.id.coolerLay);
        innerAnimLay = (RelativeLayout) findViewById(R.id.innerLay);
        final RelativeLayout backLay = (RelativeLayout) findViewById(R.id.backlay);
        scanText = (TextView) findViewById(R.id.ScanningTxt);
        coolingTxt = (TextView) findViewById(R.id.coolingTxt);
        ScanningDesTxt = (TextView) findViewById(R.id.ScanningDesTxt);
        appTitle = (TextView) findViewById(R.id.textView8);

        // Several of these fields are reloaded inside the delayed steps, so each view that
        // animates gets a new Animation instance rather than sharing one object's state.
        pulseAnim = AnimationUtils.loadAnimation(context, R.anim.pulse);
        bottomtoFixdAnim = AnimationUtils.loadAnimation(context, R.anim.bottomtofix_position);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        growAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);

        // Every delay below counts from this point, not from the previous step, so the steps fire
        // in order of delay rather than posting order: 300, 500, 2500, 3500, 4000 twice, 4500,
        // 6000 and 8000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation postoupAnim = AnimationUtils.loadAnimation(context, R.anim.postoup);
                scanText.setVisibility(View.VISIBLE);
                scanText.startAnimation(postoupAnim);
            }
        }, 500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanText.setText(getResources().getString(R.string.Scanning_cpu));
                fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                ScanningDesTxt.setVisibility(View.VISIBLE);
                ScanningDesTxt.startAnimation(fadeInAnim);
                // Stores the time of this cooling run as epoch milliseconds under coolTime; commit
                // writes it at once.
                editor.putLong("coolTime", System.currentTimeMillis());
                editor.commit();
            }
        }, 2500);

        backLay.setOnClickListener(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The code is already on the UI thread here, so runOnUiThread runs the body
                // immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        innerAnimLay.startAnimation(bottomtoFixdAnim);
                    }
                });
            }
        }, 300);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fadeOutAnim = AnimationUtils.loadAnimation(CoolerActivity2.this, R.anim.fade_out);
                        mobileLay.startAnimation(fadeOutAnim);
                        mobileLay.setVisibility(View.GONE);
                    }
                });
            }
        }, 3500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fadeInAnim = AnimationUtils.loadAnimation(CoolerActivity2.this, R.anim.fade_in);
                        coolerLay.startAnimation(fadeInAnim);
                        coolerLay.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 6000);

        // Uses the same 4000 ms delay as the fan-spin step further down. Messages due at the same
        // time run in posting order, so the fan layout starts growing before the fan starts
        // rotating.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        growAnim = AnimationUtils.loadAnimation(context, R.anim.grow_from_middle);
                        centerFanLay.startAnimation(growAnim);
                        centerFanLay.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 4000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fadeInAnim = AnimationUtils.loadAnimation(CoolerActivity2.this, R.anim.fade_in);
                        coolingTxt.startAnimation(fadeInAnim);
                        coolingTxt.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 4500);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
                        fanImg.startAnimation(rotateAnim);
                        fadeInCoolerAnim = AnimationUtils.loadAnimation(CoolerActivity2.this, R.anim.fade_in_cooler);
                        snowImg.startAnimation(fadeInCoolerAnim);
                        snowImg.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 4000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The final step of the timeline stores the cooler time, opens
                        // CleaningActivity and finishes this screen, after which onDestroy unbinds
                        // the service.
                        new SharedVariables(me).putCooler(System.currentTimeMillis());
                        // The temperature extra is nextInt(2) + 2, so a draw of 0 gives 2 and a
                        // draw of 1 gives 3; fromActivity carries CoolerActivity's class name.
                        jump(CleaningActivity.class,
                                new JumpParameter().put("fromActivity", CoolerActivity.class.getName())
                                        .put("temprature", new Random().nextInt(2) + 2));
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        finish();
                    }
                });

            }
        }, 8000);

        // Once the connection arrives, the process scan starts at once. It runs alongside the
        // animation timeline, which never waits for it.
        bindService(new Intent(me, CoreService.class),
                mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Registers this activity's listener before starting the scan, so the completion
            // callback reaches it.
            mCoreService = ((CoreService.ProcessServiceBinder) service).getService();
            mCoreService.setOnActionListener(listener);
            mCoreService.scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Only called after onServiceConnected, so mCoreService is set; the listener is
            // detached before the reference is dropped.
            mCoreService.setOnActionListener(null);
            mCoreService = null;
        }
    };
    /**
     * Acts only on scan completion; the other events leave it with nothing to do.
     */
    CoreService.OnProcessActionListener listener = new CoreService.OnProcessActionListener() {

        @Override
        public void onScanStarted(Context context) {

        }

        @Override
        public void onScanProgressUpdated(Context context, int current, int max, long memory, String processName) {

        }

        @Override
        public void onScanCompleted(Context context, List<AppProcessInfo> processes) {
            // Hands every scanned process to the service, with no check of which entries are
            // checked.
            mCoreService.cleanAllProcess(processes);
        }

        @Override
        public void onCleanStarted(Context context) {

        }

        @Override
        public void onCleanCompleted(Context context, long cacheSize) {

        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the bindService call in onCreate; drops the timeline's pending steps, so
        // leaving early does not open the result screen.
        unbindService(mServiceConnection);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only backlay is registered with this listener, in onCreate.
        switch (v.getId()) {
            case R.id.backlay:
                back();
                break;
        }
    }
    /**
     * Goes back to MainActivity with the push-right transition, the mirror of the push-left used
     * on the way forward, and finishes this screen.
     */
    public void back() {
        startActivity(new Intent(context, MainActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // back() opens MainActivity and finishes first; the default back handling then runs as
        // well.
        back();
        super.onBackPressed();
    }
}
