/*
 * Maps a provider id to a new EntityAdapter or InjectorFactory built from component.self and a
 * fixed number, in the same way as ComponentProvider but with its own table. get() keeps no state,
 * and each call constructs a new object, so callers that need one shared instance have to hold on
 * to the result.
 */
package app.di;

import javax.inject.Provider;

// Returns the injector factory that belongs to the given provider id.
public final class ServiceProvider implements Provider {
    /**
     * Ids 0 to 26 each have their own case. 27 and any other value return InjectorFactory 21.
     */
    public final int providerId;
   public final FlightComponent component;

	public ServiceProvider(FlightComponent component, int providerId) {
	       this.providerId = providerId;
		this.component = component;
	}

	@Override
	public final Object get() {
	       // This class covers the ids ComponentProvider does not: EntityAdapter 0, 1, 4, 6, 21
	       // and 22, and InjectorFactory 0 to 17, 20 to 22 and 27. For example, provider 4 gives
	       // InjectorFactory 9, which casts to SelreTraNotificationsFragment and returns
	       // ChartBarViewHolder 13.
	       switch (providerId) {
	           case 0:
	               // Provider 0 gives EntityAdapter 1, and provider 1 gives EntityAdapter 0. The
	               // table is not in id order, so each case has to be read on its own.
	               return new EntityAdapter( component.self, 1 );
	           case 1:
	               return new EntityAdapter( component.self, 0 );
	           case 2:
	               return new EntityAdapter( component.self, 6 );
	           case 3:
	               return new EntityAdapter( component.self, 22 );
	           case 4:
	               return new InjectorFactory( component.self, 9 );
	           case 5:
	               return new InjectorFactory( component.self, 15 );
	           case 6:
	               return new InjectorFactory( component.self, 14 );
	           case 7:
	               return new InjectorFactory( component.self, 13 );
	           case 8:
	               return new InjectorFactory( component.self, 17 );
	           case 9:
	               return new InjectorFactory( component.self, 6 );
	           case 10:
	               return new InjectorFactory( component.self, 10 );
	           case 11:
	               return new InjectorFactory( component.self, 7 );
	           case 12:
	               return new InjectorFactory( component.self, 8 );
	           case 13:
	               return new EntityAdapter( component.self, 4 );
	           case 14:
	               return new InjectorFactory( component.self, 4 );
	           case 15:
	               return new InjectorFactory( component.self, 2 );
	           case 16:
	               return new InjectorFactory( component.self, 11 );
	           case 17:
	               return new InjectorFactory( component.self, 5 );
	           case 18:
	               return new InjectorFactory( component.self, 1 );
	           case 19:
	               return new InjectorFactory( component.self, 3 );
	           case 20:
	               // Provider 20 gives InjectorFactory 27, which reaches that class's default case
	               // and returns ChartBarViewHolder 19 for a WebViewFragment.
	               return new InjectorFactory( component.self, 27 );
	           case 21:
	               return new InjectorFactory( component.self, 22 );
	           case 22:
	               return new EntityAdapter( component.self, 21 );
	           case 23:
	               // InjectorFactory 0 is the MainActivity entry and returns ChartBarViewHolder
	               // 10.
	               return new InjectorFactory( component.self, 0 );
	           case 24:
	               return new InjectorFactory( component.self, 12 );
	           case 25:
	               return new InjectorFactory( component.self, 20 );
	           case 26:
	               return new InjectorFactory( component.self, 16 );
	           default:
	               // InjectorFactory 21 casts to SuggesterFragment and returns ChartBarViewHolder
	               // 17.
	               return new InjectorFactory( component.self, 21 );
	       }
	}
}
