/*
 * Builds the home screen's object graph by hand. The nested Builder collects a home module, an
 * assets module and the application component, and the private constructor turns them into a chain
 * of providers that ends in a members injector for HomeActivity. The view, interactor and
 * repository providers are wrapped in DoubleCheck, so each yields one cached instance per
 * component. The presenter factory is built from those three and is read only through the cached
 * presenter provider of the home module. inject passes an activity to that injector, which fills
 * its injected presenter field from the chain.
 */
package me.dorbenix.dorbenix.screens.home;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.dorbenix.dorbenix.di.ApplicationComponent;
import me.dorbenix.dorbenix.di.module.AssetsModule;
import me.dorbenix.dorbenix.di.module.AssetsModule_ProvideAssetsInteractorFactory;
import me.dorbenix.dorbenix.di.module.AssetsModule_ProvideAssetsRepositoryFactory;
import me.dorbenix.dorbenix.interactors.AssetsInteractor;
import me.dorbenix.dorbenix.interactors.AssetsInteractorImpl_Factory;
import me.dorbenix.dorbenix.repository.AssetsRepository;
import me.dorbenix.dorbenix.repository.AssetsRepositoryImpl_Factory;

public final class DaggerHomeActivityComponent implements HomeActivityComponent {
    private MembersInjector<HomeActivity> homeActivityMembersInjector;

    private Provider<AssetsInteractor> provideAssetsInteractorProvider;

    private Provider<AssetsRepository> provideAssetsRepositoryProvider;

    private Provider<HomeScreenPresenter> homeScreenPresenterProvider;

    private Provider<HomeScreenContract.Presenter> providesPresenterProvider;

    private Provider<HomeScreenContract.View> provideViewProvider;

    private DaggerHomeActivityComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // DoubleCheck keeps the first value it gets, so the presenter and any later consumer share
        // the same view object from the home module.
        this.provideViewProvider = DoubleCheck.provider(HomeModule_ProvideViewFactory.create(builder.homeModule));

        // Each factory's create captures the provider fields as they stand at that moment, so
        // these assignments must stay above the presenter factory that reads them; moving them
        // down would hand it null providers.
        this.provideAssetsInteractorProvider =
                DoubleCheck.provider(
                        AssetsModule_ProvideAssetsInteractorFactory.create(
                                builder.assetsModule, AssetsInteractorImpl_Factory.create()));

        this.provideAssetsRepositoryProvider =
                DoubleCheck.provider(
                        AssetsModule_ProvideAssetsRepositoryFactory.create(
                                builder.assetsModule, AssetsRepositoryImpl_Factory.create()));

        // Not wrapped in DoubleCheck, so each get builds a new presenter; in this class it is read
        // only by the cached provider below, which yields one presenter per component.
        this.homeScreenPresenterProvider =
                HomeScreenPresenter_Factory.create(
                        provideViewProvider, provideAssetsInteractorProvider, provideAssetsRepositoryProvider);

        this.providesPresenterProvider =
                DoubleCheck.provider(
                        HomeModule_ProvidesPresenterFactory.create(
                                builder.homeModule, homeScreenPresenterProvider));

        // Built last because it needs the finished presenter provider.
        this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(providesPresenterProvider);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
        // Because the providers are cached, injecting twice from the same component gives the
        // activity the same presenter both times.
        homeActivityMembersInjector.injectMembers(homeActivity);
    }

    public static final class Builder {
        private HomeModule homeModule;

        private AssetsModule assetsModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * homeModule and applicationComponent are required and cause an IllegalStateException
         * naming the missing type; assetsModule falls back to a new default instance.
         */
        public HomeActivityComponent build() {
            if (homeModule == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            if (assetsModule == null) {
                this.assetsModule = new AssetsModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeActivityComponent(this);
        }

        public Builder homeModule(HomeModule homeModule) {
            // checkNotNull fails at once on null, so the checks in build only catch setters that
            // were never called.
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder assetsModule(AssetsModule assetsModule) {
            this.assetsModule = Preconditions.checkNotNull(assetsModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
