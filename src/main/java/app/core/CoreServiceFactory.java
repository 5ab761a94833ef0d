package app.core;

import app.account.EmailSender;
import app.ads.InlineAdLoader;
import app.analytics2.ReportQueue;
import app.flight.lambda.UrlHelper;
import app.locale.LocaleAwareScope;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * FlightComponent's single-dependency bindings: kind 0 the visit report URL (the reiseAnalytics
 * endpoint), 1 the InlineAdLoader, 2 the visit report queue, 4 the EmailSender. Kinds 3 and 5
 * (two view models of the map) are not known yet.
 */
public final class CoreServiceFactory implements Factory {
    public final Provider dependency;
    public final int kind;

    public CoreServiceFactory(Provider dependency, int kind) {
        this.dependency = dependency;
        this.kind = kind;
    }

    public CoreServiceFactory(Object module, Provider dependency, int kind) {
        this(dependency, kind);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return ((UrlHelper) dependency.get()).getReiseAnalyticsEndpoint();
            case 1:
                return new InlineAdLoader((UrlHelper) dependency.get());
            case 2: {
                ReportQueue queue = new ReportQueue();
                queue.reportSender = (LocaleAwareScope) dependency.get();
                return queue;
            }
            case 4:
                return new EmailSender((LocaleAwareScope) dependency.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
