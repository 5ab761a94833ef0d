package app.analytics;

import app.flight.lambda.FlightSettings;
import app.flight.lambda.SearchFormSettings;

import de.zalmebex.android.core.app.settings.SearchRegionSettings;

/**
 * Kind 0 returns a new Util. Any other kind wraps the settingsProvider value in a new
 * SearchFormSettings. settingsProvider.get() runs once per call in both branches.
 */
public final class RegionFactory implements dagger.internal.Factory {
    public final int kind;

    public final javax.inject.Provider settingsProvider;

    public RegionFactory(javax.inject.Provider settingsProvider, int kind) {
        this.kind = kind;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                Util util = new Util();
                // The settings are fetched but not passed on.
                FlightSettings settings = (FlightSettings) settingsProvider.get();
                return util;
            }

            default: {
                return new SearchFormSettings((SearchRegionSettings) settingsProvider.get());
            }
        }
    }
}
