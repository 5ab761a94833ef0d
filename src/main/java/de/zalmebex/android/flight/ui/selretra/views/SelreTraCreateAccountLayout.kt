/*
 * A registration form with email, password, a consent switch and disclaimer texts. The init block
 * inflates the layout, binds the views and hands this layout to shared form watchers, focus
 * listeners and click listeners. Each listener is tagged with an index: 0 for email and the
 * register button, 1 for password and the consent switch, 2 for the first disclaimer. isFormValid
 * decides whether the register button is enabled. The callback fields are public vars for outside
 * code to set.
 */
package de.zalmebex.android.flight.ui.selretra.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.util.LinkifyCompat

import app.flight.core.shared.ui.views.form.FormTextWatcher

import common.util.ext.setupLinks

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import de.zalmebex.android.flight.R

import java.util.regex.Pattern

import unnamed.FormFocusListener
import unnamed.FormClickListener
import unnamed.ConsentMatchFilter
import unnamed.ConsentTransformFilter

/**
 * Layout for the account registration
 */
class SelreTraCreateAccountLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    val email: EditText
    val password: EditText
    val registerButton: MaterialButton
    val consentSwitch: SwitchMaterial

    // Action-Callbacks

    var credentialsCallback: StringPairCallback? = null
    var onClickListener: Runnable? = null
    var hyperlinkListener: TextViewCallback? = null
    var cancelAction: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.flight_selretra_create_account_layout, this)

        email = findViewById(R.id.flight_selretra_register_email)
        password = findViewById(R.id.flight_selretra_register_password)

        email.addTextChangedListener(FormTextWatcher(this))
        // The focus listener indices follow the fields: 0 for email, 1 for password.
        email.onFocusChangeListener = FormFocusListener(0, this)

        password.addTextChangedListener(FormTextWatcher(this))
        password.onFocusChangeListener = FormFocusListener(1, this)

        registerButton = findViewById(R.id.flight_selretra_register_register_button)
        registerButton.setOnClickListener(FormClickListener(0, this))
        registerButton.isEnabled = isFormValid()

        consentSwitch = findViewById(R.id.flight_selretra_register_consent)
        // The switch reports through a click listener with index 1, not through a checked-change
        // listener.
        consentSwitch.setOnClickListener(FormClickListener(1, this))

        val disclaimer0 = findViewById<TextView>(R.id.flight_selretra_register_disclaimer_0)

        // This disclaimer gets no links; it reacts to clicks as a whole through index 2.
        disclaimer0.setOnClickListener(FormClickListener(2, this))

        // LinkifyCompat turns each match of the pattern into a link whose URL is the consent
        // address followed by the matched text after the transform filter. The match filter can
        // reject single matches. An alternation such as "Nutzungsprofile|verarbeitet" links each
        // word wherever it appears.
        LinkifyCompat.addLinks(findViewById<TextView>(R.id.flight_selretra_register_disclaimer_2), Pattern.compile("Cookies"), "https://www.consent.example/legal/consent", ConsentMatchFilter.disclaimer2, ConsentTransformFilter.disclaimer2)
        LinkifyCompat.addLinks(findViewById<TextView>(R.id.flight_selretra_register_disclaimer_3), Pattern.compile("Nutzungsprofile|verarbeitet"), "https://www.consent.example/legal/consent", ConsentMatchFilter.disclaimer3, ConsentTransformFilter.disclaimer3)
        LinkifyCompat.addLinks(findViewById<TextView>(R.id.flight_selretra_register_disclaimer_4), Pattern.compile("E-Mail-und Push-Nachrichten"), "https://www.consent.example/legal/consent", ConsentMatchFilter.disclaimer4, ConsentTransformFilter.disclaimer4)
        LinkifyCompat.addLinks(findViewById<TextView>(R.id.flight_selretra_register_disclaimer_5), Pattern.compile("Drittanbieter"), "https://www.consent.example/legal/consent", ConsentMatchFilter.disclaimer5, ConsentTransformFilter.disclaimer5)
        LinkifyCompat.addLinks(findViewById<TextView>(R.id.flight_selretra_register_disclaimer_6), Pattern.compile("HIER|widerrufen"), "https://www.consent.example/legal/consent", ConsentMatchFilter.disclaimer6, ConsentTransformFilter.disclaimer6)

        findViewById<TextView>(R.id.flight_selretra_register_disclaimer_2).setupLinks()
        findViewById<TextView>(R.id.flight_selretra_register_disclaimer_3).setupLinks()
        findViewById<TextView>(R.id.flight_selretra_register_disclaimer_4).setupLinks()
        findViewById<TextView>(R.id.flight_selretra_register_disclaimer_5).setupLinks()
        findViewById<TextView>(R.id.flight_selretra_register_disclaimer_6).setupLinks()
    }

    /**
     * True only when both fields hold at least one character and consent is checked. For example,
     * email "a", password "b" and the switch off give false.
     */
    fun isFormValid(): Boolean {
        return email.text != null && email.text.isNotEmpty() &&
            password.text != null && password.text.isNotEmpty() && consentSwitch.isChecked
    }

    /**
     * Get/pass credentials as String pair
     */
    interface StringPairCallback {
        /**
         * Receives the email first, then the password.
         */
        fun onValues(email: String, password: String)
    }

    /**
     * Get TextView as callback
     */
    interface TextViewCallback {
        /**
         * Receives the TextView that triggered the callback.
         */
        fun accept(textView: TextView)
    }
}
