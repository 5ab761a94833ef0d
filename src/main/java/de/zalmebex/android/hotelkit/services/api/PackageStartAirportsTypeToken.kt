/*
 * Subclassing TypeToken keeps the List<PackageStartAirport> type argument visible to Gson at
 * runtime.
 */
package de.zalmebex.android.hotelkit.services.api

import com.google.gson.reflect.TypeToken

import de.zalmebex.android.hotelkit.models.suggester.PackageStartAirport

internal class PackageStartAirportsTypeToken : TypeToken<List<PackageStartAirport>>()
