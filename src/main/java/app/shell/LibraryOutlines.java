package app.shell;

import android.content.res.AssetManager;

import app.pricealert2.PriceAlertViewModel;

import de.zalmebex.android.flight.ui.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/**
 * MainActivityObserver's steps of another version, moved here unchanged: kind 4 reset the price
 * alert repository (PriceAlertRepository has no reset), kind 5 launched AlertApiClient over the
 * main view model and the assets after a site change, and the default kind launched
 * ButtonViewHolder with the consent answer. Neither class stands in the tree and nothing tells what
 * they did. This file stays out of the build.
 */
public abstract class LibraryOutlines {

    static void kind4(MainActivity mainActivity, Object obj) {
                // Alerts are reset only for true, but the badge below is removed for either value.
                if (((Boolean) obj).booleanValue()) {
                        PriceAlertViewModel priceAlertViewModel = mainActivity.getPriceAlertViewModel();
                    priceAlertViewModel.priceAlertManager.reset();
                }
    }

    static void kind5(MainViewModel mainViewModel, AssetManager assetManager, CoroutineScope scope) {
                // Runs on the background dispatcher in the view model's scope, so the work is
                // cancelled when that view model is cleared.
                BuildersKt.launch(scope, mainViewModel.buffer.io, CoroutineStart.DEFAULT, new AlertApiClient(mainViewModel, assetManager, null));
    }

    static void defaultKind(MainActivity mainActivity, boolean booleanValue) {
            // Kind 6 and every higher kind land here; the flag is handed to a coroutine instead of
            // being handled inline.
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ButtonViewHolder(mainActivity, booleanValue, null));
    }
}
