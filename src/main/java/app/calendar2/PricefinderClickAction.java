/*
 * A one-argument callback bound to the price finder fragment that acts only when it is handed
 * true. With type 0 it re-enables the fragment's confirmation button. With any other type it reads
 * the flight settings through the calendar view model and stores false into
 * calendarSnackBarShouldShow. Both branches return Unit, and a false argument leaves everything
 * unchanged.
 */
package app.calendar2;

import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.calendar.DateSelectionViewModel;

import app.flight.lambda.FlightSettings;

import de.zalmebex.android.flight.ui.calendar.pricefinder.CalendarPricefinderFragment;

public final class PricefinderClickAction extends Lambda implements kotlin.jvm.functions.Function1 {
    // 0: re-enable the confirmation button, otherwise reset a settings flag.
    public final int type;
    public final CalendarPricefinderFragment fragment;

    public PricefinderClickAction(CalendarPricefinderFragment calendarPricefinderFragment, int i) {
        super(1);
        this.type = i;
        this.fragment = calendarPricefinderFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null argument throws NullPointerException here instead of being treated as
                // false.
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    Button button = this.fragment.confirmationButton;
                    if (button != null) {
                        this.fragment.enableConfirmButton(button);
                    } else {
                        // The button is a lateinit field: if the fragment has not set it yet, this
                        // call throws UninitializedPropertyAccessException, and the following
                        // throw null is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("confirmationButton");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            default:
                // Unlike type 0, this branch unboxes the argument without a null check.
                if (((Boolean) obj).booleanValue()) {
                    DateSelectionViewModel dateSelectionViewModel = this.fragment.calendarViewModel;
                    if (dateSelectionViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("calendarViewModel");
                        throw null;
                    }
                    // The settings come from the view model's settings provider; a null result
                    // ends in the same uninitialized-property exception as above.
                    FlightSettings settings = dateSelectionViewModel.settingsProvider.getFlightDataSource();
                    if (settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                    // Index 44 has to stay this preference's position in delegatedProperties;
                    // reordering that array makes this line write a different property.
                    settings.calendarSnackBarShouldShow.setValue(Boolean.FALSE, FlightSettings.delegatedProperties[44]);
                }
                return Unit.INSTANCE;
        }
    }
}
