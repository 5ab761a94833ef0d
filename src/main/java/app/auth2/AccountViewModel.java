package app.auth2;

import androidx.lifecycle.ViewModel;

import account.AccountRepository;
import app.analytics.TrackerDispatcher;
import service.AccountService;
import app.startup.UserSettings;

/**
 * Only holds its dependencies, with no state or behaviour of its own. The UserSettings instance is
 * stored as accountGateway.
 */
public final class AccountViewModel extends ViewModel {

  public final AccountRepository accountRepository;

  public final AccountService accountService;

  public final TrackerDispatcher trackerDispatcher;

  public final UserSettings accountGateway;

  public AccountViewModel(
      final UserSettings accountGateway,
      final AccountRepository accountRepository,
      final TrackerDispatcher trackerDispatcher,
      final AccountService accountService) {
    this.accountGateway = accountGateway;
    this.accountRepository = accountRepository;
    this.trackerDispatcher = trackerDispatcher;
    this.accountService = accountService;
  }
}
