/*
 * Gives Gson the full HashMap<Int, ShopRankingItem> type, so the JSON object's string keys are
 * parsed as Int.
 */
package de.zalmebex.android.hotelkit.services.settings

import com.google.gson.reflect.TypeToken

import de.zalmebex.android.hotelkit.models.ShopRankingItem

import java.util.HashMap

internal class ShopOfferRankingListType : TypeToken<HashMap<Int, ShopRankingItem>>()
