package de.zalmebex.android.flight.ui.content.models

import x4.FieldName

data class DaysBeforeFlight(val title: String, val text: String, @FieldName(name = "data") val bestDay: BestDay)
