/*
 * Value object holding two boolean flags and two titles, which are also passed to BaseContentData
 * together with fixed true and false. equals and hashCode use only these four fields, so
 * base-class state plays no part in equality. The constructor takes a bit mask that replaces
 * chosen arguments with defaults before anything is stored.
 */
package app.ui.chart;

import app.content.BaseContentData;
import app.navigation3.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import app.network.Utils2;

public final class FlightContentData extends BaseContentData {
    public final boolean hasDiagramData;
    public final boolean hasLocationData;
    public final String titleDiagram;
    public final String titleLocation;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlightContentData)) {
            return false;
        }
        FlightContentData flightContentData = (FlightContentData) obj;
        boolean otherHasDiagramData = flightContentData.hasDiagramData;
        boolean ownHasDiagramData = this.hasDiagramData;
        // Two instances differ when any of the four fields differs; the titles are compared with
        // null-safe equality.
        if (ownHasDiagramData != otherHasDiagramData || this.hasLocationData != flightContentData.hasLocationData || !Intrinsics.areEqual(this.titleDiagram, flightContentData.titleDiagram) || !Intrinsics.areEqual(this.titleLocation, flightContentData.titleLocation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, passing 31 as the multiplier to
        // HashUtils.addHash.
        return this.titleLocation.hashCode() + HashUtils.addHash(HashUtils.addHash(java.lang.Boolean.hashCode(this.hasDiagramData) * 31, this.hasLocationData, 31), 31, this.titleDiagram);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlightContentData(hasDiagramData=");
        sb.append(this.hasDiagramData);
        sb.append(", hasLocationData=");
        sb.append(this.hasLocationData);
        sb.append(", titleDiagram=");
        sb.append(this.titleDiagram);
        sb.append(", titleLocation=");
        return Utils2.appendStringChar(sb, this.titleLocation, ')');
    }

    // Bits 1, 2, 4 and 8 of defaultsMask select the default for the matching argument.
    public FlightContentData(boolean hasDiagramData, boolean hasLocationData, String titleDiagram, String titleLocation, int defaultsMask) {
        // Mask example: 12 sets bits 4 and 8, so both titles become empty strings whatever was
        // passed, while the flags keep their arguments. A mask of 0 keeps all four arguments.
        super((defaultsMask & 1) == 0 && hasDiagramData, (defaultsMask & 2) == 0 && hasLocationData, (defaultsMask & 4) != 0 ? "" : titleDiagram, (defaultsMask & 8) != 0 ? "" : titleLocation, true, false);
        hasDiagramData = (defaultsMask & 1) != 0 ? false : hasDiagramData;
        hasLocationData = (defaultsMask & 2) != 0 ? false : hasLocationData;
        titleDiagram = (defaultsMask & 4) != 0 ? "" : titleDiagram;
        titleLocation = (defaultsMask & 8) != 0 ? "" : titleLocation;
        // The null checks run after the defaults are applied, so a null title is accepted only
        // when its mask bit is set.
        Intrinsics.checkNotNullParameter(titleDiagram, "titleDiagram");
        Intrinsics.checkNotNullParameter(titleLocation, "titleLocation");
        this.hasDiagramData = hasDiagramData;
        this.hasLocationData = hasLocationData;
        this.titleDiagram = titleDiagram;
        this.titleLocation = titleLocation;
    }
}
