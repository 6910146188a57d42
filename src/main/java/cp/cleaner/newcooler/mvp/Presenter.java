package cp.cleaner.newcooler.mvp;

import android.os.Bundle;

/**
 * Lifecycle calls an activity forwards to its presenter, and the view it attaches.
 */
public interface Presenter {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void attachView(View v);
}
