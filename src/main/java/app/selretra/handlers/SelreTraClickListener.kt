/*
 * Turns taps on menu entries into navigation, with kind selecting the entry. Each branch except
 * kind 3 first records an event, through the viewModel's tracker, the fragment's analytics or
 * both, then navigates. Navigation goes through the controller exposed by the hosting activity,
 * except in kind 4, which finds the controller from the fragment itself. Kind 5 and the default
 * build their Bundle from a local map filled in place, so the arguments they pass are the same on
 * every tap.
 */
package app.selretra.handlers

import android.os.Bundle
import android.view.View
import app.account.AuthEvent
import app.account.NavTarget
import app.account.TrackingEvent
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment
import de.zalmebex.android.flight.R
import ui.fragment.NavControllerFinder

class SelreTraClickListener(
    val fragment: SelreTraFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val f = fragment
                val viewModel = f.viewModel
                // The cast throws when the activity is null or does not implement
                // NavControllerFinder; every branch except kind 4 relies on it.
                val finder = f.activity as NavControllerFinder
                viewModel.tracker.track(TrackingEvent.MENU_CLICK_SIGN_IN)
                finder.navController.navigate(R.id.action_menu_click_sign_in, Bundle(), null)
            }
            1 -> {
                val f = fragment
                val viewModel = f.viewModel
                val finder = f.activity as NavControllerFinder
                viewModel.tracker.track(TrackingEvent.MENU_CLICK_SIGN_UP)
                finder.navController.navigate(R.id.action_menu_click_sign_up, Bundle(), null)
            }
            2 -> {
                val f = fragment
                f.analytics.track(AuthEvent("settings_climate_info"))
                val viewModel = f.viewModel
                val finder = f.activity as NavControllerFinder
                viewModel.tracker.track(TrackingEvent.MENU_CLICK_CLIMATE_INFO)
                finder.navController.navigate(R.id.action_menu_click_climate_info, Bundle(), null)
            }
            3 -> {
                val f = fragment
                f.viewModel
                val finder = f.activity as NavControllerFinder
                finder.navController.navigate(R.id.action_selre_tra_click_listener, Bundle(), null)
            }
            4 -> {
                val f = fragment
                f.analytics.track(AuthEvent(NavTarget.MY_ZALMEBEX))
                // Only this branch navigates through the fragment's own NavHost controller, using
                // an action that carries no arguments.
                val action = NavigationAction(R.id.selre_tra_click_listener_action)
                androidx.navigation.fragment.NavHostFragment.findNavController(f).navigate(action)
            }
            5 -> {
                val f = fragment
                f.analytics.track(TrackingEvent.MENU_CLICK_ITEM)
                f.viewModel
                val finder = f.activity as NavControllerFinder
                val args = hashMapOf<String, Any>()
                val navController = finder.navController
                val bundle = Bundle()
                // args is empty, so the else branch always runs and showBottomNavigation is put as
                // true.
                if (args.containsKey("showBottomNavigation")) {
                    bundle.putBoolean("showBottomNavigation", args["showBottomNavigation"] as Boolean)
                } else {
                    bundle.putBoolean("showBottomNavigation", true)
                }
                navController.navigate(R.id.selre_tra_click_listener_action_selre_tra_click_listener, bundle, null)
            }
            else -> {
                val f = fragment
                val viewModel = f.viewModel
                val finder = f.activity as NavControllerFinder
                viewModel.tracker.track(TrackingEvent.MENU_CLICK_EMAIL_FORM)
                val args = hashMapOf<String, Any>("email" to "")
                val navController = finder.navController
                val bundle = Bundle()
                // args always holds email, so this put always runs; showBottomNavigation is absent
                // from args, so the check below falls through to true.
                if (args.containsKey("email")) {
                    bundle.putString("email", args["email"] as String)
                }
                if (args.containsKey("showBottomNavigation")) {
                    bundle.putBoolean("showBottomNavigation", args["showBottomNavigation"] as Boolean)
                } else {
                    bundle.putBoolean("showBottomNavigation", true)
                }
                navController.navigate(R.id.selre_tra_click_listener_action_selre_tra_click_listener_2, bundle, null)
            }
        }
    }
}
