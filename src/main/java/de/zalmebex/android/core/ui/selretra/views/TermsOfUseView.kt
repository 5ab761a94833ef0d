/*
 * Shows a consent switch above several linked text lines and reports each switch change to an
 * optional listener. The init block inflates the layout, binds the switch, and then fills each
 * text view. Linked lines use setLinkedText with TermsOfUseLinkHandler objects, each given this
 * view and a distinct number from 0 to 6. termsAccepted reads the switch directly, so a caller
 * such as the fragment's save button sees its current state.
 */
package de.zalmebex.android.core.ui.selretra.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import links.setLinkedText
import app.ui.listeners.TermsOfUseLinkHandler
import app.ui.listeners.TermsOfUseListener
import de.zalmebex.android.core.ui.R

/**
 * View handling the checkbox state and corresponding view interaction.
 */
class TermsOfUseView(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val termsSwitch: SwitchMaterial

    /**
     * May be set after init, since the switch callback reads it on each change. A listener set
     * later still receives events, and no change is reported while it is null.
     */
    var termsOfUseListener: TermsOfUseListener? = null

    init {
        val layout = inflate(context, R.layout.view_approval_and_terms, this)
        termsSwitch = layout.findViewById(R.id.termsApprovalSwitch)
        termsSwitch.setOnCheckedChangeListener { _, isChecked -> termsOfUseListener?.onConsentChanged(isChecked) }

        val district: TextView = layout.findViewById(R.id.approvalText1)
        setLinkedText(
            district,
            context.getString(R.string.my_zalmebex_terms_of_use_description),
            listOf(TermsOfUseLinkHandler(this, 0))
        )
        val newsLetterPromptSubscribe = layout.findViewById<TextView>(R.id.approvalText2)

        newsLetterPromptSubscribe.text = context.getString(R.string.terms_approval_newsletter_text)
        val termsLine1 = layout.findViewById<TextView>(R.id.approvalText3)
        setLinkedText(termsLine1, context.getString(R.string.terms_approval_accept_terms_line_1), listOf(TermsOfUseLinkHandler(this, 1)))
        val termsLine2 = layout.findViewById<TextView>(R.id.approvalText4)
        setLinkedText(termsLine2, context.getString(R.string.terms_approval_accept_terms_line_2), listOf(TermsOfUseLinkHandler(this, 2)))
        val termsLine3 = layout.findViewById<TextView>(R.id.approvalText5)
        setLinkedText(termsLine3, context.getString(R.string.terms_of_use_cancel), listOf(TermsOfUseLinkHandler(this, 3)))
        // Set as plain text with no link handler, like the newsletter line.
        layout.findViewById<TextView>(R.id.approvalText6).text = context.getString(R.string.terms_approval_accept_terms_line_3)
        val interestsPolicy = layout.findViewById<TextView>(R.id.approvalText7)
        // This line gets two handlers, numbered 4 and 5, while every other linked line gets one.
        setLinkedText(
            interestsPolicy,
            context.getString(R.string.terms_approval_interests_policy),
            listOf(TermsOfUseLinkHandler(this, 4), TermsOfUseLinkHandler(this, 5))
        )
        val privacyPolicy = layout.findViewById<TextView>(R.id.approvalText8)
        setLinkedText(
            privacyPolicy,
            context.getString(R.string.terms_approval_privacy_policy),
            listOf(TermsOfUseLinkHandler(this, 6))
        )
    }

    val termsAccepted: Boolean
        get() = termsSwitch.isChecked
}
