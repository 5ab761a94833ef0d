package ze

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Closes a hotel screen. kind 6: the gallery activity; kind 11: the travellers screen, which goes
 * back to the search form.
 */
class GalleryCloseClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            6 -> (owner as Activity).finish()
            11 -> (owner as Fragment).findNavController().navigateUp()
        }
    }
}
