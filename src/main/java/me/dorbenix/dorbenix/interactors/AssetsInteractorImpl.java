/*
 * Empty, stateless assets interactor that Dagger builds through its injectable no-argument
 * constructor.
 */
package me.dorbenix.dorbenix.interactors;

import javax.inject.Inject;

public class AssetsInteractorImpl implements AssetsInteractor {

    @Inject
    public AssetsInteractorImpl() {
    }
}
