package app.flight.lambda

import de.zalmebex.android.core.app.settings.SearchRegionSettings

/**
 * The search form's region settings: the regions whose default airports the form starts with.
 */
class SearchFormSettings(@JvmField val regionSettings: SearchRegionSettings)
