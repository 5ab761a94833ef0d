/*
 * Builds a static account-benefits screen. onCreateView inflates the layout and attaches
 * ClickDispatcher handlers to the toolbar navigation icon and the continue button. It hides the
 * legal information text once the Google sign-in client has been set.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import app.auth2.SsoLoginViewModel
import app.ui.click.ClickDispatcher

import ui.fragment.FilterFragmentContract
import ui.fragment.StateObservingFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.google.android.material.button.MaterialButton

import de.zalmebex.android.R

class SelreTraAccountBenefitsFragment : StateObservingFragment(), FilterFragmentContract {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_selretra_account_benefits, container, false)

        val toolbar = view.findViewById<Toolbar>(R.id.selretra_account_benefits_toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(
            toolbar, 12
        ))

        view.findViewById<MaterialButton>(R.id.continue_button).setOnClickListener(ClickDispatcher(
            view, 13
        ))

        // The check reads the fragment-scoped SsoLoginViewModel. The legal text stays visible
        // while its googleSignInClient is null.
        if(fragmentScopeViewModelProvider.get(SsoLoginViewModel::class.java).googleSignInHandler.googleSignInClient != null) {
            view.findViewById<View>(R.id.selretra_legal_info_text).setVisibility(View.GONE)
        }

        return view
    }
}
