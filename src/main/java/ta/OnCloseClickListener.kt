package ta

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** kind 27: closes the image grid and goes back to the hotel's details. */
class OnCloseClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 27) fragment.findNavController().navigateUp()
    }
}
