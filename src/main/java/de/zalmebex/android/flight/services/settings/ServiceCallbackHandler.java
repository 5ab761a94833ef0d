/*
 * One-argument function whose behaviour depends on variant. Variant 0 logs a Throwable through
 * Logger2 and the discovery service's exception logger. Any other variant turns an optional
 * HeaderBuilder into a RequestContext for the discovery URL.
 */
package de.zalmebex.android.flight.services.settings;

import app.network.HeaderBuilder;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import app.logging.Logger2;

import app.locale.ExceptionLogger;

import app.network.RequestContext;


import java.util.LinkedHashMap;

public final class ServiceCallbackHandler extends Lambda implements Function1
{
	@Override
	public final Object invoke(Object obj)
	{
		int i3 = this.variant;
		DiscoveryService discoveryService = this.service;
		// Only 0 selects the logging branch, and every other value, such as 1 or 7, takes the
		// request branch.
		switch(i3)
		{
			case 0:
			{
				Throwable th = (Throwable) obj;
				Logger2.log("Exception: " + th);
				ExceptionLogger exceptionLogger = (ExceptionLogger) discoveryService.getExceptionLogger();
				// The throwable goes to both loggers, and Unit is returned, so the caller gets
				// nothing back to act on.
				exceptionLogger.log(th);
				return Unit.INSTANCE;
			}
			default:
			{
				HeaderBuilder searchRequest = (HeaderBuilder) obj;
				// Headers come from the HeaderBuilder when one is given, and an empty map is used
				// for null. The URL is read from the service's URL helper at call time, not when
				// the handler is built.
				return new RequestContext(discoveryService.getUrlsHelper().discoveryUrl.getValue(), null, null, searchRequest != null ? searchRequest.buildHeaders() : new LinkedHashMap<>(), null, null, 54);
			}
		}
	}

	public ServiceCallbackHandler(DiscoveryService discoveryService, int i3)
	{
		super(1);
		this.variant = i3;
		this.service = discoveryService;
	}

	public final int variant;

	public final DiscoveryService service;
}
