/*
 * Supplies the home screen's view by calling HomeModule.provideView on every get and throws
 * NullPointerException if that returns null. The static proxy calls the module directly and skips
 * that check.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideViewFactory implements Factory<HomeScreenContract.View> {
  private final HomeModule module;

  public HomeModule_ProvideViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeScreenContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeScreenContract.View> create(HomeModule module) {
    return new HomeModule_ProvideViewFactory(module);
  }

  /** Proxies {@link HomeModule#provideView()}. */
  public static HomeScreenContract.View proxyProvideView(HomeModule instance) {
    return instance.provideView();
  }
}
