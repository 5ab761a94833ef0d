package de.zalmebex.android.flight.ui.selretra

import android.content.Context
import android.os.Build
import android.os.Bundle

import app.flight.core.shared.common.locale.LocaleContextProvider

import common.util.ext.wrapContext

import com.mikepenz.aboutlibraries.ui.LibsActivity

import de.zalmebex.android.flight.app.FlightApplication

/**
 * Activity to show Open Source libraries
 */
class SelreTraLibsActivity : LibsActivity() {

    /**
     * Wrapping before super means this activity resolves its resources through the locale context.
     * The application object must be a FlightApplication, or the cast throws.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            base.wrapContext(
                LocaleContextProvider.instance
                    .localeContext(base.applicationContext as FlightApplication)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // For SDK < 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            this@SelreTraLibsActivity.wrapContext(
                LocaleContextProvider.instance
                    .localeContext(this@SelreTraLibsActivity.applicationContext as FlightApplication)
            )
        }
        super.onCreate(savedInstanceState)
    }
}
