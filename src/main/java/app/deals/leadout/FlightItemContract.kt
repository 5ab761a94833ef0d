package app.deals.leadout

/** What a leadout opens: the booking link the deeplink service resolved, or the offer's own link. */
class FlightItemContract(@JvmField val deeplink: String)
