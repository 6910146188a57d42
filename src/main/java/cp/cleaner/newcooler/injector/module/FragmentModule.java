/*
 * Dagger module that stores a fragment but provides no bindings.
 */
package cp.cleaner.newcooler.injector.module;

import android.support.v4.app.Fragment;

import dagger.Module;

@Module
public class FragmentModule {

    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }
}
