/*
 * Declares an activity that inherits all its behaviour from the AboutLibraries LibsActivity and
 * adds nothing of its own.
 */
package de.zalmebex.android.core.ui.selretra

import com.mikepenz.aboutlibraries.ui.LibsActivity

class SelreTraLibsActivity : LibsActivity() {

}
