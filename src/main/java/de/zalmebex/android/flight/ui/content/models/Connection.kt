/*
 * Describes one flight connection: stop codes and names, stop count, airline codes, duration text,
 * percent and price.
 */
package de.zalmebex.android.flight.ui.content.models

data class Connection(val stopsCodes: List<String>,
                      val stopsCodesName: List<String>,
                      val stopsNumber: Int,
                      val airlineCodes: List<String>,
                      val duration: String,
                      val percent: Int,
                      val price: Int
)
