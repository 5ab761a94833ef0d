package de.zalmebex.android.core.app.settings

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for the stored price alerts history map.
 */
internal class PriceAlertsHistoryType : TypeToken<MutableMap<String, String>> ()
