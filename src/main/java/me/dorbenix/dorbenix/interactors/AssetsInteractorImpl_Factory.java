/*
 * Dagger factory that returns a new assets interactor on each get(), while create() always returns
 * the one shared factory instance.
 */
package me.dorbenix.dorbenix.interactors;

import dagger.internal.Factory;

public final class AssetsInteractorImpl_Factory implements Factory<AssetsInteractorImpl> {
  private static final AssetsInteractorImpl_Factory INSTANCE = new AssetsInteractorImpl_Factory();

  @Override
  public AssetsInteractorImpl get() {
    return new AssetsInteractorImpl();
  }

  public static AssetsInteractorImpl_Factory create() {
    return INSTANCE;
  }
}
