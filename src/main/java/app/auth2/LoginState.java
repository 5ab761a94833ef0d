package app.auth2;

/**
 * State of an email/password login as the login view models post it: Loading, Success,
 * WrongCredentials or Failure.
 */
public abstract class LoginState {
}
