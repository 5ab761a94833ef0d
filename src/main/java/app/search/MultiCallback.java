/*
 * Implements a single one-argument Kotlin callback whose behaviour depends on the kind number
 * given at construction, with target holding the object that kind acts on. invoke casts both the
 * argument and target to the types the chosen kind expects, so a mismatched pairing fails with
 * ClassCastException. The kinds cover UI updates (dialog dismissal, link text, banner and progress
 * visibility, back press), building RequestContext objects for HTTP calls, exception logging, and
 * an onboarding step that queries a content provider and saves the result in the background. A
 * kind with no branch throws IllegalArgumentException.
 */
package app.search;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import de.zalmebex.android.flight.services.settings.ConfigService;
import de.zalmebex.android.flight.ui.advertisement.AddUpBannerView;
import de.zalmebex.android.flight.ui.leadout.LeadoutActivity;
import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;

import java.io.Closeable;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.GlobalScope;


import app.deals.leadout.LeadoutActivityAccessor;
import app.network.HttpMethod;
import app.network.BodyType;
import app.network.RequestContext;
import kotlin.collections.MapsKt;
import app.ui.chart.ContentViewModel;
import app.locale.ExceptionLogger;
import kotlinx.coroutines.CoroutineScopeKt;
import app.suggester.TopDestinationsRepository;
import app.ui.click.ClickDispatcher;
import app.logging.Logger2;
import app.onboarding.OnboardingSaveCoroutine;
import app.calendar2.PriceFinderFragment;
import app.network.HeaderBuilder;
import screens.ActionLink;
import kotlin.io.CloseableKt;

// One Function1 shared by several call sites; kind selects which callback body runs on target.
public final class MultiCallback extends Lambda implements Function1 {
    /**
     * Fixed at construction; it alone decides the branch taken in invoke, so it must match the
     * runtime type of target.
     */
    public final int kind;
    /**
     * Untyped owner of the callback; each branch casts it, for example to a StringBuilder for kind
     * 3 or a TextView for kind 8.
     */
    public final Object target;

    public MultiCallback(Object obj, int i) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns Unit except kinds 3 and 11, which return a RequestContext.
        switch (this.kind) {
            case 2:
                // Only checks that the dialog argument is non-null; the dialog itself is not used
                // further.
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                ((LeadoutActivityAccessor) this.target).invoke();
                return Unit.INSTANCE;
            case 3:
                // The URL is read from the builder when the callback runs, so any text appended to
                // it after construction becomes part of the request.
                String url = ((StringBuilder) this.target).toString();
                Intrinsics.checkNotNullExpressionValue(url, "toString(...)");
                HeaderBuilder request = (HeaderBuilder) obj;
                // A fixed GET with a JSON body type and a Connection: close header; the callback
                // argument does not change the request that is built.
                return new RequestContext(url, HttpMethod.GET, BodyType.JSON, MapsKt.linkedMapOf(new Pair("Connection", "close")), null, null, 48);
            case 4:
                Throwable error = (Throwable) obj;
                // The error is written to the shared log and also passed to the repository's own
                // exception logger.
                Logger2.log("Exception: " + error);
                TopDestinationsRepository topDestinationsRepository = (TopDestinationsRepository) this.target;
                ((ExceptionLogger) topDestinationsRepository.exceptionLogger).log(error);
                CoroutineScopeKt.CoroutineScope(topDestinationsRepository.getCurrentBackgroundContext());
                return Unit.INSTANCE;
            case 8:
                ActionLink actionLink = (ActionLink) obj;
                TextView textView = (TextView) this.target;
                // No link hides the view and drops the old listener, so a stale link cannot fire;
                // otherwise the view is shown with the new text and target.
                if (actionLink == null) {
                    textView.setVisibility(View.GONE);
                    textView.setOnClickListener(null);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(actionLink.text);
                    // A new listener is created for each link, bound to that ActionLink.
                    textView.setOnClickListener(new ClickDispatcher(actionLink, 1));
                }
                return Unit.INSTANCE;
            case 9:
                Boolean visible = (Boolean) obj;
                AddUpBannerView addUpBannerView = (AddUpBannerView) this.target;
                View view = addUpBannerView.cardView;
                if (view == null) {
                    // A cardView that has not been assigned yet is reported as an uninitialised
                    // property rather than as a plain NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("cardView");
                    throw null;
                } else if (!Boolean.valueOf(view.getVisibility() == 0).equals(visible)) {
                    TransitionManager.beginDelayedTransition(addUpBannerView);
                }
                View view2 = addUpBannerView.cardView;
                if (view2 != null) {
                    Intrinsics.checkNotNull(visible);
                    // 0 shows the card and 8 is View.GONE, so a hidden card takes up no layout
                    // space.
                    view2.setVisibility(visible.booleanValue() ? 0 : 8);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("cardView");
                throw null;
            case 11:
                HeaderBuilder searchRequest = (HeaderBuilder) obj;
                // The URL is taken from the config service on every call, so the next request
                // picks up a changed config value.
                String url2 = ((ConfigService) this.target).getUrlsHelper().configUrl.getValue();
                // A null request still produces a RequestContext, with an empty map in place of
                // built headers.
                if (searchRequest != null) {
                    LinkedHashMap queryParams = searchRequest.buildHeaders();
                    // Unlike kind 3, the method and body type are left null here.
                    return new RequestContext(url2, null, null, queryParams, null, null, 54);
                }
                LinkedHashMap emptyParams = new LinkedHashMap();
                return new RequestContext(url2, null, null, emptyParams, null, null, 54);
            case 12:
                Boolean firstSearch = (Boolean) obj;
                Intrinsics.checkNotNull(firstSearch);
                // Only true hides the progress bar; false leaves it unchanged, and null fails the
                // check above.
                if (firstSearch.booleanValue()) {
                    View view3 = ((PriceFinderFragment) this.target).progressBar;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 15:
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                ((ContentViewModel) this.target).dialogDismissed.postValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                LeadoutActivity.handleBackPress((LeadoutActivity) this.target);
                return Unit.INSTANCE;
            case 24:
                boolean notificationGranted = ((Boolean) obj).booleanValue();
                OnboardingActivity onboardingActivity = (OnboardingActivity) this.target;
                boolean isDefaultApp = false;
                // Below Android O (API 26) no query is made and the default-app flag stays false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int requestCode = OnboardingActivity.REQUEST_CODE;
                    // The migration provider reports a pending migration by returning at least one row.
                    Closeable closeable = (Closeable) onboardingActivity.getContentResolver().query(
                            Uri.parse("content://hotel-app.example/app_migration_provider"), null, null, null, null);
                    // Starts as true and is cleared when the cursor is null or empty, so the flag
                    // is set only when the provider returns at least one row.
                    boolean hasRow = true;
                    try {
                        Cursor cursor = (Cursor) closeable;
                        if (cursor == null || !cursor.moveToFirst()) {
                            hasRow = false;
                        }
                    } catch (Throwable failure) {
                        // On failure the cursor is closed and the original error is rethrown, with
                        // any error from closing attached to it.
                        try {
                            throw failure;
                        } finally {
                            CloseableKt.closeFinally(closeable, failure);
                        }
                    }
                    // On the normal path this closes the cursor; a null cursor needs no closing.
                    CloseableKt.closeFinally(closeable, null);
                    isDefaultApp = hasRow;
                }
                boolean defaultApp = isDefaultApp;
                // Launched on GlobalScope with an empty context, so the save runs independently of
                // the activity and the callback returns without waiting for it. Both the provider
                // result and the notification flag are captured at this point.
                kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> new OnboardingSaveCoroutine(onboardingActivity, defaultApp, notificationGranted).invoke(continuation));
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
