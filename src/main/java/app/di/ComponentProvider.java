/*
 * Maps a provider id to a new EntityAdapter or InjectorFactory, each built from component.self and
 * a fixed second number taken from the switch table. get() switches on the final providerId, so
 * one instance always yields the same kind of object, but a new one on every call. The
 * InjectorFactory objects it returns pick the members injector for one screen type when their
 * register method is called.
 */
package app.di;

import javax.inject.Provider;

// Returns the injector factory that belongs to the given provider id.
public final class ComponentProvider implements Provider {
    /**
     * Fixed at construction. Ids 0 to 28 each have their own case, and every other value,
     * negatives included, falls to the default.
     */
    public final int providerId;
   public final FlightComponent component;

	public ComponentProvider(FlightComponent component, int providerId) {
	      this.providerId = providerId;
		this.component = component;
	}

	@Override
	public final Object get() {
	      // Example: providerId 5 returns InjectorFactory 26, whose register casts its argument to
	      // WatchlistResultListFragment and returns FragmentMembersInjector 18; that injector
	      // fills the fragment's fields in its default case.
	      switch (providerId) {
	          case 0:
	              // The result is never cached here, so two get() calls on one instance give two
	              // distinct EntityAdapter objects with the same arguments.
	              return new EntityAdapter( component.self, 3 );
	          case 1:
	              return new EntityAdapter( component.self, 8 );
	          case 2:
	              return new EntityAdapter( component.self, 7 );
	          case 3:
	              return new InjectorFactory( component.self, 18 );
	          case 4:
	              return new EntityAdapter( component.self, 26 );
	          case 5:
	              return new InjectorFactory( component.self, 26 );
	          case 6:
	              return new InjectorFactory( component.self, 19 );
	          case 7:
	              return new EntityAdapter( component.self, 28 );
	          case 8:
	              return new EntityAdapter( component.self, 25 );
	          case 9:
	              return new InjectorFactory( component.self, 25 );
	          case 10:
	              return new EntityAdapter( component.self, 5 );
	          case 11:
	              return new EntityAdapter( component.self, 20 );
	          case 12:
	              return new EntityAdapter( component.self, 23 );
	          case 13:
	              return new EntityAdapter( component.self, 9 );
	          case 14:
	              return new EntityAdapter( component.self, 27 );
	          case 15:
	              return new EntityAdapter( component.self, 13 );
	          case 16:
	              return new EntityAdapter( component.self, 19 );
	          case 17:
	              return new EntityAdapter( component.self, 10 );
	          case 18:
	              return new EntityAdapter( component.self, 15 );
	          case 19:
	              return new EntityAdapter( component.self, 16 );
	          case 20:
	              return new EntityAdapter( component.self, 11 );
	          case 21:
	              return new EntityAdapter( component.self, 2 );
	          case 22:
	              return new EntityAdapter( component.self, 12 );
	          case 23:
	              return new EntityAdapter( component.self, 18 );
	          case 24:
	              return new EntityAdapter( component.self, 14 );
	          case 25:
	              return new EntityAdapter( component.self, 17 );
	          case 26:
	              return new EntityAdapter( component.self, 24 );
	          case 27:
	              return new EntityAdapter( component.self, 29 );
	          case 28:
	              return new InjectorFactory( component.self, 24 );
	          // Reached for 29 and for any id outside 0 to 28. InjectorFactory 23 casts to
	          // WatchlistFlightsFragment and returns FragmentMembersInjector 17.
	          default:
	              return new InjectorFactory( component.self, 23 );
	      }
	}
}
