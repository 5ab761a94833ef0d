package app.viewmodel;

import app.auth2.SsoLoginViewModel;
import app.pricealert2.PriceAlertViewModel;

/**
 * The view models that the DI builds for the flight result list (FragmentMembersInjector case 8):
 * the results' price-alert view model and the sign-in view model it asks to log in.
 */
public final class ResultListViewModels {
    public PriceAlertViewModel resultsViewModel;
    public SsoLoginViewModel selreTraViewModel;
}
