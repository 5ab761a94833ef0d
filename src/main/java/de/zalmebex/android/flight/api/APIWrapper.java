/*
 * Wraps the shared API singleton. Most methods forward a prepared parameter object to API.get();
 * others add logic on top. That logic covers SSO and user-service clients, blocking reactive
 * wrappers that run calls on the IO scheduler, bounded retry for service discovery, and Adjust
 * tracking with click de-duplication through the static API.lastClicks. It also fans price-preview
 * requests out over neighbouring dates. The held Context is passed to the search-results and
 * discovery calls. The blocking methods hold the calling thread until their result arrives.
 */
package de.zalmebex.android.flight.api;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.common.base.Optional;

import de.zalmebex.android.flight.NetworkState;
import de.zalmebex.android.flight.affe.Template;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.models.Deeplink;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.reise.utils.Util;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;

import reise.idealo.library.account.ApiSSO;
import reise.idealo.library.account.ApiUserService;
import reise.idealo.library.account.model.EnsureUser;

public class APIWrapper {
  private static final String TAG = APIWrapper.class.getName();
  private final Context context;

  public APIWrapper(Context context) {
    this.context = context;
  }

  private boolean useProductionSSO() {
    return true;
  }

  public ApiSSO getSsoApi(){
    // Builds a new client on each call from the shared OkHttp client, then replaces its baseUrl
    // with what API.ssoUrl returns for the default one.
    ApiSSO api = new ApiSSO(API.get().okHttpClient(), useProductionSSO());
    api.baseUrl = API.get().ssoUrl(api.baseUrl);
    return api;
  }

  public ApiUserService getUserServiceApi(){
    // Same pattern as getSsoApi, with the base URL passed through API.userServiceUrl.
    ApiUserService api = new ApiUserService(API.get().okHttpClient(), useProductionSSO());
    api.baseUrl = API.get().userServiceUrl(api.baseUrl);
    return api;
  }

  /**
   * Проверка, что клик ещё не учитывался; клик запоминается
   *
   * @param click клик
   * @return результат проверки
   * @see API#lastClicks
   */
  public boolean isUniqueClick(Click click) {
    // The result is taken before the add. The first call with a given click returns true, and
    // later calls with an equal click (same flight, session, shopId and cluster) return false,
    // since collection contains checks use equals. The click is added even when it is already
    // present.
    boolean result = !API.lastClicks.contains(click);

    API.lastClicks.add(click);

    return result;
  }

  /**
   * Value object identifying one booking click. Equality and hash cover all four fields, with two
   * nulls counted as equal; isUniqueClick relies on this.
   */
  public static final class Click {
    public Flight flight;

    public Session session;

    public long shopId;

    public String cluster;

    @Override
    public final boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof Click)) {
        return false;
      }
      final Click other = (Click) o;
      final Object this$flight = this.flight;
      final Object other$flight = other.flight;
      if (this$flight == null ? other$flight != null : !this$flight.equals(other$flight)) {
        return false;
      }
      final Object this$session = this.session;
      final Object other$session = other.session;
      if (this$session == null ? other$session != null : !this$session.equals(other$session)) {
        return false;
      }
      if (this.shopId != other.shopId) {
        return false;
      }
      final Object this$cluster = this.cluster;
      final Object other$cluster = other.cluster;
      if (this$cluster == null ? other$cluster != null : !this$cluster.equals(other$cluster)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      final int PRIME = 59;
      int result = 1;
      final Object $flight = this.flight;
      result = result * PRIME + ($flight == null ? 43 : $flight.hashCode());
      final Object $session = this.session;
      result = result * PRIME + ($session == null ? 43 : $session.hashCode());
      final long $shopId = this.shopId;
      // Folds the 64-bit shopId into an int by XORing its high and low halves. For example, shopId
      // (1L<<32)|5 gives 1^5 = 4; null fields add 43 instead.
      result = result * PRIME + (int) ($shopId >>> 32 ^ $shopId);
      final Object $cluster = this.cluster;
      result = result * PRIME + ($cluster == null ? 43 : $cluster.hashCode());
      return result;
    }

    @Override
    public final String toString() {
      return "APIWrapper.Click(flight=" + flight + ", session=" + session + ", shopId=" + shopId + ", cluster=" + cluster + ")";
    }

    public final void setFlight(Flight flight) {
      this.flight = flight;
    }

    public final void setSession(Session session) {
      this.session = session;
    }

    public final void setShopId(long shopId) {
      this.shopId = shopId;
    }

    public final void setCluster(String cluster) {
      this.cluster = cluster;
    }
  }

  /**
   * Начало сессии
   *
   * @return новая сессия
   */
  public Session startNewSession() {
    return API.get().startNewSession();
  }

  /**
   * Получение идентификатора поиска
   *
   * @param parameter параметр с настройками
   * @return идент-тор поиска
   * @see InitSearchAPIParameter
   */
  public String initSearch(final InitSearchAPIParameter parameter) throws IOException {
    return API.get().initSearch(parameter);
  }

  /**
   * Старт поиска
   *
   * @param parameter параметры с настройками
   * @return ответ сервиса
   * @see StartSearchAPIParameter
   */
  public String startSearch(final StartSearchAPIParameter parameter) throws IOException {
    return API.get().startSearch(parameter);
  }

  /**
   * Получение результатов поиска
   *
   * @param flightId  id рейса
   * @param parameter параметр с настройками
   * @return прогресс поиска с id рейса
   */
  public SearchProgress resultsSearch(long flightId, final ResultsSearchAPIParameter parameter) throws InterruptedIOException {
    SearchProgress updateSearch = API.get().resultsSearch(context, parameter);
    // Wraps the generic progress so the caller's flightId travels with the result; this method
    // does not send the id in the request.
    FlightSearchProgress searchProgress = new FlightSearchProgress(updateSearch);
    searchProgress.setFlightId(flightId);

    return searchProgress;
  }

  /**
   * Получение редиректа
   *
   * @param parameter параметры с настройками
   * @return редирект
   * @see LeadoutAPIParameter
   */
  public Deeplink renewDeepLink(final LeadoutAPIParameter parameter) {
    return API.get().renewDeepLink(parameter);
  }

  public Template loadAffeTemplate(final AffeAPIParameter parameter) throws IOException {
    return API.get().affeLoadTemplate(parameter);
  }

  /**
   * Отслеживание посещений
   *
   * @param parameter параметр с настройками,
   *                  справочные данные
   * @see VisitTrackingAPIParameter
   */
  public void trackUserVisit(final VisitTrackingAPIParameter parameter) {
    API.get().trackVisit(parameter);
  }

  public Optional<EnsureUser> loadEnsureUser(String identityToken, WeakReference<Context> context) {
    EnsureUser ensureUser = getUserServiceApi()
            .fetchEnsuredUser(identityToken, context, 3);
    // A null from the user service becomes Optional.absent(), so callers always get an Optional.
    if (ensureUser != null) {
      return Optional.of(ensureUser);
    }
    return Optional.absent();
  }

  /**
   * Вызов service discovery
   *
   * @param networkState состояние сети
   * @return набор сервисов, если он получен
   */
  public Optional<APIServices> loadAPIServicesFromDiscoveryService(NetworkState networkState) {

    // Runs discovery with 3 attempts on the IO scheduler but waits for it with blockingGet, so the
    // caller's thread blocks for the whole retry sequence.
    return Single.defer(() -> Single.just(this.callDiscoveryService(networkState, 3))).subscribeOn(Schedulers.io()).blockingGet();
  }

  /**
   * Вызов Discovery Service; без сети повторяет попытку раз в секунду
   *
   * @param networkState состояние сети
   * @param retry        оставшееся число попыток
   * @return набор сервисов
   */
  private Optional<APIServices> callDiscoveryService(final NetworkState networkState, final int retry) {
    // retry counts the attempts left. With 3 on a device that stays offline, the checks at 3, 2
    // and 1 each sleep one second, and the call with 0 returns absent, about three seconds in all.
    if (0 == retry) {
      return Optional.absent();
    }

    if (networkState.isOnline()) {
      // Once online, the network call is made a single time and its result is returned, absent if
      // null, with no further retries.
      APIServices apiServices = API.get().makeDiscoveryCall(context, "https://discovery.flights.example/discover/production");

      return Optional.fromNullable(apiServices);
    }

    try {
      TimeUnit.SECONDS.sleep(1);
      // An interrupt during the sleep ends the retries and falls through to absent.
      return callDiscoveryService(networkState, (retry - 1));
    } catch (InterruptedException ignored) {
    }

    return Optional.absent();
  }

  public void trackDeeplink(final Context context, final FlightUser flightUser, final Session session, final Flight flight, final String cluster, final long shopId, final float revenue, final String currency) {
    // Nothing is tracked unless the user allows campaign data. Inside that check, the revenue
    // event fires only for the first of a set of equal clicks, while the click event fires every
    // time.
    if (flightUser.allows(context, Util.Permission.SEND_CAMPAIGN_DATA)) {
      final APIWrapper.Click click = new APIWrapper.Click();
      click.setCluster(cluster);
      click.setFlight(flight);
      click.setSession(session);
      click.setShopId(shopId);

      if (isUniqueClick(click)) {
        AdjustEvent event = new AdjustEvent("<adjust_revenue_event_token>");
        // Revenue is rounded up to a whole number, e.g. 12.01 is sent as 13.
        event.setRevenue((int) Math.ceil(revenue), currency);

        Adjust.trackEvent(event);
      }

      Adjust.trackEvent(new AdjustEvent("<adjust_click_event_token>"));
    }
  }

  public ArrayList<Pair<String, String>> requestOnewayPricesForOutboundDateMinusTwoDays(String originIata, String destinationIata, DateTime date, APIServices services, Session session) {
    // Makes a single request for the date two days before date, e.g. an outbound date on the 10th
    // queries the 8th. It collects every emitted pair into one list and blocks until the stream
    // completes.
    final PricePreviewAPIParameter p = new PricePreviewAPIParameter(services, session, originIata, destinationIata, date.minusDays(2));
    final ArrayList<Pair<String, String>> list = Single.defer(() -> API.get().pricePreview(p).collectInto(new ArrayList<Pair<String, String>>(), ArrayList::add)).subscribeOn(Schedulers.io()).blockingGet();
    new StringBuilder("PRICE_MATRIX API.requestOnewayPricesForOutboundDateMinusTwoDays list=").append(list);
    return list;
  }

  public HashMap<DateTime, ArrayList<Pair<String, String>>> requestReturnPricesForOutboundDatePlusMinusTwoDays(String originIata, String destinationIata, DateTime date, APIServices services, Session session) {
    return requestPricesForDate(true, originIata, destinationIata, date, services, session);
  }

  public HashMap<DateTime, ArrayList<Pair<String, String>>> requestOutboundPricesForReturnDatePlusMinusTwoDays(String originIata, String destinationIata, DateTime date, APIServices services, Session session) {
    // Swaps origin and destination before delegating, so the return leg's route is queried with
    // isReturn set to false.
    return requestPricesForDate(false, destinationIata, originIata, date, services, session);
  }

  private HashMap<DateTime, ArrayList<Pair<String, String>>> requestPricesForDate(boolean isReturn, String originIata, String destinationIata, DateTime date, APIServices services, Session session) {
    // Five parameters covering date-2 through date+2, in order, all with the same route and
    // isReturn flag.
    final PricePreviewAPIParameter[] params = new PricePreviewAPIParameter[]{
            new PricePreviewAPIParameter(services, session, isReturn, originIata, destinationIata, date.minusDays(2)),
            new PricePreviewAPIParameter(services, session, isReturn, originIata, destinationIata, date.minusDays(1)),
            new PricePreviewAPIParameter(services, session, isReturn, originIata, destinationIata, date),
            new PricePreviewAPIParameter(services, session, isReturn, originIata, destinationIata, date.plusDays(1)),
            new PricePreviewAPIParameter(services, session, isReturn, originIata, destinationIata, date.plusDays(2))};
    // concatArray subscribes to each deferred request only after the previous one completes, so
    // the five calls run one after another on the IO scheduler, not in parallel. Each zip pairs a
    // parameter's getDate() with the full list of its price pairs. collectInto always emits, so a
    // date with no prices still gets an entry with an empty list. An error in any request stops
    // the chain and is rethrown by blockingGet.
    return Observable.concatArray(
            Observable.defer(() ->
                    Observable.zip(
                            Observable.just(params[0].getDate()),
                            API.get().pricePreview(params[0]).collectInto(new ArrayList<Pair<String, String>>(), ArrayList::add).toObservable(),
                            Pair::of
                    )
            ),
            Observable.defer(() ->
                    Observable.zip(
                            Observable.just(params[1].getDate()),
                            API.get().pricePreview(params[1]).collectInto(new ArrayList<Pair<String, String>>(), ArrayList::add).toObservable(),
                            Pair::of
                    )
            ),
            Observable.defer(() ->
                    Observable.zip(
                            Observable.just(params[2].getDate()),
                            API.get().pricePreview(params[2]).collectInto(new ArrayList<Pair<String, String>>(), ArrayList::add).toObservable(),
                            Pair::of
                    )
            ),
            Observable.defer(() ->
                    Observable.zip(
                            Observable.just(params[3].getDate()),
                            API.get().pricePreview(params[3]).collectInto(new ArrayList<Pair<String, String>>(), ArrayList::add).toObservable(),
                            Pair::of
                    )
            ),
            Observable.defer(() ->
                    Observable.zip(
                            Observable.just(params[4].getDate()),
                            API.get().pricePreview(params[4]).collectInto(new ArrayList<Pair<String, String>>(), ArrayList::add).toObservable(),
                            Pair::of
                    )
            )
    ).collectInto(new HashMap<DateTime, ArrayList<Pair<String, String>>>(), (r, pair) -> r.put(pair.getLeft(), pair.getRight())).subscribeOn(Schedulers.io()).blockingGet();
  }
}
