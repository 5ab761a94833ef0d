/*
 * Holds four injected dependencies for an account screen as public final fields and adds no
 * behaviour of its own, so callers read the fields directly. The field names differ from the
 * types: accountService holds a RemoteConfigService and accountGateway holds UserSettings.
 */
package app.auth2;

import androidx.lifecycle.ViewModel;

import app.config.RemoteConfigService;
import app.marketing.AppController;
import app.analytics.TrackerDispatcher;
import app.startup.UserSettings;

public final class AccountViewModel extends ViewModel {

  public final AppController appController;

  public final RemoteConfigService accountService;

  public final TrackerDispatcher eventTracker;

  public final UserSettings accountGateway;

  public AccountViewModel(
      final UserSettings accountGateway,
      final AppController appController,
      final TrackerDispatcher trackerDispatcher,
      final RemoteConfigService accountService) {
    this.accountGateway = accountGateway;
    this.appController = appController;
    this.eventTracker = trackerDispatcher;
    this.accountService = accountService;
  }
}
