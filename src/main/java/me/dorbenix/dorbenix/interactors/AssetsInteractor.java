/*
 * Marker interface with no methods, implemented by the injectable assets interactor.
 */
package me.dorbenix.dorbenix.interactors;

public interface AssetsInteractor {
}
