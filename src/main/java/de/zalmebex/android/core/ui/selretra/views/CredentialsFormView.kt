/*
 * Collects an email and a password, shows an error on each field left empty, and passes both
 * strings to a callback only when both are filled. The init block binds the fields and gives each
 * an error-clearing watcher tied to its own layout, plus a focus listener that receives this view
 * and an index. validateAndSubmit reads the fields again on each call, and setEmail fills in the
 * email field.
 */
package de.zalmebex.android.core.ui.selretra.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import app.ui.listeners.ErrorClearingWatcher
import app.ui.listeners.CredentialsFormListener
import app.ui.listeners.FocusChangeListener
import de.zalmebex.android.core.ui.R

/**
 * View handling email and password input.
 */
class CredentialsFormView(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    private val emailLayout: TextInputLayout
    private val emailField: EditText
    private val passwordLayout: TextInputLayout
    private val passwordField: EditText

    @JvmField
    var credentialsFormListener: CredentialsFormListener? = null

    init {
        val layout = View.inflate(context, R.layout.view_credentials_form, this)

        emailField = layout.findViewById(R.id.emailInput)
        emailLayout = layout.findViewById(R.id.emailInputLayout)
        emailField.addTextChangedListener(ErrorClearingWatcher(emailLayout, this))
        emailField.onFocusChangeListener = FocusChangeListener(this, 0)

        passwordField = layout.findViewById(R.id.passwordInput)
        passwordLayout = layout.findViewById(R.id.passwordInputLayout)
        passwordField.addTextChangedListener(ErrorClearingWatcher(passwordLayout, this))
        passwordField.onFocusChangeListener = FocusChangeListener(this, 1)
    }

    fun validateAndSubmit(onSubmit: (String, String) -> Unit) {
        val email = emailField.text.toString()
        val password = passwordField.text.toString()

        if (email.isEmpty()) {
            emailLayout.error = context.getString(R.string.credentials_error_email_empty_short)
        }
        if (password.isEmpty()) {
            passwordLayout.error = context.getString(R.string.credentials_error_password_empty_short)
        }

        if (email.isEmpty() || password.isEmpty()) return

        onSubmit.invoke(email, password)
    }

    fun setEmail(email: String) {
        emailField.setText(email)
    }
}
