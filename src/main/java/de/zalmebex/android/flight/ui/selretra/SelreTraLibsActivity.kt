package de.zalmebex.android.flight.ui.selretra

import android.content.Context
import android.os.Build
import android.os.Bundle

import app.locale.LocaleOverride


import com.mikepenz.aboutlibraries.ui.LibsActivity

import de.zalmebex.android.flight.app.FlightApplication

/**
 * Activity to show Open Source libraries
 */
class SelreTraLibsActivity : LibsActivity() {

    /**
     * Wrapping before super means this activity resolves its resources through the locale context.
     * The stored app region decides the locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleOverride.applyStoredLocale(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // For SDK < 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LocaleOverride.applyStoredLocale(this@SelreTraLibsActivity)
        }
        super.onCreate(savedInstanceState)
    }
}
