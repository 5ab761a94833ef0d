/*
 * One Function1 class whose kind picks a timer or event action on a FlightResultListViewModel; the
 * timer kinds take a Number and the event kinds a DialogInterface. The restart kind hands its
 * ProgressTimerTask a kind 1 instance of this same class, which cancels the timer and posts the
 * final ProgressData when it is invoked.
 */
package app.flight.search;

import android.content.DialogInterface;
import flight.deals.ProgressTimerTask;
import java.util.Timer;
import app.progress.ProgressData;

/**
 * FlightResultListViewModel actions chosen by kind. Kinds 0 and 1 stop the polling timer and send
 * ProgressData(8, 100). Kind 2 restarts polling from the given progress. Kind 4 sends
 * dialogEvent; kind 3 and any other kind send navigationEvent.
 */
public final class TimerActionFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final int kind;
   public final FlightResultListViewModel viewModel;

   public TimerActionFunction(FlightResultListViewModel viewModel, int kind) {
      super(1);
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      // The number is read only to force the cast; a non-Number argument throws
      // ClassCastException.
      case 0: {
         ((Number)value).intValue();
         FlightResultListViewModel fragment = this.viewModel;
         Timer timer = fragment.pollingTimer;
         if (timer != null) {
            timer.cancel();
         }

         // postValue, not setValue, so this kind may be called off the main thread; observers
         // receive the value later on the main thread.
         fragment.snackbarEvent.postValue(new ProgressData(8, 100));
         return kotlin.Unit.INSTANCE;
      }
      case 1: {
         ((Number)value).intValue();
         FlightResultListViewModel fragment = this.viewModel;
         Timer timer = fragment.pollingTimer;
         if (timer != null) {
            timer.cancel();
         }

         fragment.snackbarEvent.postValue(new ProgressData(8, 100));
         return kotlin.Unit.INSTANCE;
      }
      case 2: {
         int progress = ((Number)value).intValue();
         FlightResultListViewModel fragment = this.viewModel;
         Timer timer = fragment.pollingTimer;
         // Any running timer is cancelled first, so a restart never leaves the old timer running;
         // the new timer is stored before it is scheduled.
         if (timer != null) {
            timer.cancel();
         }

         (fragment.pollingTimer = new Timer()).scheduleAtFixedRate(new ProgressTimerTask(fragment, progress, 95, new TimerActionFunction(fragment, 1)), 0L, 900L);
         return kotlin.Unit.INSTANCE;
      }
      case 3:
         // The dialog kinds only null-check the dialog and neither dismiss nor cancel it; setValue
         // needs the main thread.
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DialogInterface)value, "it");
         this.viewModel.navigationEvent.setValue(Boolean.TRUE);
         return kotlin.Unit.INSTANCE;
      case 4:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DialogInterface)value, "it");
         this.viewModel.dialogEvent.setValue(Boolean.TRUE);
         return kotlin.Unit.INSTANCE;
      // Same effect as kind 3.
      default:
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DialogInterface)value, "it");
         this.viewModel.navigationEvent.setValue(Boolean.TRUE);
         return kotlin.Unit.INSTANCE;
      }
   }
}
