/*
 * Dagger module that hands out AssetsInteractor and AssetsRepository by returning the Impl
 * instance Dagger supplies for each, so injection points depend only on the interfaces.
 */
package me.dorbenix.dorbenix.di.module;

import dagger.Module;
import dagger.Provides;

import me.dorbenix.dorbenix.di.scope.ActivityScope;
import me.dorbenix.dorbenix.di.scope.ApplicationScope;
import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.interactors.AssetsInteractorImpl;
import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl;

@Module
@ApplicationScope
public class AssetsModule {

    /**
     * With this scope, a component of that scope reuses one interactor instead of building one per
     * request.
     */
    @ActivityScope @Provides
    AssetsInteractor provideAssetsInteractor(AssetsInteractorImpl interactor) { return interactor; }

    @ActivityScope @Provides
    AssetsRepository provideAssetsRepository(AssetsRepositoryImpl repository) { return repository; }

}
