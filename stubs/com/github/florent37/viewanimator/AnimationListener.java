/* Stand-in for the com.github.florent37.viewanimator library (not served by any registry): a
small working replacement written for this project from its callers. */
package com.github.florent37.viewanimator;

/** Callbacks of one animation step. */
public interface AnimationListener {
    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
