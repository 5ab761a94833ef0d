package app.accountstore;

import app.account.AccountRepository;
import javax.inject.Provider;

/**
 * Provides the AccountRepository (app/di/ServiceFactory case 2, the UserSettings binding).
 */
public final class AccountRepositoryProvider implements Provider<AccountRepository> {

  @Override
  public AccountRepository get() {
    return new AccountRepository();
  }
}
