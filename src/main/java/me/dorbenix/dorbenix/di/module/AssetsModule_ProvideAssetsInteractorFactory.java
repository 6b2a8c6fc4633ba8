/*
 * Supplies AssetsInteractor for Dagger by getting an AssetsInteractorImpl from its provider and
 * passing it through AssetsModule.provideAssetsInteractor. The factory keeps no instance itself:
 * each get() asks the provider again. create is the usual way to build one, and the static proxy
 * calls the module method directly with an object already in hand.
 */
package me.dorbenix.dorbenix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.interactors.AssetsInteractorImpl;

public final class AssetsModule_ProvideAssetsInteractorFactory implements Factory<AssetsInteractor> {
  private final AssetsModule module;
  private final Provider<AssetsInteractorImpl> interactorProvider;

  public AssetsModule_ProvideAssetsInteractorFactory(
      AssetsModule module, Provider<AssetsInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AssetsInteractor get() {
    // A null from the module method fails here with NullPointerException carrying this message,
    // rather than being injected.
    return Preconditions.checkNotNull(
        module.provideAssetsInteractor(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, returned under the Factory type.
   */
  public static Factory<AssetsInteractor> create(
      AssetsModule module, Provider<AssetsInteractorImpl> interactorProvider) {
    return new AssetsModule_ProvideAssetsInteractorFactory(module, interactorProvider);
  }

  /** Proxies {@link AssetsModule#provideAssetsInteractor(AssetsInteractorImpl)}. */
  public static AssetsInteractor proxyProvideAssetsInteractor(
      AssetsModule instance, AssetsInteractorImpl interactor) {
    return instance.provideAssetsInteractor(interactor);
  }
}
