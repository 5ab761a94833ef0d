/*
 * Dagger factory that builds a new TinyIdResolverService on every get call and fills its URL
 * helper, app settings and service invoker from three providers.
 */
package de.zalmebex.android.flight.services.deeplinks;

import app.di.ServiceFactory;



import javax.inject.Provider;

import app.flight.lambda.FlightSettings;

import app.flight.lambda.UrlHelper;

import app.network.BearerTokenDispatcher;

public final class TinyIdResolverServiceFactory implements dagger.internal.Factory
{
	@Override
	public final Object get()
	{
		// Injection is by field after the no-argument constructor, so the service holds its
		// dependencies only once get returns.
		TinyIdResolverService tinyIdResolverService = new TinyIdResolverService();
		tinyIdResolverService.urlsHelper = (UrlHelper) this.urlsHelperProvider.get();
		tinyIdResolverService.flightAppSettings =
				(FlightSettings) this.flightAppSettingsProvider.get();
		tinyIdResolverService.serviceInvoker =
				(BearerTokenDispatcher) this.serviceInvokerProvider.get();

		return tinyIdResolverService;
	}

	public final ServiceFactory serviceInvokerProvider;
	public final Provider urlsHelperProvider;
	public final Provider flightAppSettingsProvider;

	/**
	 * Constructor arguments arrive as URL helper provider, settings provider and then invoker
	 * factory, an order that differs from the field declarations.
	 */
	public TinyIdResolverServiceFactory(Provider factory, Provider factory2, ServiceFactory serviceFactory)
	{
		this.urlsHelperProvider = factory;
		this.flightAppSettingsProvider = factory2;
		this.serviceInvokerProvider = serviceFactory;
	}
}
