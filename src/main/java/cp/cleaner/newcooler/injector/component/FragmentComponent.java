/*
 * Fragment-scoped Dagger subcomponent built from FragmentModule and reached through
 * AppComponent.plus; it declares no injection methods.
 */
package cp.cleaner.newcooler.injector.component;

import cp.cleaner.newcooler.injector.module.FragmentModule;
import cp.cleaner.newcooler.injector.scope.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = FragmentModule.class)
@FragmentScope
public interface FragmentComponent {

}
