package de.zalmebex.android.flight.ui.content.models

import x4.FieldName

data class DirectOr1Stop(val title: String, val text: String, @FieldName(name = "data") val stopoverAirlines: List<StopoverAirline>)
