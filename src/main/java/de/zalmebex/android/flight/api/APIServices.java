/*
 * Holds the service directory as a map from names to APIService, filled either from a list or by
 * deserializing a discovery response through Gson. deserialize looks up each known name in the
 * response's data object through the shared context, so APIService's deserializer normalizes each
 * endpoint; it then strips '?' from route-style entries. get falls back to
 * DBUtils.defaultAPIServices() when it finds the map empty, so lookups on an unfilled instance
 * still resolve.
 */
package de.zalmebex.android.flight.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.zalmebex.android.flight.io.DBUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Класс представляет коллекцию запросов к сервису
 */

public class APIServices implements JsonDeserializer<APIServices>, Serializable {

  /*
   * Имена сервисов в ответе discovery
   */
  public static final String LEGAL = "flightAppconfig2";

  static final String APPCONFIG = "flightAppconfig";

  static final String AIRPORTS = "flightAirports";

  static final String ERRORREPORTS = "flightAppErrorReports";

  static final String ASSETS = "flightAssets";

  static final String DEEPLINKS = "flightDeeplinks";

  static final String NEARBYAIRPORTS = "flightNearbyAirports";

  static final String PRICEPREVIEW = "flightPricePreview";

  static final String SEARCH = "flightSearch";

  static final String SUGGESTER = "flightSuggester";

  static final String TINYIDLOOKUP = "flightTinyIdResolver";

  static final String TOPROUTES = "flightTopRoutes";

  static final String USER = "reiseUser";

  static final String VISIT_TRACKING = "reiseAnalytics";

  static final String IATACONVERSION = "reiseIataConversion";

  static final String HOTELDESTINATIONDETAILS = "hotelDestinationDetails";

  private final HashMap<String, APIService> serviceMap = new HashMap<>();

  @SuppressWarnings("unused")
  public APIServices(List<APIService> services) {
    this();

    this.putAll(services);
  }

  /**
   * Конструктор для десериализации.
   */
  public APIServices() {
  }

  public APIService get(String name) {
    // Defaults are loaded only when the map has no entry at all. A map holding even one key
    // receives no defaults, and a name missing from it returns null.
    if (this.isEmpty()) {
      this.putAll(DBUtils.defaultAPIServices());
    }

    return serviceMap.get(name);
  }

  public void put(String name, APIService service) {
    serviceMap.put(name, service);
  }

  private void putAll(java.util.List<APIService> services) {
    for (APIService service : services) {
      put(service.getName(), service);
    }
  }

  public boolean isEmpty() {
    return serviceMap.isEmpty();
  }

  /**
   * Получение всей коллекции сервисов,
   * обернутой в мапу
   *
   * @return мапинг сервисов
   */
  public Map<String, APIService> all() {
    // Returns the backing field itself, so changes made through it alter this directory.
    return serviceMap;
  }

  /**
   * Получение кол-ва сервисов
   *
   * @return кол-во сервисов
   */
  public int size() {
    // Counts only non-null values, so a name mapped to null through put is not counted, while
    // all() still contains it.
    int i = 0;

    for (APIService service : serviceMap.values()) {
      if (service != null) {
        i++;
      }
    }

    return i;
  }

  @Override
  public APIServices deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    if (json instanceof JsonObject) {
      APIServices services = new APIServices();

      JsonObject jsonObject = json.getAsJsonObject();
      // The 'status' key must be present. Only 200 fills the map; any other status returns an
      // empty instance, which get() later fills with defaults.
      int status = jsonObject.get("status").getAsInt();

      if (status == 200) {
        JsonElement data = jsonObject.get("data");

        if (data instanceof JsonObject) {
          JsonObject object = data.getAsJsonObject();

          services.addToServiceMap(AIRPORTS, object, context);
          services.addToServiceMap(APPCONFIG, object, context);
          services.addToServiceMap(ERRORREPORTS, object, context);
          services.addToServiceMap(ASSETS, object, context);
          services.addToServiceMap(DEEPLINKS, object, context);
          services.addToServiceMap(NEARBYAIRPORTS, object, context);
          // The entry is read normally, which adds '?', then every '?' is removed and the result
          // is stored raw. For example, "/price" becomes "/price?" and then "/price" again.
          services.addToServiceMap(PRICEPREVIEW, PRICEPREVIEW, true, object, context);
          services.addToServiceMap(SEARCH, object, context);
          services.addToServiceMap(SUGGESTER, object, context);
          services.addToServiceMap(TOPROUTES, object, context);
          services.addToServiceMap(VISIT_TRACKING, object, context);
          services.addToServiceMap(IATACONVERSION, object, context);
          services.addToServiceMap(USER, object, context);
          services.addToServiceMap(TINYIDLOOKUP, object, context);

          // эндпоинт сохраняется как есть, без '?'
          services.addToServiceMap(LEGAL, ASSETS, true, object, context);
          services.addToServiceMap(HOTELDESTINATIONDETAILS, HOTELDESTINATIONDETAILS, true, object, context);
        }
      }
      return services;
    }

    return null;
  }

  private void addToServiceMap(final String sName, final JsonObject object, final JsonDeserializationContext context) {
    addToServiceMap(sName, sName, false, object, context); // по стандарту
  }

  private void addToServiceMap(final String sName, final String sEndpoint) {
    APIService apiService = new APIService();
    apiService.setName(sName);
    apiService.setEndpoint(sEndpoint);
    serviceMap.put(sName, apiService);
  }

  private void addToServiceMap(final String sName, final String sEndpoint, final boolean asRoute, final JsonObject object, final JsonDeserializationContext context) {
    // The JSON key read is sEndpoint while the map key is sName, which is how one data entry can
    // be stored under another name. Setting the stripped value in raw mode keeps setEndpoint from
    // adding '?' back.
    APIService apiService = context.deserialize(object.get(sEndpoint), APIService.class);

    if (asRoute) {
      apiService.setEndpoint(apiService.getEndpoint().replaceAll("[?]", ""), true);
    }
    serviceMap.put(sName, apiService);
  }
}
