package app.priridex

import de.zalmebex.android.core.services.deals.PririDex

/** A page of deals with the status of the request that fetched it; deals is null unless OK. */
data class DealResult(val status: ResultStatus, val deals: PririDex?)
