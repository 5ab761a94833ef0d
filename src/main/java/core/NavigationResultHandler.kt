package core

import android.os.Bundle

/** An activity that takes the result of a screen it shows. */
interface NavigationResultHandler {
    fun onNavigationResult(result: Bundle)
}
