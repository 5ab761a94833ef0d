/*
 * A sign-in method carrying the Firebase results of a social sign-in, with value equality and
 * hashCode that delegate to FirebaseSignInResults.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;

public final class Social extends SignInMethod {

  public final FirebaseSignInResults firebaseSignInResults;

  public Social(final FirebaseSignInResults firebaseSignInResults) {
    // Null is rejected here so that hashCode can dereference the field.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebaseSignInResults, "firebaseSignInResults");

    this.firebaseSignInResults = firebaseSignInResults;
  }

  public final boolean equals(final Object other) {
    if (this == other) return true;

    // Because of this instanceof check, a Social never equals an Email or any other SignInMethod,
    // even when the data matches.
    if (!(other instanceof Social)) return false;

    final Social that = (Social) other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.firebaseSignInResults, that.firebaseSignInResults)) return false;

    return true;
  }

  public final int hashCode() {
    return this.firebaseSignInResults.hashCode();
  }

  public final String toString() {
    final StringBuilder builder = new StringBuilder("Social(firebaseSignInResults=").append(this.firebaseSignInResults).append(')');

    return builder.toString();
  }
}
