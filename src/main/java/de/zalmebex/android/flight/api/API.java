package de.zalmebex.android.flight.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.affe.FormDefinition;
import de.zalmebex.android.flight.affe.Template;
import de.zalmebex.android.flight.models.Airport;
import de.zalmebex.android.flight.models.Airports;
import de.zalmebex.android.flight.models.Deeplink;
import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.Offer;
import de.zalmebex.android.flight.models.Result;
import de.zalmebex.android.flight.models.ResultStorage;
import de.zalmebex.android.flight.models.Shop;
import de.zalmebex.android.flight.models.SuggestedAirports;
import de.zalmebex.android.flight.models.Trip;
import de.zalmebex.android.flight.models.TripBahn;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The HTTP client of the flight backend: the old query protocol that the APIParameter classes
 * build, answered as JSON and read by the models' own deserializers. Blocking calls; the callers
 * run them off the main thread.
 */
public class API implements WebserviceCommunicator {

    /**
     * The setting file and keys of the API's credentials, of the discovery URL and of the sign-in URL; the
     * credentials are empty unless set.
     */
    static final String SETTINGS = "flight_app_settings";
    static final String SETTING_USER = "apiUser";
    static final String SETTING_PASS = "apiPass";
    static final String SETTING_DISCOVERY_URL = "discoveryUrl";
    static final String SETTING_SSO_URL = "ssoUrl";
    static final String SETTING_USER_SERVICE_URL = "userServiceUrl";

    private static final MediaType MEDIA_TYPE_APPLICATION_JSON = MediaType.parse("application/json");

    /**
     * The deeplink clicks already counted in this run.
     */
    static final Set<APIWrapper.Click> lastClicks = Collections.synchronizedSet(new HashSet<>());

    private static API instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(APIServices.class, new APIServices())
            .registerTypeAdapter(APIService.class, new APIService())
            .registerTypeAdapter(SearchAPIResponse.class, new SearchAPIResponse())
            .registerTypeAdapter(SearchProgress.class, new SearchProgress())
            .registerTypeAdapter(Result.class, new Result())
            .registerTypeAdapter(Trip.class, new Trip())
            .registerTypeAdapter(TripBahn.class, new TripBahn())
            .registerTypeAdapter(Offer.class, new Offer())
            .registerTypeAdapter(Shop.class, new Shop())
            .registerTypeAdapter(Deeplink.class, new Deeplink())
            .registerTypeAdapter(Flight.class, new Flight())
            .registerTypeAdapter(ResultStorage.class, new ResultStorage())
            .registerTypeAdapter(SuggestedAirports.class, new SuggestedAirports())
            .registerTypeAdapter(Airports.class, Airports.get())
            .registerTypeAdapter(Template.class, new Template())
            .registerTypeAdapter(FormDefinition.class, new FormDefinition())
            .create();

    public static synchronized API get() {
        if (instance == null) {
            instance = new API();
        }
        return instance;
    }

    public static int[] user() {
        return setting(SETTING_USER, "").codePoints().toArray();
    }

    public static int[] pass() {
        return setting(SETTING_PASS, "").codePoints().toArray();
    }

    private static String setting(String key, String defaultValue) {
        SharedPreferences prefs = FlightApplication.get().getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    /**
     * The sign-in service's base URL: the setting's, when there is one, else the given one.
     */
    public String ssoUrl(String defaultUrl) {
        return setting(SETTING_SSO_URL, defaultUrl);
    }

    /**
     * The user service's base URL: the setting's, when there is one, else the given one.
     */
    public String userServiceUrl(String defaultUrl) {
        return setting(SETTING_USER_SERVICE_URL, defaultUrl);
    }

    public OkHttpClient okHttpClient() {
        return client;
    }

    @Override
    public Session startNewSession() {
        return new Session(UUID.randomUUID().toString());
    }

    /**
     * The id of the new search, "" when the server refused it.
     */
    public String initSearch(InitSearchAPIParameter parameter) throws IOException {
        return gson.fromJson(load(parameter.url()), SearchAPIResponse.class).getSid();
    }

    public String startSearch(StartSearchAPIParameter parameter) throws IOException {
        return gson.fromJson(load(parameter.url()), SearchAPIResponse.class).getSid();
    }

    /**
     * Stores the offers of the answer for the parameter's flight and returns the search's progress;
     * NO_API when the server cannot be reached.
     */
    public SearchProgress resultsSearch(Context context, ResultsSearchAPIParameter parameter) throws InterruptedIOException {
        final JsonElement json;
        try {
            json = JsonParser.parseString(load(parameter.url()));
        } catch (InterruptedIOException e) {
            throw e;
        } catch (IOException e) {
            return SearchProgress.NO_API;
        }
        if (json.isJsonObject() && json.getAsJsonObject().has("offers")) {
            gson.newBuilder()
                    .registerTypeAdapter(Clusters.class, new Clusters(context, parameter.getFlightId()))
                    .create()
                    .fromJson(json, Clusters.class);
        }
        return gson.fromJson(json, SearchProgress.class);
    }

    /**
     * The shop's booking link of an offer; on a failed call a link that holds the error.
     */
    public Deeplink renewDeepLink(LeadoutAPIParameter parameter) {
        try {
            return gson.fromJson(load(parameter.url()), Deeplink.class);
        } catch (IOException e) {
            return new Deeplink(e.getMessage(), null);
        }
    }

    public Template affeLoadTemplate(AffeAPIParameter parameter) throws IOException {
        // Template's deserializer reads the answer's "template" member itself.
        return gson.fromJson(load(parameter.url()), Template.class);
    }

    @Override
    public void trackVisit(VisitTrackingAPIParameter parameter) {
        parameter.toJsonString(document -> {
            Request request = new Request.Builder()
                    .url(parameter.url())
                    .post(RequestBody.create(MEDIA_TYPE_APPLICATION_JSON, document))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                response.isSuccessful();
            } catch (IOException e) {
                // the visit stays buffered by the caller
            }
        });
    }

    /**
     * The endpoints of the services; null when the discovery answers no list. The discovery URL of
     * the settings, when there is one, takes the given one's place.
     */
    @Override
    public APIServices makeDiscoveryCall(Context context, String value) {
        try {
            return gson.fromJson(load(setting(SETTING_DISCOVERY_URL, value)), APIServices.class);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public Pair<Flight, ResultStorage> tinyIdLookup(TinyIdLookupAPIParameter parameter) throws IOException {
        JsonElement json = JsonParser.parseString(load(parameter.url()));
        return Pair.of(gson.fromJson(json, Flight.class), gson.fromJson(json, ResultStorage.class));
    }

    public SuggestedAirports suggest(SuggestAirportAPIParameter parameter) throws IOException {
        return gson.fromJson(load(parameter.url()), SuggestedAirports.class);
    }

    /**
     * The airport's data from the static airport service, null when it does not know it.
     */
    public Airport airport(APIServices services, Session session, String iata) throws IOException {
        Airports airports = gson.fromJson(load(new StaticAirportDataAPIParameter(services, session, iata).url()), Airports.class);
        return airports == null ? null : airports.get(iata);
    }

    /**
     * The prices of the days of the price preview as pairs of day ("yyyy-MM-dd") and whole price,
     * read from the service's list of {date, price_outbound | price_return | price}.
     */
    public Observable<Pair<String, String>> pricePreview(PricePreviewAPIParameter parameter) {
        return Observable.defer(() -> {
            JsonArray days = JsonParser.parseString(load(parameter.url())).getAsJsonArray();
            return Observable.fromIterable(days).map(day -> {
                JsonObject object = day.getAsJsonObject();
                String date = object.has("date") ? object.get("date").getAsString() : "";
                String price = "";
                for (String key : new String[]{"price_return", "price_outbound", "price"}) {
                    if (object.has(key) && !object.get(key).isJsonNull()) {
                        price = String.valueOf(Math.round(object.get(key).getAsDouble()));
                        break;
                    }
                }
                return Pair.of(date, price);
            });
        });
    }

    /**
     * The hotel short info of the destination: the hotel site's link and the cheapest price.
     */
    public Maybe<HotelDestinationDetails> cheapestHotelPrice(HotelDestinationDetailsAPIParameter parameter) {
        return Maybe.fromCallable(() -> gson.fromJson(load(parameter.url()), HotelDestinationDetails.class));
    }

    private String load(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().string();
        }
    }

    /**
     * The hotel short info of a destination.
     */
    public static class HotelDestinationDetails {
        public String url;
        public Float price;
    }
}
