package dealsdata

/** Which of the deals screen's two tabs have content, their titles, and which one is active. */
open class DealsData(
    @JvmField val hasTab1Content: Boolean,
    @JvmField val hasTab2Content: Boolean,
    @JvmField val titleTab1Content: String,
    @JvmField val titleTab2Content: String,
    @JvmField val isTab1ContentActive: Boolean,
    @JvmField val isTab2ContentActive: Boolean,
)
