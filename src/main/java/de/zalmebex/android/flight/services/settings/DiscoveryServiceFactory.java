/*
 * Dagger factory that builds a new DiscoveryService on every get call and fills its exception
 * logger, URL helper, service invoker and app settings from four providers.
 */
package de.zalmebex.android.flight.services.settings;

import app.di.ServiceFactory;



import javax.inject.Provider;

import app.flight.lambda.FlightSettings;

import app.flight.lambda.UrlHelper;

import app.locale.ExceptionLogger;

import app.network.BearerTokenDispatcher;

public final class DiscoveryServiceFactory implements dagger.internal.Factory
{
	@Override
	public final Object get()
	{
		// Each call creates a separate service and injects it field by field, so the returned
		// object is complete only once all four assignments have run.
		DiscoveryService discoveryService = new DiscoveryService();
		discoveryService.exceptionLogger = (ExceptionLogger) this.exceptionLoggerProvider.get();
		discoveryService.urlsHelper = (UrlHelper) this.urlsHelperProvider.get();
		discoveryService.serviceInvoker = (BearerTokenDispatcher) this.serviceInvokerProvider.get();
		discoveryService.flightAppSettings = (FlightSettings) this.flightAppSettingsProvider.get();

		return discoveryService;
	}

	public final ServiceFactory serviceInvokerProvider;
	public final Provider exceptionLoggerProvider;
	public final Provider urlsHelperProvider;
	public final Provider flightAppSettingsProvider;

	/**
	 * Arguments arrive as exception logger, URL helper, invoker factory, then settings; a caller
	 * must keep this order, since the two middle types differ but the three Provider slots accept
	 * each other's values.
	 */
	public DiscoveryServiceFactory(Provider factory, Provider factory2, ServiceFactory serviceFactory, Provider factory3)
	{
		this.exceptionLoggerProvider = factory;
		this.urlsHelperProvider = factory2;
		this.serviceInvokerProvider = serviceFactory;
		this.flightAppSettingsProvider = factory3;
	}
}
