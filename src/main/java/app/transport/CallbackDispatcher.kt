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
 * One listener object for many callbacks; [`_class`] selects which body runs for the captured [obj].
 */
class CallbackDispatcher(
    val obj: Any,
    val `_class`: Int,
) : OnCompleteListener<Any?>, Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(value: ActivityResult) {
        val i = obj
        val e = value
        when(`_class`) {
            // Finishes the activity whatever the result code is.
            20 -> (i as LeadoutActivity).finish()
            27 -> {
                i as SelreTraCreateAccountFragment
                when(e.resultCode){
                    -1 -> {
                        i.analytics.track(AuthEvent(26))
                        val viewModel = i.authViewModel
                        val context = i.requireContext()
                        val callback = AuthCallback(viewModel, 10)
                        viewModel.googleSignInHandler.launch(context, e.data, callback)
                    }
                    // 0 is Activity.RESULT_CANCELED: the pending flag and the spinner are cleared
                    // so registration can be started again.
                    0 -> {
                        i.analytics.track(AuthEvent(25))
                        i.socialRegisterPending = false
                        i.setSocialRegisterLoading(false)
                    }
                }
            }
            else -> {
                i as SelreTraLoginFragment
                when(e.resultCode){
                    -1 -> {
                        i.analytics.track(AuthEvent(26))
                        val viewModel = i.viewModel
                        val context = i.requireContext()
                        val callback = LoginCallback(viewModel)
                        viewModel.googleSignInHandler.launch(context, e.data, callback)
                    }
                    // Same cancel handling as registration, applied to the login flags.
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
        when(`_class`) {
            1 -> {
                val app = obj as FlightApplication
                // The push token is forwarded only on success. A failed task is dropped silently.
                if(task.isSuccessful) {
                    Adjust.setPushToken(task.result as String, app.applicationContext)
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = when(`_class`) {
        17 -> {
            obj as CalendarFragment
            // The back event is tracked before the back press is dispatched.
            obj.analytics.track(CalendarBackTracking.INSTANCE)
            (obj.activity as BaseActivityFlight).onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> {
            obj as CalendarPricefinderFragment
            obj.analytics.track(CalendarBackTracking.INSTANCE)
            (obj.activity as BaseActivityFlight).onBackPressedDispatcher.onBackPressed()
            true
        }
    }
}
