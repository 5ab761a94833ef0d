package app.core;

import app.account.EmailSender;
import app.ads.InlineAdLoader;
import app.analytics2.ReportQueue;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;
import app.flight.search.RecentSearchesViewModel;
import app.locale.LocaleAwareScope;
import app.startup.UserSettings;

import dagger.internal.Factory;

import java.util.ArrayList;

import javax.inject.Provider;

import shared.SharedViewModel;

/**
 * FlightComponent's single-dependency bindings: kind 0 the visit report URL (the reiseAnalytics
 * endpoint), 1 the InlineAdLoader, 2 the visit report queue, 3 the information screen's
 * RecentSearchesViewModel (the settings and a new list), 4 the EmailSender, 5 MainActivity's
 * SharedViewModel over the user settings (the flight-search counter).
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
            case 3:
                return new RecentSearchesViewModel((FlightSettings) dependency.get(), new ArrayList());
            case 4:
                return new EmailSender((LocaleAwareScope) dependency.get());
            case 5:
                return new SharedViewModel((UserSettings) dependency.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
