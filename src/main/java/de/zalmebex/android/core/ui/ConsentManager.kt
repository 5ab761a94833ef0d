package de.zalmebex.android.core.ui

/**
 * An activity that shows the consent prompt over its content.
 */
interface ConsentManager {

    /** Whether the last request showed the prompt. */
    fun isConsentVisible(): Boolean

    fun requestConsent(activelyRequestedPrompt: Boolean)

    /** The prompt that is already shown is not requested again. */
    fun hasConsent(): Boolean = isConsentVisible()
}
