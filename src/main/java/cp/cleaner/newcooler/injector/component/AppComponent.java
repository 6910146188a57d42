/*
 * Application-wide singleton Dagger component built from AppModule; its two plus methods create
 * child components that take a FragmentModule or an ActivityModule.
 */
package cp.cleaner.newcooler.injector.component;

import cp.cleaner.newcooler.injector.module.ActivityModule;
import cp.cleaner.newcooler.injector.module.AppModule;
import cp.cleaner.newcooler.injector.module.FragmentModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    FragmentComponent plus(FragmentModule fragmentModule);
    ActivityComponent plus(ActivityModule activityModule);

}
