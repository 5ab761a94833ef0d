package app.auth

/**
 * Stand-in for the Firebase sign-in helper that GoogleSignInHandler holds (MiscFactory kind 4).
 * Firebase Auth is a sign-in service that is not rebuilt here: GoogleSignInHandler hands the
 * Google id token to the SSO itself, and no caller reads a member of this helper.
 */
class FirebaseSignInHelper
