/*
 * Same body as DefaultEndAirportSupplier: a Kotlin Function0 returning the matched region's
 * default end airport, or "HAM" when the lookup yields no region or the region has none.
 */
package app.flight.lambda;

import de.zalmebex.android.core.app.settings.RegionLookup;
import de.zalmebex.android.core.app.settings.SearchRegionSettings;

import java.util.List;

public final class DefaultEndAirportSupplierAlt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final List regions;
    public final SearchFormFields settings;

    public DefaultEndAirportSupplierAlt(List regions, SearchFormFields settings) {
        super(0);
        this.regions = regions;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        SearchRegionSettings.Region region = RegionLookup.findRegion(this.settings.region, this.regions);
        String defaultEndAirport = region != null ? region.getDefaultEndAirport() : null;
        // Null from either step collapses to the same fallback, so invoke always returns a
        // non-null String.
        return defaultEndAirport == null ? "HAM" : defaultEndAirport;
    }
}
