/*
 * Runs one of nine passenger-screen actions, chosen by an integer fixed at construction, each time
 * the function is invoked with no arguments. Every branch first records an analytics event through
 * the fragment and then changes state in the shared search view model. Indices 0 to 2 and any
 * other value select a comfort class, 3 and 4 adjust a count through the view model, 5 and 6 step
 * the selectedIndex live value by one, and 7 calls tryAdjustCount. Every branch returns Unit, so
 * callers get no result back.
 */
package app.nav;

import androidx.lifecycle.MutableLiveData;

import app.comfort.ComfortClass;
import app.flight.results.AdultsCount;
import app.flight.results.InfantsCount;
import app.flight.search.DialogActionFunction;
import app.flight.search.SearchViewModel;
import app.search.labels.AnalyticsEvent;
import app.search2.AdultTravelerAction;
import app.search2.BabyTravelerAction;
import app.search2.ChildrenTravelerAction;

import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PassengerActionLambda extends Lambda implements Function0 {
    /**
     * Picks the branch in invoke: 0 to 7 each have their own case, and any other value, negative
     * ones included, falls to the default economy branch.
     */
    public final int caseIndex;

    public final PassengerFragment fragment;

    public final SearchViewModel viewModel;

    public PassengerActionLambda(PassengerFragment passengerFragment, SearchViewModel searchViewModel, int caseIndex) {
        // Passes arity 0 to the Kotlin Lambda base, matching the no-argument invoke of Function0.
        super(0);
        this.caseIndex = caseIndex;
        this.fragment = passengerFragment;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The event is tracked before the view model is told, so the event is recorded
                // even if selectComfortClass fails.
                ComfortClass comfortClass = ComfortClass.PREMIUM_ECONOMY;
                this.fragment.getAnalytics().track(new AnalyticsEvent(comfortClass));
                this.viewModel.selectComfortClass(comfortClass);
                return Unit.INSTANCE;
            case 1:
                ComfortClass comfortClass2 = ComfortClass.BUSINESS;
                this.fragment.getAnalytics().track(new AnalyticsEvent(comfortClass2));
                this.viewModel.selectComfortClass(comfortClass2);
                return Unit.INSTANCE;
            case 2:
                ComfortClass comfortClass3 = ComfortClass.FIRST_CLASS;
                this.fragment.getAnalytics().track(new AnalyticsEvent(comfortClass3));
                this.viewModel.selectComfortClass(comfortClass3);
                return Unit.INSTANCE;
            case 3:
                this.fragment.getAnalytics().track(AdultTravelerAction.ADULT);
                SearchViewModel searchViewModel = this.viewModel;
                searchViewModel.adjustCount(DialogActionFunction.INCREMENT_1);
                // Both live values are read after adjustCount has run, so the comparison sees
                // whatever that call changed; if either value is null the follow-up step is
                // skipped.
                AdultsCount adultsCount = this.viewModel.passengerCount.getValue();
                InfantsCount infantsCount = this.viewModel.passengerLimits.getValue();
                // Infants may not outnumber adults
                if (adultsCount != null && infantsCount != null && infantsCount.number > adultsCount.number) {
                    // Example: if passengerLimits holds number 3 and passengerCount holds number
                    // 2, then 3 > 2, so tryAdjustCount runs once with DECREMENT_2; equal numbers
                    // leave things as they are.
                    searchViewModel.tryAdjustCount(DialogActionFunction.DECREMENT_2);
                }
                return Unit.INSTANCE;
            case 4:
                this.fragment.getAnalytics().track(AdultTravelerAction.ADULT);
                SearchViewModel searchViewModel3 = this.viewModel;
                // Unlike case 3, no comparison of passengerCount and passengerLimits follows this
                // call.
                searchViewModel3.adjustCount(DialogActionFunction.DECREMENT_1);
                return Unit.INSTANCE;
            case 5:
                this.fragment.getAnalytics().track(ChildrenTravelerAction.CHILDREN);
                SearchViewModel searchViewModel4 = this.viewModel;
                MutableLiveData<Integer> decrementData = searchViewModel4.selectedIndex;
                // A null live value means nothing has been set yet, and the branch then leaves it
                // unchanged.
                Integer decrementValue = decrementData.getValue();
                if (decrementValue != null) {
                    // Example: a current value of 0 gives -1, which the range check below rejects,
                    // so selectedIndex stays 0.
                    int decremented = decrementValue.intValue() - 1;
                    // Only values from 0 to 9 are accepted
                    if (decremented >= 0 & (decremented <= 9)) {
                        decrementData.setValue(Integer.valueOf(decremented));
                    }
                }
                return Unit.INSTANCE;
            case 6:
                this.fragment.getAnalytics().track(ChildrenTravelerAction.CHILDREN);
                SearchViewModel searchViewModel5 = this.viewModel;
                MutableLiveData<Integer> incrementData = searchViewModel5.selectedIndex;
                Integer incrementValue = incrementData.getValue();
                if (incrementValue != null) {
                    // Example: a current value of 9 gives 10, which fails the upper bound, so
                    // selectedIndex stays 9.
                    int incremented = incrementValue.intValue() + 1;
                    // Only values from 0 to 9 are accepted
                    if (incremented >= 0 & (incremented <= 9)) {
                        incrementData.setValue(Integer.valueOf(incremented));
                    }
                }
                return Unit.INSTANCE;
            case 7:
                this.fragment.getAnalytics().track(BabyTravelerAction.BABY);
                SearchViewModel searchViewModel6 = this.viewModel;
                DialogActionFunction dialogActionFunction3 = DialogActionFunction.DECREMENT_2;
                searchViewModel6.tryAdjustCount(dialogActionFunction3);
                return Unit.INSTANCE;
            default:
                // This branch runs for any index outside 0 to 7.
                ComfortClass comfortClass4 = ComfortClass.ECONOMY;
                this.fragment.getAnalytics().track(new AnalyticsEvent(comfortClass4));
                this.viewModel.selectComfortClass(comfortClass4);
                return Unit.INSTANCE;
        }
    }
}
