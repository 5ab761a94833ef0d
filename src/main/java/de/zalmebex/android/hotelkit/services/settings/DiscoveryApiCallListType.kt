/*
 * Gives Gson the full HashMap<String, String> type, which generic erasure would otherwise hide.
 */
package de.zalmebex.android.hotelkit.services.settings

import com.google.gson.reflect.TypeToken

import java.util.HashMap

internal class DiscoveryApiCallListType : TypeToken<HashMap<String, String>>()
