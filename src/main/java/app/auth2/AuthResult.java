package app.auth2;

/**
 * Outcome of a social sign-in or registration: SuccessResult, AuthenticationIntercepted (not yet
 * registered, the terms screen follows) or ErrorResult.
 */
public abstract class AuthResult {
}
