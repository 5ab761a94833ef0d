package calendar

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the hotel calendar: the dates selected so far, as ISO text. */
data class CalendarFragmentArgs(
    val checkIn: String? = null,
    val checkOut: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("checkIn", checkIn)
        putString("checkOut", checkOut)
    }

    /** Builds the arguments one by one. */
    class Builder {
        private var checkIn: String? = null
        private var checkOut: String? = null

        fun setCheckIn(checkIn: String?) = apply { this.checkIn = checkIn }

        fun setCheckOut(checkOut: String?) = apply { this.checkOut = checkOut }

        fun build() = CalendarFragmentArgs(checkIn, checkOut)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarFragmentArgs {
            bundle.classLoader = CalendarFragmentArgs::class.java.classLoader
            return CalendarFragmentArgs(
                if (bundle.containsKey("checkIn")) bundle.getString("checkIn") else null,
                if (bundle.containsKey("checkOut")) bundle.getString("checkOut") else null
            )
        }
    }
}
