/*
 * Runs the login screen: an email and password form, an optional Google sign-in button, and links
 * to create an account or reset the password. Views are bound in onCreateView and wired in
 * onViewCreated. Results then come back as LiveData events on the activity-shared
 * SsoLoginViewModel, and each event is handled by LoginCallback with its own integer argument. A
 * pending social login flag goes into the saved instance state, so the spinner and disabled
 * controls can be restored after recreation. Failures are shown through showLoginError.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import androidx.fragment.app.FragmentActivity
import app.account.AuthEvent
import app.account.ScreenPath
import app.analytics.TrackerDispatcher
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import app.auth2.SsoLoginViewModel
import app.bookmark.ClickDispatcher
import app.coroutines.ListenerAdapter
import de.zalmebex.android.core.R
import ui.fragment.NavControllerFinder
import app.account.NavTarget
import ui.fragment.StateObservingFragment
import de.zalmebex.android.core.ui.selretra.views.CredentialsFormView
import app.selretra.handlers.CreateAccountCancelLambda as BackPressHandler
import app.selretra.handlers.LoginCallback
import app.selretra.handlers.LoginClickListener
import app.selretra.handlers.LoginLambda
import heartbeat.SharedUtils
import app.locale.AppUtilsKt.hideKeyboard
import app.transport.CallbackDispatcher as ActivityResultHandler
import app.shell.FunctionObserverAdapter
import touch.ScrollTouchListener
import app.util2.hideView
import app.util2.AppUtils.Companion.setUpButtonClickListener
import app.util2.showView
import java.net.UnknownHostException
import javax.inject.Inject

class SelreTraLoginFragment : StateObservingFragment() {

    @Inject lateinit var analytics: TrackerDispatcher
    @Inject lateinit var warningDialogHelper: SharedUtils

    /**
     * Shared with other fragments of the same activity, so state set here, such as pendingValue,
     * is visible to them.
     */
    val viewModel: SsoLoginViewModel by activityViewModels { factory }
    lateinit var toolbar: Toolbar
    /**
     * Written to the saved state in onSaveInstanceState under SOCIAL_LOGIN_PENDING.
     */
    var socialLoginPending = false
    lateinit var createAccountButton: Button
    lateinit var resetPasswordLink: TextView
    lateinit var credentialsForm: CredentialsFormView
    lateinit var loginEmailButton: Button
    lateinit var loginWithGoogleButton: Button
    lateinit var socialLoginLoadingSpinner: View
    lateinit var scrollView: ScrollView

    /**
     * registerForActivityResult has to be called before the fragment reaches the created state,
     * which is why it sits in a property initializer; calling it later throws
     * IllegalStateException.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 28))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(ScreenPath.LOGIN)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login_account, container, false).apply {
            toolbar = findViewById(R.id.login_toolbar)
            resetPasswordLink = findViewById(R.id.forgotPasswordLink)
            createAccountButton = findViewById(R.id.createAccountButton)
            loginEmailButton = findViewById(R.id.loginEmailButton)
            credentialsForm = findViewById(R.id.credentialsForm)
            loginWithGoogleButton = findViewById(R.id.loginWithGoogleButton)
            socialLoginLoadingSpinner = findViewById(R.id.socialLoginLoadingSpinner)
            scrollView = findViewById(R.id.scrollView)
        }
    }

    override fun onResume() {
        super.onResume()
        // Bundle.getBoolean returns false for a missing key. So the bottom navigation defaults to
        // visible only when there are no arguments at all; arguments without the key hide it.
        screenViewModel.bottomNavVisible.value = arguments?.getBoolean(Keys.SHOW_BOTTOM_NAV) ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(Keys.SOCIAL_LOGIN_PENDING, socialLoginPending)
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the screen stops, so it does not stay open over the next screen.
        activity?.let { context -> hideKeyboard(context, view) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigationFinder = requireActivity() as NavControllerFinder

        if (viewModel.flag) {
            // In the add-alert flow, a successful login leads on to MY_ZALMEBEX.
            viewModel.pendingValue = de.zalmebex.android.flight.R.id.navigation_my_zalmebex
        }
        // The email button below reuses this same title string.
        toolbar.setTitle(R.string.page_title_login)
        setUpButtonClickListener(toolbar, navigationFinder, LoginLambda(this, 2))

        // The back press is routed through the same navigation finder as the toolbar's up button.
        addBackPressCallback { BackPressHandler(2, this, navigationFinder).invoke() }
        scrollView.setOnTouchListener(ScrollTouchListener(2, this, view))
        resetPasswordLink.setOnClickListener(ClickDispatcher(12, this, view))
        createAccountButton.setOnClickListener(LoginClickListener(this, 0))
        loginEmailButton.apply {
            setText(R.string.page_title_login)
            setOnClickListener(LoginClickListener(this@SelreTraLoginFragment, 1))
        }
        // With arguments but no email, the form gets an empty string; without arguments, setEmail
        // is not called at all.
        arguments?.let { credentialsForm.setEmail(it.getString(Keys.EMAIL).orEmpty()) }
        credentialsForm.credentialsFormListener = ListenerAdapter(this)

        // Sign-in availability decides both the Google button and the "or" separator. The sign-in
        // client is configured before the button gets a listener that could use it.
        if (viewModel.isSignInAvailable) {
            viewModel.configureSignInClient(activity as FragmentActivity)
            loginWithGoogleButton.apply {
                showView()
                setOnClickListener(LoginClickListener(this@SelreTraLoginFragment, 2))
            }
            view.findViewById<View>(R.id.orLayout).showView()
        } else {
            loginWithGoogleButton.hideView()
            view.findViewById<View>(R.id.orLayout).hideView()
        }

        // A fresh LiveData on every view creation drops any value left by a previous view. Without
        // it, the new observer would receive a stale login result as soon as it subscribes. It
        // must be assigned before the observe call.
        viewModel.loginState = MutableLiveData<Any?>()
        viewModel.loginState.observe(viewLifecycleOwner, FunctionObserverAdapter(12, LoginCallback(this, 4)))
        if (viewModel.isSignInAvailable) {
            // On first creation there is no saved state, so this passes false and leaves all
            // controls enabled.
            showSocialLoginPending(savedInstanceState?.getBoolean(Keys.SOCIAL_LOGIN_PENDING) ?: false)
        }

        viewModel.passwordEvent.observe(viewLifecycleOwner, FunctionObserverAdapter(12, LoginCallback(this, 1)))
        viewModel.registerEvent.observe(viewLifecycleOwner, FunctionObserverAdapter(12, LoginCallback(this, 2)))
        viewModel.closeEvent.observe(viewLifecycleOwner, FunctionObserverAdapter(12, LoginCallback(this, 3)))
    }

    fun trackScreenAndLoad() {
        // Tracks the event before sign-out starts; the LoginLambda passed in handles what follows.
        analytics.track(AuthEvent(8, viewModel.flag, true))
        viewModel.signOut(LoginLambda(this, 0))
    }

    /**
     * When pending is true, the three other actions are disabled and the spinner replaces the
     * Google button. INVISIBLE rather than GONE keeps the button's space, so the layout does not
     * shift when the two swap.
     */
    fun showSocialLoginPending(pending: Boolean) {
        createAccountButton.isEnabled = !pending
        resetPasswordLink.isEnabled = !pending
        loginEmailButton.isEnabled = !pending
        if (pending) {
            socialLoginLoadingSpinner.visibility = View.VISIBLE
            loginWithGoogleButton.visibility = View.INVISIBLE
        } else {
            socialLoginLoadingSpinner.visibility = View.INVISIBLE
            loginWithGoogleButton.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun showLoginError(fragment: SelreTraLoginFragment, error: Throwable?) {
            val dialogParams = when(error) {
                is UnknownHostException -> Pair(R.string.signin_error_title, R.string.no_internet_connection)
                else -> Pair(R.string.signin_error_title, R.string.signin_error)
            }
            fragment.warningDialogHelper.showDialogIfNeeded(fragment.requireActivity(), dialogParams.first, dialogParams.second)
        }
    }

    /**
     * SHOW_BOTTOM_NAV and EMAIL are read from the fragment arguments, while SOCIAL_LOGIN_PENDING
     * is only used with the saved instance state.
     */
    private object Keys {
        const val SHOW_BOTTOM_NAV = "showBottomNavigation"
        const val SOCIAL_LOGIN_PENDING = "socialLoginPending"
        const val EMAIL = "email"
    }
}
