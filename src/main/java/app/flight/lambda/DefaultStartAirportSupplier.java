/*
 * Kotlin Function0 that resolves the form's selected region within the captured region list and
 * returns its default start airport, falling back to "BER".
 */
package app.flight.lambda;

import de.zalmebex.android.core.app.settings.RegionLookup;
import de.zalmebex.android.core.app.settings.SearchRegionSettings;

import java.util.List;

public final class DefaultStartAirportSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final List regions;
    public final SearchFormFields settings;

    public DefaultStartAirportSupplier(List regions, SearchFormFields settings) {
        super(0);
        this.regions = regions;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        SearchRegionSettings.Region region = RegionLookup.findRegion(this.settings.region, this.regions);
        String defaultStartAirport = region != null ? region.getDefaultStartAirport() : null;
        // Example: no region matching settings.region, or a matched region whose default is null,
        // both return "BER".
        return defaultStartAirport == null ? "BER" : defaultStartAirport;
    }
}
