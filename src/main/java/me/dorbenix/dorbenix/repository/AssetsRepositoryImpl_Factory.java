/*
 * Dagger factory that returns a new assets repository on each get(), while create() always returns
 * the one shared factory instance.
 */
package me.dorbenix.dorbenix.repository;

import dagger.internal.Factory;

public final class AssetsRepositoryImpl_Factory implements Factory<AssetsRepositoryImpl> {
  private static final AssetsRepositoryImpl_Factory INSTANCE = new AssetsRepositoryImpl_Factory();

  @Override
  public AssetsRepositoryImpl get() {
    return new AssetsRepositoryImpl();
  }

  public static AssetsRepositoryImpl_Factory create() {
    return INSTANCE;
  }
}
