/*
 * Routes Task completions, toolbar menu clicks and activity results through one listener class.
 * The integer kind, fixed at construction, picks the handler body, which then casts the captured
 * target to the type it needs. Activity results continue Google sign-in on the account creation
 * and login fragments. A completed task passes a push token to Adjust. Menu clicks track a
 * calendar back event and then navigate back.
 */
package app.transport

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import app.calendar.CalendarBackTracking
import app.auth2.FirebaseResultHandler as LoginCallback
import flight.deals.DealsActionLambda as AuthCallback
import app.account.AuthEvent
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment
import de.zalmebex.android.flight.app.FlightApplication
import app.shell.BaseActivity as BaseActivityFlight
import de.zalmebex.android.flight.ui.calendar.CalendarFragment
import de.zalmebex.android.flight.ui.calendar.pricefinder.CalendarPricefinderFragment
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity
import com.adjust.sdk.Adjust
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * One listener object for many callbacks; [kind] selects which body runs for the captured [target].
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : OnCompleteListener<Any?>, Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(value: ActivityResult) {
        val i = target
        val e = value
        when(kind) {
            // Kind 20 ignores the result's code and data and just finishes the leadout activity.
            20 -> (i as LeadoutActivity).finish()
            27 -> {
                i as SelreTraCreateAccountFragment
                // Result code -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; any other code
                // has no effect.
                when(e.resultCode){
                    -1 -> {
                        i.analytics.track(AuthEvent(26))
                        val viewModel = i.authViewModel
                        val context = i.requireContext()
                        val callback = AuthCallback(viewModel, 10)
                        // The returned intent data goes to the view model's Google sign-in
                        // handler, with a callback built from the same view model and the value
                        // 10.
                        viewModel.googleSignInHandler.launch(context, e.data, callback)
                    }
                    0 -> {
                        i.analytics.track(AuthEvent(25))
                        // Cancel clears the pending flag and the visible loading state, as the
                        // login branch below does.
                        i.socialRegisterPending = false
                        i.setSocialRegisterLoading(false)
                    }
                }
            }
            else -> {
                // Every kind other than 20 and 27 lands here, so the target must be a
                // SelreTraLoginFragment or the cast throws.
                i as SelreTraLoginFragment
                when(e.resultCode){
                    -1 -> {
                        i.analytics.track(AuthEvent(26))
                        val viewModel = i.viewModel
                        val context = i.requireContext()
                        val callback = LoginCallback(viewModel)
                        viewModel.googleSignInHandler.launch(context, e.data, callback)
                    }
                    0 -> {
                        i.analytics.track(AuthEvent(25))
                        i.socialLoginPending = false
                        i.showSocialLoginPending(false)
                    }
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when(kind) {
            1 -> {
                val app = target as FlightApplication
                // Only a successful task is read: its result is cast to String and passed to
                // Adjust as the push token, and failures are ignored.
                if(task.isSuccessful) {
                    Adjust.setPushToken(task.result as String, app.applicationContext)
                }
            }
        }
    }

    /**
     * Both branches consume the click by returning true and go back through the host activity's
     * back-press dispatcher, which requires that activity to be a BaseActivity.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when(kind) {
        17 -> {
            target as CalendarFragment
            target.analytics.track(CalendarBackTracking.INSTANCE)
            (target.activity as BaseActivityFlight).onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> {
            // Any kind other than 17 requires a CalendarPricefinderFragment target.
            target as CalendarPricefinderFragment
            target.analytics.track(CalendarBackTracking.INSTANCE)
            (target.activity as BaseActivityFlight).onBackPressedDispatcher.onBackPressed()
            true
        }
    }
}
