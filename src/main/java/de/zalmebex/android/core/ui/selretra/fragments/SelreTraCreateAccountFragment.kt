/*
 * Runs the account-registration screen. onCreate records the SIGNUP screen view. onCreateView only
 * inflates the layout and stores its views in lateinit fields. onViewCreated then wires the
 * toolbar, back press, terms view, credentials form, buttons and the optional Google registration.
 * It also registers view-lifecycle observers on the activity-scoped SsoLoginViewModel and the
 * fragment-scoped SignInViewModel. socialRegisterPending is saved in the instance state and
 * restored in onViewCreated, so a recreated screen can show the loading state again. The companion
 * showWarningDialog shows a warning dialog through warningDialogHelper.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import androidx.fragment.app.FragmentActivity
import app.account.ScreenPath
import app.analytics.TrackerDispatcher
import app.auth2.SignInMethod
import app.auth2.SignInViewModel
import app.auth2.SsoLoginViewModel
import app.locale.AppUtilsKt.hideKeyboard
import app.selretra.handlers.AuthResultHandler
import app.selretra.handlers.CreateAccountCancelLambda
import app.selretra.handlers.CreateAccountClickListener
import app.selretra.handlers.CreateAccountDataLambda
import app.selretra.handlers.CreateAccountDialogLambda
import app.selretra.handlers.CreateAccountFragmentLambda
import app.nav.DispatchLambda
import app.shell.FunctionObserverAdapter
import app.util2.AppUtils
import touch.ScrollTouchListener
import heartbeat.SharedUtils
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import callbacks.Callback2
import forms.PriceHolder
import app.transport.CallbackDispatcher as ActivityResultLambda

import ui.fragment.NavControllerFinder
import ui.fragment.StateObservingFragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView

import androidx.appcompat.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData

import de.zalmebex.android.R
import de.zalmebex.android.core.ui.selretra.views.CredentialsFormView
import de.zalmebex.android.core.ui.selretra.views.TermsOfUseView

class SelreTraCreateAccountFragment : StateObservingFragment() {

    // Shared with the activity's other sign-in screens.
    val authViewModel: SsoLoginViewModel by activityViewModels { factory }

    /**
     * Fragment scope gives each instance of this fragment its own SignInViewModel, unlike
     * authViewModel.
     */
    val createAccountViewModel: SignInViewModel by viewModels { factory }

    /**
     * Both lateinit fields must be assigned before onCreate; analytics is used there directly.
     */
    lateinit var analytics: TrackerDispatcher
    lateinit var warningDialogHelper: SharedUtils

    private lateinit var toolbar: Toolbar
    lateinit var credentialsForm: CredentialsFormView
    private lateinit var registerWithGoogleButton: Button
    lateinit var createAccountButton: Button
    lateinit var termsOfUse: TermsOfUseView
    private lateinit var socialRegisterLoadingSpinner: View
    private lateinit var selretraCreateAccountScrollView: ScrollView

    /**
     * Restored only when Google sign-in is available. When it is not, a new instance starts at
     * false.
     */
    var socialRegisterPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.track(ScreenPath.SIGNUP)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_selretra_create_account, container, false)

        toolbar = view.findViewById(R.id.selretra_create_account_toolbar)

        credentialsForm = view.findViewById(R.id.land_registration_form)

        registerWithGoogleButton = view.findViewById(R.id.social_register_button)
        createAccountButton = view.findViewById(R.id.selretra_register_button)

        termsOfUse = view.findViewById(R.id.create_account_terms_of_use)

        socialRegisterLoadingSpinner = view.findViewById(R.id.social_register_loading_spinner)

        selretraCreateAccountScrollView = view.findViewById(R.id.selretra_create_account_scroll_view)
        return view
    }

    override fun onResume() {
        super.onResume()

        // Defaults to true when there are no arguments or the key is absent.
        val showBottomNavigation = arguments?.getBoolean("showBottomNavigation", true) ?: true
        screenViewModel.bottomNavVisible.value = showBottomNavigation
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("socialRegisterPending", socialRegisterPending)
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            hideKeyboard(it, view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireActivity throws if the fragment is not attached.
        val activity = requireActivity()
        val navigationHost = activity as NavControllerFinder

        // The origin is overwritten only for the My zalmebex flow. Otherwise the earlier origin is
        // kept.
        if (createAccountViewModel.isSelreTraFlow) {
            // This overwrites any destination id already stored in the shared view model.
            authViewModel.pendingValue = de.zalmebex.android.flight.R.id.navigation_my_zalmebex
        }
        AppUtils.setUpButtonClickListener(toolbar, navigationHost, CreateAccountFragmentLambda(this, 3))
        addBackPressCallback { CreateAccountCancelLambda(this, navigationHost).invoke() }

        // The termsOfUseListener field is declared further down, but property initializers run at
        // construction, so it is already set by the time onViewCreated executes.
        termsOfUse.termsOfUseListener = termsOfUseListener
        credentialsForm.credentialsFormListener = PriceHolder(this)
        createAccountButton.setOnClickListener(CreateAccountClickListener(this, 0))

        // The client is configured before the Google button is shown and given its click handler.
        if (authViewModel.isSignInAvailable) {
            authViewModel.configureSignInClient(this.activity as FragmentActivity)
            AppUtils.showView(registerWithGoogleButton)
            registerWithGoogleButton.setOnClickListener(CreateAccountClickListener(this, 1))
            AppUtils.showView(view.findViewById<View>(R.id.social_register_layout))

            // After recreation, a saved true value disables the create button, shows the spinner
            // and detaches the terms listener until setSocialRegisterLoading(false) is called.
            socialRegisterPending = savedInstanceState?.getBoolean("socialRegisterPending") ?: false
            if (socialRegisterPending) {
                setSocialRegisterLoading(true)
            }
        } else {
            AppUtils.hideView(registerWithGoogleButton)
            AppUtils.hideView(view.findViewById<View>(R.id.social_register_layout))
        }

        selretraCreateAccountScrollView.setOnTouchListener(
            ScrollTouchListener(
                1,
                this,
                view
            )
        )

        // Each new view installs a fresh LiveData, so a result left from an earlier view is not
        // delivered again. Observers of the old instance stop receiving anything.
        authViewModel.socialSignInResult = MutableLiveData<Any?>()
        authViewModel.socialSignInResult.observe(
            this.viewLifecycleOwner, FunctionObserverAdapter(
                11,
                AuthResultHandler(this)
            )
        )

        // Every observer below is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and not duplicated when the view is recreated.
        authViewModel.signInSuccess.observe(viewLifecycleOwner, FunctionObserverAdapter(11, CreateAccountDialogLambda(this, 4)))

        authViewModel.termsClick.observe(viewLifecycleOwner,
            FunctionObserverAdapter(
                11,CreateAccountDialogLambda(this, 6)
            )
        )
        authViewModel.termsDialogConfirm.observe(this.viewLifecycleOwner,
            FunctionObserverAdapter(11, CreateAccountDialogLambda(this, 0)))
        authViewModel.dialogCancelClick.observe(this.viewLifecycleOwner,
            FunctionObserverAdapter(11, CreateAccountDialogLambda(this, 1)))

        createAccountViewModel.signInMethod.observe(this.viewLifecycleOwner,
            FunctionObserverAdapter(11, CreateAccountDataLambda(this)))

        createAccountViewModel.emailKnownDialog.observe(this.viewLifecycleOwner,
            FunctionObserverAdapter(11, CreateAccountDialogLambda(this, 2)))

        createAccountViewModel.emailChangeDialog.observe(this.viewLifecycleOwner,
            FunctionObserverAdapter(11, CreateAccountDialogLambda(this, 3)))

    }

    /**
     * Kept as a field so setSocialRegisterLoading can detach it and restore the same instance
     * later.
     */
    private val termsOfUseListener = Callback2(this, 9)

    /**
     * With true, the create button is disabled and the spinner shown. The Google button becomes
     * INVISIBLE, keeping its space, and the terms view loses its listener. With false, each of
     * these is reversed.
     */
    fun setSocialRegisterLoading(show: Boolean) {
        createAccountButton.setEnabled(!show)
        if (show) {
            AppUtils.showView(socialRegisterLoadingSpinner)
            registerWithGoogleButton.setVisibility(View.INVISIBLE)
            termsOfUse.termsOfUseListener = null
        } else {
            socialRegisterLoadingSpinner.setVisibility(View.INVISIBLE)
            AppUtils.showView(registerWithGoogleButton)
            termsOfUse.termsOfUseListener = termsOfUseListener
        }
    }

    /**
     * Registration happens during construction, before the fragment is created, which is when
     * registerForActivityResult must be called.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultLambda(this, 27)
    )

    companion object {
        @JvmStatic
        fun showWarningDialog(fragment: SelreTraCreateAccountFragment, nextAction: SignInMethod) {
            fragment.warningDialogHelper.showDialogIfNeeded(
                fragment.requireActivity(),
                R.string.signIn_google_warning_title, R.string.signIn_google_warning_message,
                R.string.google_warning_skip_login,
                { DispatchLambda(6, fragment, nextAction).invoke(it) }, R.string.google_warning_dont_skip,
                { CreateAccountDialogLambda(fragment, 7).invoke(it) },
                null, null, { CreateAccountDialogLambda(fragment, 8).invoke(it) }
            )
        }
    }
}
