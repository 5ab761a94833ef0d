package de.zalmebex.android.flight.services.settings;

import app.di.ServiceFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.flight.lambda.FlightSettings;

import app.flight.lambda.UrlHelper;

import app.locale.ExceptionLogger;

import app.network.BearerTokenDispatcher;

/**
 * Assembles a new DiscoveryService on every get(). Each of its four dependencies is taken freshly
 * from its own provider.
 */
public final class DiscoveryServiceFactory implements Provider
{
	@Override
	public final Object get()
	{
		DiscoveryService discoveryService = new DiscoveryService();
		discoveryService.exceptionLogger = (ExceptionLogger) this.exceptionLoggerProvider.get();
		discoveryService.urlsHelper = (UrlHelper) this.urlsHelperProvider.get();
		discoveryService.serviceInvoker = (BearerTokenDispatcher) this.serviceInvokerProvider.get();
		discoveryService.flightAppSettings = (FlightSettings) this.flightAppSettingsProvider.get();

		return discoveryService;
	}

	public final ServiceFactory serviceInvokerProvider;
	public final Factory exceptionLoggerProvider;
	public final Factory urlsHelperProvider;
	public final Factory flightAppSettingsProvider;

	/**
	 * The argument order is exception logger, URL helper, invoker, then settings. That differs
	 * from the field declaration order, so wiring must follow the parameter list.
	 */
	public DiscoveryServiceFactory(Factory factory, Factory factory2, ServiceFactory serviceFactory, Factory factory3)
	{
		this.exceptionLoggerProvider = factory;
		this.urlsHelperProvider = factory2;
		this.serviceInvokerProvider = serviceFactory;
		this.flightAppSettingsProvider = factory3;
	}
}
