package app.account;

/**
 * The account store that the DI hands to UserSettings as its third constructor argument, which
 * reads no member of it.
 */
public final class AccountRepository {
}
