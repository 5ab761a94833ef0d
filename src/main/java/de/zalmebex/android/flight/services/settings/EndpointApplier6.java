/*
 * One-argument function that takes a discovery ServiceInfo and stores its endpoint in the app
 * settings' flightAlertRegistration property, the delegated property at index 6.
 */
package de.zalmebex.android.flight.services.settings;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import app.flight.lambda.FlightSettings;

public final class EndpointApplier6 extends Lambda implements Function1
{
	@Override
	public final Object invoke(Object obj)
	{
		DiscoveryService.ServiceInfo serviceInfo = (DiscoveryService.ServiceInfo) obj;
		// A null info throws here and a null endpoint throws two lines later, both before
		// flightAlertRegistration is changed.
		Intrinsics.checkNotNullParameter(serviceInfo, "$this$parseAndApply");
		FlightSettings flightAppSettings = this.discoveryService.getFlightAppSettings();
		String endpoint = serviceInfo.getEndpoint();
		// getClass() only confirms the settings are non-null.
		flightAppSettings.getClass();
		Intrinsics.checkNotNullParameter(endpoint, "<set-?>");
		KProperty[] kPropertyArr = FlightSettings.delegatedProperties;
		// Index 6 must be the KProperty belonging to flightAlertRegistration, since that delegate
		// receives it together with the endpoint.
		flightAppSettings.flightAlertRegistration.setValue(endpoint, kPropertyArr[6]);

		return Unit.INSTANCE;
	}

	public EndpointApplier6(DiscoveryService discoveryService)
	{
		super(1);
		this.discoveryService = discoveryService;
	}

	public final DiscoveryService discoveryService;
}
