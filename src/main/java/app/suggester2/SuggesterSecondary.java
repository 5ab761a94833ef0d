/*
 * Suggester entry for a secondary airport, shaped like SuggesterMain: a required airport supplies
 * the label id and decides equality and hash.
 */
package app.suggester2;

import kotlin.jvm.internal.Intrinsics;

import app.flight.data.Airport;

public final class SuggesterSecondary extends SuggesterItem {

    public final Airport airport;

    public final int labelResId;

    public SuggesterSecondary(Airport airport) {
        Intrinsics.checkNotNullParameter(airport, "airport");
        this.airport = airport;
        this.labelResId = airport.id;
    }

    @Override
    public final int getLabelResId() {
        return this.labelResId;
    }

    /**
     * Equal only to another secondary entry with an equal airport.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SuggesterSecondary) && Intrinsics.areEqual(this.airport, ((SuggesterSecondary) obj).airport);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.airport.hashCode();
    }

    @Override
    public final String toString() {
        return "SuggesterSecondary(airport=" + this.airport + ")";
    }
}
