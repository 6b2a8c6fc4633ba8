/*
 * Supplies AssetsRepository for Dagger by getting an AssetsRepositoryImpl from its provider and
 * passing it through AssetsModule.provideAssetsRepository. Nothing is cached in the factory; each
 * get() fetches from the provider again. create builds the factory from the module and provider,
 * and the static proxy calls the module method directly on a given instance.
 */
package me.dorbenix.dorbenix.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl;

public final class AssetsModule_ProvideAssetsRepositoryFactory implements Factory<AssetsRepository> {
  private final AssetsModule module;
  private final Provider<AssetsRepositoryImpl> repositoryProvider;

  public AssetsModule_ProvideAssetsRepositoryFactory(
      AssetsModule module,
      Provider<AssetsRepositoryImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AssetsRepository get() {
    // checkNotNull turns a null from the module into NullPointerException with this message, so a
    // null is never injected.
    return Preconditions.checkNotNull(
        module.provideAssetsRepository(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, exposed under the Factory interface type.
   */
  public static Factory<AssetsRepository> create(
      AssetsModule module,
      Provider<AssetsRepositoryImpl> repositoryProvider) {
    return new AssetsModule_ProvideAssetsRepositoryFactory(module, repositoryProvider);
  }

  /** Proxies {@link AssetsModule#provideAssetsRepository(AssetsRepositoryImpl)}. */
  public static AssetsRepository proxyProvideAssetsRepository(
      AssetsModule instance,
      AssetsRepositoryImpl repository) {
    return instance.provideAssetsRepository(repository);
  }
}
