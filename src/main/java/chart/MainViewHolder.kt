package chart

import de.zalmebex.android.flight.ui.content.models.LocationContent
import de.zalmebex.android.flight.ui.content.models.TextContent

/** A row of the destination text list: the location header or one titled section. */
class MainViewHolder private constructor(val location: LocationContent?, val section: TextContent?) {
    constructor(location: LocationContent) : this(location, null)
    constructor(section: TextContent) : this(null, section)
}
