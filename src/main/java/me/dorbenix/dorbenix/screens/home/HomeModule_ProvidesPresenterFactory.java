/*
 * Produces the screen's presenter in two steps: get obtains a HomeScreenPresenter from its
 * provider, then passes it to HomeModule.providesPresenter, throwing NullPointerException on a
 * null result. The static proxy bypasses both the provider and the null check.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvidesPresenterFactory
    implements Factory<HomeScreenContract.Presenter> {
  private final HomeModule module;

  private final Provider<HomeScreenPresenter> presenterProvider;

  public HomeModule_ProvidesPresenterFactory(
      HomeModule module, Provider<HomeScreenPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeScreenContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeScreenContract.Presenter> create(
      HomeModule module, Provider<HomeScreenPresenter> presenterProvider) {
    return new HomeModule_ProvidesPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link HomeModule#providesPresenter(HomeScreenPresenter)}. */
  public static HomeScreenContract.Presenter proxyProvidesPresenter(
      HomeModule instance, Object arg1) {
    // The untyped argument is cast here, so passing anything other than a HomeScreenPresenter
    // fails with ClassCastException.
    return instance.providesPresenter((HomeScreenPresenter) arg1);
  }
}
