/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served on Maven Central).
 * A sign-in service is not rebuilt: this stand-in holds no Recaptcha Enterprise configuration, so j_2 (the
 * SDK's short name for its recaptcha helper, as the app's copied code reads it) stays null.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    public O.c_2 j_2;
}
