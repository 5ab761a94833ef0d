package app.auth2;

public final class Success extends LoginState {
  /**
   * A stateless LoginState shared as INSTANCE, which LoginHandler sets after a successful SSO
   * login.
   */
  public static final Success INSTANCE = new Success();
}
