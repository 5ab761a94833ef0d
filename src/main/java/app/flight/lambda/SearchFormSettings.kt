package app.flight.lambda

import android.content.Context
import de.zalmebex.android.core.app.settings.SearchRegionSettings

/**
 * The search form's region settings: the regions whose default airports the form starts with.
 */
class SearchFormSettings(@JvmField val regionSettings: SearchRegionSettings) {

    /** Whether [regionCode]'s region offers the open-jaw search (false for an unknown region). */
    fun isEnabled(context: Context, regionCode: String): Boolean =
        regionSettings.getRegion(context.assets, regionCode)?.supportsOpenJaw ?: false
}
