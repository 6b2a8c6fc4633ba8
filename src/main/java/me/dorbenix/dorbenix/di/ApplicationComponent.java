/*
 * Empty application-scoped Dagger component that screen components such as the home component
 * depend on.
 */
package me.dorbenix.dorbenix.di;

import dagger.Component;

import me.dorbenix.dorbenix.di.scope.ApplicationScope;

@ApplicationScope
@Component
public interface ApplicationComponent {
}
