package app.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import de.zalmebex.android.core.services.sso.FirebaseSignInResults

/** Holds the Google sign-in client that the login screen configured last, if any. */
class GoogleSignInHandler {
    @JvmField
    var googleSignInClient: GoogleSignInClient? = null

    /** The Firebase sign-in helper (MiscFactory kind 5 sets it from AuthConstants.DEFAULT_DISPATCHER). */
    @JvmField
    var signInHelper: FirebaseSignInHelper? = null

    /**
     * Reads the account from the sign-in screen's result and hands its email and id token to
     * callback (SsoLoginViewModel's social sign-in continues with them), or null when sign-in
     * failed or was left. No Firebase Auth is on the class path, so the Google id token is the
     * token the SSO's social login gets.
     */
    fun launch(context: Context, data: Intent?, callback: (FirebaseSignInResults?) -> Any?) {
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            null
        }
        val email = account?.email
        val idToken = account?.idToken
        callback(if (email != null && idToken != null) FirebaseSignInResults(email, idToken) else null)
    }
}
