/*
 * Hosts a CalendarFragment under a toolbar and a confirm button. Both fetch the CalendarViewModel,
 * tell it to cancel or confirm, then close the activity. Pressing back only closes the activity,
 * without telling the view model.
 */
package de.zalmebex.android.flight.ui.calendar

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.shell.BaseActivity
import common.flight.app.core.ui.calendar.CalendarFragment
import common.flight.app.core.ui.calendar.CalendarViewModel
import common.flight.app.core.util.navigation.showFragment
import de.zalmebex.android.flight.R

class CalendarActivity : BaseActivity() {

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flight_activity_calendar)
        navigator().showFragment(this, CalendarFragment())
        val cancelToolbar = findViewById<Toolbar>(R.id.flight_calendar_toolbar)
        // Any menu item on this toolbar cancels, and returning true marks the click as handled.
        cancelToolbar.setOnMenuItemClickListener {
            viewModelProvider.get(CalendarViewModel::class.java).cancel(this)
            finish()
            true
        }

        findViewById<View>(R.id.flight_calendar_confirm).setOnClickListener {
            viewModelProvider.get(CalendarViewModel::class.java).confirm(this)
            finish()
        }
    }

}
