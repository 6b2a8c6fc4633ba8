/*
 * Activity-scoped Dagger component that injects the home activity from the home and assets
 * modules, plus whatever the application component exposes.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.Component;

import me.dorbenix.dorbenix.di.ApplicationComponent;
import me.dorbenix.dorbenix.di.module.AssetsModule;
import me.dorbenix.dorbenix.di.scope.ActivityScope;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = {HomeModule.class, AssetsModule.class})
public interface HomeActivityComponent {
    void inject(HomeActivity homeActivity);
}
