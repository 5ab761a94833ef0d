package ta

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The toolbar's up button of a hotel screen: goes back. */
class ToolbarNavigationListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigateUp()
    }
}
