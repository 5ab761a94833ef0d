/*
 * A stateless LoginState used through its single shared INSTANCE; it carries no data.
 */
package app.auth2;

public final class Loading extends LoginState {
  public static final Loading INSTANCE = new Loading();
}
