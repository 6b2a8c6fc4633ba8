/*
 * Dagger module built with the home screen's view. It hands that view out and binds the presenter
 * contract to the injected HomeScreenPresenter, each once per activity component.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.Module;
import dagger.Provides;

import me.dorbenix.dorbenix.di.scope.ActivityScope;

@Module
public class HomeModule {

    private final HomeScreenContract.View view;

    public HomeModule(HomeScreenContract.View view) {
        this.view = view;
    }

    @ActivityScope @Provides
    HomeScreenContract.View provideView() { return view; }

    @ActivityScope @Provides
    HomeScreenContract.Presenter providesPresenter(HomeScreenPresenter presenter) { return presenter; }
}
