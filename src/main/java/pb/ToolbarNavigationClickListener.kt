package pb

import android.view.View
import androidx.navigation.Navigation

/** The up button of a hotel screen's toolbar. kind 1: back to the screen before, found from view. */
class ToolbarNavigationClickListener(private val view: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(clicked: View) {
        when (kind) {
            1 -> Navigation.findNavController(view).navigateUp()
        }
    }
}
