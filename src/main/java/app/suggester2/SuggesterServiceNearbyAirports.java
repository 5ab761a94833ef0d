package app.suggester2;

import kotlin.jvm.internal.Intrinsics;

import app.suggester.Airport;

/**
 * Entry for a nearby airport of the suggester service. The label id is its id, and equality and hash delegate to it.
 */
public final class SuggesterServiceNearbyAirports extends SuggesterItem {

    public final Airport airport;

    public final int labelResId;

    public SuggesterServiceNearbyAirports(Airport airport) {
        Intrinsics.checkNotNullParameter(airport, "airport");
        this.airport = airport;
        // The argument is dereferenced here, so a null airport never reaches the field.
        this.labelResId = airport.id;
    }

    @Override
    public final int getLabelResId() {
        return this.labelResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SuggesterServiceNearbyAirports) && Intrinsics.areEqual(this.airport, ((SuggesterServiceNearbyAirports) obj).airport);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.airport.hashCode();
    }

    @Override
    public final String toString() {
        return "SuggesterServiceNearbyAirports(airport=" + this.airport + ")";
    }
}
