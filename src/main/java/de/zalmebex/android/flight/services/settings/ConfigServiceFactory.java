/*
 * Dagger factory that builds a new ConfigService on every get call and fills its URL helper, app
 * settings and service invoker from three providers.
 */
package de.zalmebex.android.flight.services.settings;

import app.di.ServiceFactory;



import javax.inject.Provider;

import app.flight.lambda.FlightSettings;

import app.flight.lambda.UrlHelper;

import app.network.BearerTokenDispatcher;

public final class ConfigServiceFactory implements dagger.internal.Factory
{
	@Override
	public final Object get()
	{
		// Dependencies are set as fields after the no-argument constructor, so the service is
		// complete only when get returns it.
		ConfigService configService = new ConfigService();
		configService.urlsHelper = (UrlHelper) this.urlsHelperProvider.get();
		configService.flightAppSettings = (FlightSettings) this.flightAppSettingsProvider.get();
		configService.serviceInvoker = (BearerTokenDispatcher) this.serviceInvokerProvider.get();

		return configService;
	}

	public final Provider flightAppSettingsProvider;
	public final ServiceFactory serviceInvokerProvider;
	public final Provider urlsHelperProvider;

	/**
	 * Arguments arrive as URL helper, settings, then invoker, which is not the order the fields
	 * are declared in.
	 */
	public ConfigServiceFactory(Provider factory, Provider factory2, ServiceFactory serviceFactory)
	{
		this.urlsHelperProvider = factory;
		this.flightAppSettingsProvider = factory2;
		this.serviceInvokerProvider = serviceFactory;
	}
}
