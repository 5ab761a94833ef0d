package app.flight.firebase

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity

/**
 * One handler serves many callbacks. kind selects the behaviour, and type and param1 are cast to
 * whatever that kind expects. A mismatched kind and argument fails with a ClassCastException.
 * The kinds that nothing in the app builds stand in LibraryOutlines.
 */
class FirebaseTaskHandler(val kind: Int, val type: Any?, val param1: Any?) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Every branch returns true, so the click is always consumed.
        return if (this.kind == 6) {
            val leadoutActivity = type as LeadoutActivity
            if (item.itemId == R.id.firebase_task_handler_2) {
                leadoutActivity.startActivity(param1 as Intent?)
            }
            true
        } else true
    }
}
