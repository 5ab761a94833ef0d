/*
 * Bundles what the price alert service needs: a Moshi holder, a UrlHelper, a BearerTokenDispatcher
 * and an endpoint string. The first three are null-checked at construction.
 */
package app.pricealert;

import app.flight.lambda.UrlHelper;

import app.network.BearerTokenDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class PriceAlertService {
    public final String endpoint;
    public final PriceAlertHolder parser;
    public final UrlHelper urlHelper;
    public final BearerTokenDispatcher serviceInvoker;

    public PriceAlertService(PriceAlertHolder priceAlertParser, UrlHelper urlHelper, BearerTokenDispatcher serviceInvoker, String str) {
        Intrinsics.checkNotNullParameter(priceAlertParser, "priceAlertParser");
        Intrinsics.checkNotNullParameter(urlHelper, "urlHelper");
        Intrinsics.checkNotNullParameter(serviceInvoker, "serviceInvoker");
        this.parser = priceAlertParser;
        this.urlHelper = urlHelper;
        this.serviceInvoker = serviceInvoker;
        // The endpoint is not checked and may be null.
        this.endpoint = str;
    }
}
