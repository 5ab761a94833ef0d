package app.auth2;

/**
 * Login refused because the email address and password don't match an account (LoginHandler posts
 * it when SSOGateway.LoginResults.Failure.wrongCredentials holds).
 */
public final class WrongCredentials extends LoginState {
  public static final WrongCredentials INSTANCE = new WrongCredentials();
}
