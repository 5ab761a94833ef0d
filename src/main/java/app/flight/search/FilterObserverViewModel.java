/*
 * ViewModel that reacts to each FilterObserverData by launching a SearchResumeJob on the IO
 * dispatcher in its own scope. It also offers two static helpers that turn TimeConstraints and an
 * optional FlightTime into pairs of TimesViewItems for time-range filters. The departure helper
 * covers outbound start and arrival, and the return helper covers the return leg but requires all
 * four return limits to be set. The repositories, tracker, application and launcher are stored as
 * given, and SearchResumeJob receives the whole view model.
 */
package app.flight.search;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import app.analytics.TrackerDispatcher;
import app.flight.results.TimesViewItems;
import app.search.SearchRepository;
import app.search2.SearchFormRepository;
import constraints.FlightTime;
import constraints.Interval;
import constraints.TimeConstraints;
import constraints.TimeValidationConstraints;
import de.zalmebex.android.flight.app.FlightApplication;
import app.coroutines.CoroutineLauncher;

/**
 * As an Observer it can be registered on a LiveData of FilterObserverData. Every onChanged
 * launches a separate job, so values that arrive quickly can run several jobs at the same time.
 */
public final class FilterObserverViewModel extends ViewModel implements Observer {
   public final FlightApplication application;
   public final androidx.lifecycle.MutableLiveData filterData;
   public final CoroutineLauncher lock;
   public final SearchRepository filterRepository;
   public final SearchFormRepository searchRepository;
   public final TrackerDispatcher resultMapper;

   public FilterObserverViewModel(FlightApplication application, SearchFormRepository searchRepository, SearchRepository filterRepository, TrackerDispatcher resultMapper) {
      CoroutineLauncher launcher = new CoroutineLauncher(22);
      this.application = application;
      this.searchRepository = searchRepository;
      this.filterRepository = filterRepository;
      this.resultMapper = resultMapper;
      this.lock = launcher;
      // filterData starts with no value, so its observers get nothing until a value is set.
      this.filterData = new androidx.lifecycle.MutableLiveData();
   }

   /**
    * Builds the outbound start and arrival ranges. Each TimesViewItems holds three things: the
    * absolute interval from timeConstraints, the interval chosen in flightTime (null without
    * flightTime), and a bounded interval from timeBounds. In the bounded interval each null
    * bound falls back to the absolute limit. Example: absolute 100..500 with timeBounds min
    * 200 and max null gives bounded 200..500.
    */
   public static kotlin.Pair createDepartureRanges(TimeConstraints timeConstraints, FlightTime flightTime) {
      // The outbound absolute limits are primitive longs, so unlike the return helper no null
      // check is needed.
      long start1 = timeConstraints.minOutboundStartTime;
      long end1 = timeConstraints.maxOutboundStartTime;
      Interval absoluteTime = new Interval(start1, end1);
      Interval selectedTime = null;
      Interval currentTime;
      // The start range uses currentTime as its chosen interval; selectedTime stays null until it
      // is used for the arrival range.
      if (flightTime != null) {
         currentTime = flightTime.outboundStartInterval;
      } else {
         currentTime = null;
      }

      TimeValidationConstraints durationBoundsStart = timeConstraints.timeBounds;
      Interval boundedTime;
      // Without timeBounds, boundedTime is null rather than a copy of absoluteTime.
      if (durationBoundsStart != null) {
         Long bound = durationBoundsStart.minOutboundStartTime;
         // start1 and end1 are reused to hold the bounded values. They are reloaded from
         // timeConstraints before the arrival range is built, so no start bound carries over into
         // it.
         start1 = bound != null ? bound : start1;
         bound = durationBoundsStart.maxOutboundStartTime;
         end1 = bound != null ? bound : end1;
         boundedTime = new Interval(start1, end1);
      } else {
         boundedTime = null;
      }

      TimesViewItems startRange = new TimesViewItems(absoluteTime, currentTime, boundedTime);
      // This reset from timeConstraints is needed because the bounded block above may have
      // overwritten start1 and end1.
      start1 = timeConstraints.minOutboundArrivalTime;
      end1 = timeConstraints.maxOutboundArrivalTime;
      absoluteTime = new Interval(start1, end1);
      if (flightTime != null) {
         selectedTime = flightTime.outboundArrivalInterval;
      }

      if (durationBoundsStart != null) {
         Long bound = durationBoundsStart.minOutboundArrivalTime;
         start1 = bound != null ? bound : start1;
         bound = durationBoundsStart.maxOutboundArrivalTime;
         end1 = bound != null ? bound : end1;
         boundedTime = new Interval(start1, end1);
      } else {
         boundedTime = null;
      }

      TimesViewItems endRange = new TimesViewItems(absoluteTime, selectedTime, boundedTime);
      // first is the start range and second the arrival range.
      return new kotlin.Pair(startRange, endRange);
   }

   /**
    * Mirrors createDepartureRanges for the return leg. The four absolute return limits are
    * nullable Longs, each passed to checkNotNull. If any one of them is null the call throws and
    * returns nothing, even when the start range has already been built.
    */
   public static kotlin.Pair createReturnRanges(TimeConstraints timeConstraints, FlightTime flightTime) {
      Long minStart = timeConstraints.minReturnStartTime;
      kotlin.jvm.internal.Intrinsics.checkNotNull(minStart);
      long start1 = minStart;
      Long maxStart = timeConstraints.maxReturnStartTime;
      kotlin.jvm.internal.Intrinsics.checkNotNull(maxStart);
      long end1 = maxStart;
      Interval absoluteTime = new Interval(start1, end1);
      Interval selectedTime = null;
      Interval currentTime;
      if (flightTime != null) {
         currentTime = flightTime.returnStartInterval;
      } else {
         currentTime = null;
      }

      TimeValidationConstraints durationBoundsStart = timeConstraints.timeBounds;
      Interval boundedTime;
      if (durationBoundsStart != null) {
         Long bound = durationBoundsStart.minReturnStartTime;
         // Each bound falls back on its own. With absolute 100..900, min 300 and max null, the
         // bounded interval is 300..900.
         start1 = bound != null ? bound : start1;
         bound = durationBoundsStart.maxReturnStartTime;
         end1 = bound != null ? bound : end1;
         boundedTime = new Interval(start1, end1);
      } else {
         boundedTime = null;
      }

      // Like the departure helper, the start range takes currentTime and the arrival range takes
      // selectedTime; both are null when flightTime is null.
      TimesViewItems startRange = new TimesViewItems(absoluteTime, currentTime, boundedTime);
      Long minArrival = timeConstraints.minReturnArrivalTime;
      kotlin.jvm.internal.Intrinsics.checkNotNull(minArrival);
      start1 = minArrival;
      Long maxArrival = timeConstraints.maxReturnArrivalTime;
      kotlin.jvm.internal.Intrinsics.checkNotNull(maxArrival);
      end1 = maxArrival;
      absoluteTime = new Interval(start1, end1);
      if (flightTime != null) {
         selectedTime = flightTime.returnArrivalInterval;
      }

      if (durationBoundsStart != null) {
         Long bound = durationBoundsStart.minReturnArrivalTime;
         start1 = bound != null ? bound : start1;
         bound = durationBoundsStart.maxReturnArrivalTime;
         end1 = bound != null ? bound : end1;
         boundedTime = new Interval(start1, end1);
      } else {
         boundedTime = null;
      }

      TimesViewItems endRange = new TimesViewItems(absoluteTime, selectedTime, boundedTime);
      return new kotlin.Pair(startRange, endRange);
   }

   @Override
   public final void onChanged(Object value) {
      // The cast comes before the null check, so a value of another type throws ClassCastException
      // and null fails the parameter check.
      FilterObserverData data = (FilterObserverData) value;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
      // viewModelScope cancels the job when this ViewModel is cleared.
      kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
      this.lock.getClass();
      // The job runs on Dispatchers.IO and gets both the data and this view model; the lambda
      // ignores its scope argument.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new SearchResumeJob(data, this).run(c));
   }
}
