/*
 * Fills a HomeActivity's presenter field from the held provider. injectMembers throws
 * NullPointerException for a null activity, while the static injectPresenter does no such check,
 * so a null instance fails there only when the field is assigned.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeScreenContract.Presenter> presenterProvider;

  public HomeActivity_MembersInjector(Provider<HomeScreenContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomeScreenContract.Presenter> presenterProvider) {
    return new HomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the activity gets a shared or a fresh
    // presenter depends only on how that provider was built.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      HomeActivity instance, Provider<HomeScreenContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
