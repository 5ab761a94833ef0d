/*
 * Builds an HTTP Basic credential by joining a client id and secret with a colon and Base64
 * encoding the result.
 */
package de.zalmebex.android.core.services.sso

import android.util.Base64

object SSOAuthorization {

    val secret: String get() {
        fun getPair() = "<CLIENT_ID>" to "<CLIENT_SECRET>"

        val secret = getPair()
        // user:password ==> base64 encoded string
        val basicAuthCredentials = "${secret.first}:${secret.second}"
        // NO_WRAP keeps the output on one line without a trailing newline.
        return Base64.encodeToString(basicAuthCredentials.toByteArray(), Base64.NO_WRAP)
    }
}
