/*
 * Captures List<PriceAlertParser.PriceHistoryItem>? as a full generic type for Gson.
 */
package de.zalmebex.android.flight.services.pricealert

import com.google.gson.reflect.TypeToken

private val listType = object : TypeToken<List<PriceAlertParser.PriceHistoryItem>?>() {}
