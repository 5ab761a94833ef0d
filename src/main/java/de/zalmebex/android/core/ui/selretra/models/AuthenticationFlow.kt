package de.zalmebex.android.core.ui.selretra.models

/**
 * Enum representing the different authentication flows.
 */
enum class AuthenticationFlow {
    /**
     * Adding a value forces a matching title branch in SelreTraTermsOfServiceFragment.
     */
    LOGIN,
    REGISTER
}
