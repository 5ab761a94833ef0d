package de.zalmebex.android.flight.ui.content.models

import x4.FieldName

data class Day(val day: Int, @FieldName(name = "loessPrice") val lowestPrice: Int, val percentPrice: Double)
