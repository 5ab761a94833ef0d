package de.zalmebex.android.hotelkit.ui.search_form

import androidx.fragment.app.FragmentActivity
import kf.PassengersViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditSearchViewTest {

    @Test
    fun countersChangeTheTravellersAndRoomsFollowTheAdults() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = EditSearchView(activity, null)
        val viewModel = PassengersViewModel().apply {
            numberAdults.value = 2
            children.value = mutableListOf()
            numberRooms.value = 2
        }
        view.bind(viewModel, activity, activity.supportFragmentManager)

        view.plusAdultsButton.performClick()
        assertEquals(3, viewModel.numberAdults.value)
        assertEquals("3", view.adultsCountView.text.toString())

        view.minusAdultsButton.performClick()
        view.minusAdultsButton.performClick()
        assertEquals(1, viewModel.numberAdults.value)
        // A room needs an adult: the rooms went down with the adults.
        assertEquals(1, viewModel.numberRooms.value)
        assertEquals("1", view.roomsCountView.text.toString())
        assertFalse(view.minusAdultsButton.isEnabled)
        assertFalse(view.plusRoomsButton.isActivated)
    }
}
