/*
 * Finds the first region in a list whose site equals the given region string lowercased with
 * Locale.ROOT. It returns null when none matches or the list is empty.
 */
package de.zalmebex.android.core.app.settings;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class RegionLookup {
    public static final SearchRegionSettings.Region findRegion(String str, List list) {
        Object obj;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(str, "region");
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            SearchRegionSettings.Region region = (SearchRegionSettings.Region) obj;
            Locale locale = Locale.ROOT;
            String lowerCase = str.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            // Only the argument is lowercased, so "DE" matches a region whose site is "de" but
            // never one whose site is "DE".
            if (Intrinsics.areEqual(region.getSite(), lowerCase)) {
                break;
            }
        }
        return (SearchRegionSettings.Region) obj;
    }
}
