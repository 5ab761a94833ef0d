/*
 * Marker interface: a Factory with no members of its own, taken by SingletonProvider.of.
 */
package app.injection;

import di.Factory;

public interface ScopedProvider extends Factory {
}
