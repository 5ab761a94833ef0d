/*
 * Maps a maximum price to a step size through a fixed table of contiguous ranges covering 1 to
 * 10000.
 */
package de.zalmebex.android.flight.ui.content.models

class ScalingLookup {
    /**
     * Each factor equals its range's upper bound divided by four, so four steps always reach at
     * least maxPrice; for example 250 falls in 241..280 and returns 70, and 70 × 4 = 280.
     */
    fun scaleFactor(maxPrice: Int): Int =
            when {
                maxPrice in 1..40 -> 10
                maxPrice in 41..60 -> 15
                maxPrice in 61..80 -> 20
                maxPrice in 81..100 -> 25
                maxPrice in 101..120 -> 30
                maxPrice in 121..140 -> 35
                maxPrice in 141..160 -> 40
                maxPrice in 161..180 -> 45
                maxPrice in 181..200 -> 50
                maxPrice in 201..240 -> 60
                maxPrice in 241..280 -> 70
                maxPrice in 281..320 -> 80
                maxPrice in 321..360 -> 90
                maxPrice in 361..400 -> 100
                maxPrice in 401..600 -> 150
                maxPrice in 601..800 -> 200
                maxPrice in 801..1000 -> 250
                maxPrice in 1001..1200 -> 300
                maxPrice in 1201..1600 -> 400
                maxPrice in 1601..2000 -> 500
                maxPrice in 2001..2400 -> 600
                maxPrice in 2401..2800 -> 700
                maxPrice in 2801..3200 -> 800
                maxPrice in 3201..3600 -> 900
                maxPrice in 3601..4000 -> 1000
                maxPrice in 4001..4800 -> 1200
                maxPrice in 4801..5600 -> 1400
                maxPrice in 5601..6400 -> 1600
                maxPrice in 6401..7200 -> 1800
                maxPrice in 7201..8000 -> 2000
                // Anything above 10000, and zero or a negative price, matches no range and yields
                // 0.
                maxPrice in 8001..10000 -> 2500
                else -> 0
            }
}
