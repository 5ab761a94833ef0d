package utils

import android.content.Context
import android.content.Intent
import app.intent.LinkHelper

/** Opens a hotel offer outside the app, in a Custom Tab, where a usable Chrome is installed (as the flight offer page decides). */
class LeadOutIntentFactory {

    fun isExternal(context: Context): Boolean = LinkHelper.isChromeUsable(context)

    fun createIntent(context: Context, url: String, source: String?): Intent = LinkHelper.buildCustomTabIntent(context, url, null)
}
