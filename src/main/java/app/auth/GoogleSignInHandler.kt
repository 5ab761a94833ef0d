package app.auth

import com.google.android.gms.auth.api.signin.GoogleSignInClient

/** Holds the Google sign-in client that the login screen configured last, if any. */
class GoogleSignInHandler {
    @JvmField
    var googleSignInClient: GoogleSignInClient? = null
}
