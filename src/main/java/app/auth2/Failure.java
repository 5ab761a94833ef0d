/*
 * A login state that carries a message pair, which LoginHandler fills with the two string resource
 * ids from SignInViewModel.toErrorMessage; equality compares the pair.
 */
package app.auth2;

public final class Failure extends LoginState {

  public final kotlin.Pair messagePair;

  public Failure(final kotlin.Pair messagePair) {

    this.messagePair = messagePair;
  }

  public final boolean equals(final Object other) {
    if (this == other) return true;

    if (!(other instanceof Failure)) return false;

    final Failure that = (Failure) other;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.messagePair, that.messagePair)) return false;

    return true;
  }

  public final int hashCode() {
    // The pair is not null-checked on construction, so this needs a non-null messagePair.
    return this.messagePair.hashCode();
  }

  public final String toString() {
    final StringBuilder builder = new StringBuilder("Failure(messagePair=").append(this.messagePair).append(')');

    return builder.toString();
  }
}
