package app.auth2;

/**
 * How the user signs in: with an email address and password, or with a social account.
 */
public abstract sealed class SignInMethod permits Email, Social {
}
