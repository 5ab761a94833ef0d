/*
 * Receives a flag, an outbound date and a return date, and starts setTravelDatesJob for the price
 * matrix view model on a coroutine. The job is launched in the view model's scope on the IO
 * dispatcher, and invoke returns Unit at once without waiting for it to finish.
 */
package app.nav;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.flight.search.PriceMatrixViewModel;
import app.flight.search.SetTravelDatesJobKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.LocalDateTime;

public final class PriceMatrixUpdateLambda extends Lambda implements Function3 {

    public final PriceMatrixViewModel viewModel;

    public final View view;

    public PriceMatrixUpdateLambda(View view, PriceMatrixViewModel priceMatrixViewModel) {
        super(3);
        this.viewModel = priceMatrixViewModel;
        this.view = view;
    }

    @Override
    public final Object invoke(Object flagArg, Object outDateArg, Object returnDateArg) {
        // The casts and the unboxing throw if the arguments have other types or the flag is null.
        // The return date is not null-checked and may pass through as null.
        boolean booleanValue = ((Boolean) flagArg).booleanValue();
        LocalDateTime localDateTime = (LocalDateTime) outDateArg;
        LocalDateTime localDateTime2 = (LocalDateTime) returnDateArg;
        Intrinsics.checkNotNullParameter(localDateTime, "outDate");
        // The context is taken from the view on the calling thread, before launch, and the
        // coroutine captures it.
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        PriceMatrixViewModel priceMatrixViewModel = this.viewModel;
        // Using viewModelScope ties the job to the view model, so it is cancelled when the view
        // model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(priceMatrixViewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> SetTravelDatesJobKt.setTravelDatesJob(priceMatrixViewModel, booleanValue, context, localDateTime, localDateTime2, (kotlin.coroutines.Continuation) continuation));
        return Unit.INSTANCE;
    }
}
