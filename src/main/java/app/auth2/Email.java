/*
 * A sign-in method that carries an email address, with value equality, so two Email instances with
 * the same string are equal and hash alike.
 */
package app.auth2;

import app.network.Utils2;

public final class Email extends SignInMethod {

  public final String email;

  public Email(final String email) {
    // Rejecting null here means equals and hashCode never meet a null email.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "email");

    this.email = email;
  }

  public final boolean equals(final Object other) {
    if (this == other) return true;

    if (!(other instanceof Email)) return false;

    final Email that = (Email) other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.email, that.email)) return false;

    return true;
  }

  public final int hashCode() {
    return this.email.hashCode();
  }

  public final String toString() {
    return Utils2.appendStringChar(new StringBuilder("Email(email="), this.email, ')');
  }
}
