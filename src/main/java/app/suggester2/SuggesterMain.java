/*
 * Suggester entry for a main airport: the required airport supplies the label id and alone decides
 * equality and hash.
 */
package app.suggester2;

import kotlin.jvm.internal.Intrinsics;

import app.flight.data.Airport;

public final class SuggesterMain extends SuggesterItem {

    public final Airport airport;

    public final int labelResId;

    public SuggesterMain(Airport airport) {
        Intrinsics.checkNotNullParameter(airport, "airport");
        this.airport = airport;
        this.labelResId = airport.id;
    }

    @Override
    public final int getLabelResId() {
        return this.labelResId;
    }

    /**
     * A SuggesterSecondary with the same airport is not equal, since the type test fails first.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SuggesterMain) && Intrinsics.areEqual(this.airport, ((SuggesterMain) obj).airport);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.airport.hashCode();
    }

    @Override
    public final String toString() {
        return "SuggesterMain(airport=" + this.airport + ")";
    }
}
