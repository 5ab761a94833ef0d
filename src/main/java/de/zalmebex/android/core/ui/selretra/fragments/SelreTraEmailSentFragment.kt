package de.zalmebex.android.core.ui.selretra.fragments

import app.analytics.TrackerDispatcher
import app.auth2.SignInViewModel
import app.auth2.SsoLoginViewModel
import app.selretra.handlers.EmailSentClickListener
import app.selretra.handlers.EmailSentLambda
import androidx.fragment.app.activityViewModels

import ui.fragment.FilterFragmentContract
import ui.fragment.StateObservingFragment

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.google.android.material.button.MaterialButton

import de.zalmebex.android.R

class SelreTraEmailSentFragment : StateObservingFragment(), FilterFragmentContract {

    private val authViewModel by activityViewModels<SsoLoginViewModel> { factory }

    private val emailSentViewModel by activityViewModels<SignInViewModel> { factory }

    lateinit var analytics: TrackerDispatcher

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_selretra_email_sent, container, false)

        view.findViewById<Toolbar>(R.id.selretra_email_sent_toolbar).setNavigationOnClickListener(EmailSentClickListener(this, 0))
        view.findViewById<MaterialButton>(R.id.email_sent_continue_button).setOnClickListener(EmailSentClickListener(this, 1))
        addBackPressCallback { EmailSentLambda(this, 2).invoke() }
        return view
    }

    /**
     * The email-sent flags are cleared and true is emitted on loginEvent only when the result
     * below is false. A true result leaves all of this state unchanged.
     */
    fun clearPendingState() {
        val abortEmailSent = findNavController().popBackStack(R.id.emailSentLayoutFragment, false)
        if (!abortEmailSent) {
            // Both flags are reset before the event is emitted, so observers of loginEvent
            // already see the cleared state.
            emailSentViewModel.isSelreTraFlow = false
            authViewModel.flag = false
            authViewModel.loginEvent.setValue(true)
        }
    }
}
