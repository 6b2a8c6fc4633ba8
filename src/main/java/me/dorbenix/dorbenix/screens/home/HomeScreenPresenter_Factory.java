/*
 * Builds a new HomeScreenPresenter on each get, taking the view, AssetsInteractor and
 * AssetsRepository from their providers at that moment. Each presenter made this way starts with
 * no selection and uninitialized. create only wraps the three providers in a factory.
 * newHomeScreenPresenter builds the presenter from plain values instead, with the view passed
 * untyped.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.repository.AssetsRepository;

public final class HomeScreenPresenter_Factory implements Factory<HomeScreenPresenter> {
  private final Provider<HomeScreenContract.View> viewProvider;

  private final Provider<AssetsInteractor> assetsInteractorProvider;

  private final Provider<AssetsRepository> assetsRepositoryProvider;

  public HomeScreenPresenter_Factory(
      Provider<HomeScreenContract.View> viewProvider,
      Provider<AssetsInteractor> assetsInteractorProvider,
      Provider<AssetsRepository> assetsRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.assetsInteractorProvider = assetsInteractorProvider;
    this.assetsRepositoryProvider = assetsRepositoryProvider;
  }

  @Override
  public HomeScreenPresenter get() {
    // Providers are queried in constructor-argument order, so a provider that creates objects does
    // so on every get.
    return new HomeScreenPresenter(
        viewProvider.get(), assetsInteractorProvider.get(), assetsRepositoryProvider.get());
  }

  public static Factory<HomeScreenPresenter> create(
      Provider<HomeScreenContract.View> viewProvider,
      Provider<AssetsInteractor> assetsInteractorProvider,
      Provider<AssetsRepository> assetsRepositoryProvider) {
    return new HomeScreenPresenter_Factory(
        viewProvider, assetsInteractorProvider, assetsRepositoryProvider);
  }

  /** Proxies {@link HomeScreenPresenter#HomeScreenPresenter(HomeScreenContract.View, AssetsInteractor, AssetsRepository)}. */
  public static HomeScreenPresenter newHomeScreenPresenter(
      Object view, AssetsInteractor assetsInteractor, AssetsRepository assetsRepository) {
    // The view argument is cast here, so a value that is not a HomeScreenContract.View throws
    // ClassCastException.
    return new HomeScreenPresenter((HomeScreenContract.View) view, assetsInteractor, assetsRepository);
  }
}
