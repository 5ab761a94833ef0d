/*
 * Collects airport suggestions under string keys, keeping one list per key in insertion order with
 * no duplicates. add without a key, addAll and the iterator all use the single "default" key. The
 * static load methods build an API parameter from a text filter, or from a coordinate and radius,
 * and return what the API's suggest call yields. As a Gson deserializer, deserialize reads three
 * response shapes. A top-level "groups" array has city items whose subitem ids are looked up in
 * the database, blocking, and filed under "input (country)" keys. A "data.airports.items" array is
 * built field by field. A "data.airports.groups" array is merged into the default list.
 */
package de.zalmebex.android.flight.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.api.API;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.api.SuggestAirportAPIParameter;
import de.zalmebex.android.flight.io.Database;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SuggestedAirports implements JsonDeserializer<SuggestedAirports>, Iterable<Airport> {
	private static final String TAG = SuggestedAirports.class.getName();
	private static final String DEFAULT = "default";
	/**
	 * Maps each group key to its airports. getMap hands out this same map, so changes made through
	 * it alter this instance.
	 */
	private final HashMap<String,ArrayList<Airport>> airports;

	public HashMap<String,ArrayList<Airport>> getMap() {
		return this.airports;
	}

	public SuggestedAirports() {
		this.airports = new HashMap<>();
	}

	/**
	 * Counts keys, not airports: a default list holding five airports gives 1.
	 */
	public int size() {
		return this.airports.size();
	}

	@Override
	public Iterator<Airport> iterator() {
		// Only the default group is visited. Lists filed under other keys through add(airport, id)
		// are reachable only via getMap.
		ArrayList<Airport> arrayList = this.airports.get(DEFAULT);
		return arrayList == null ? new ArrayList<Airport>().iterator() : arrayList.iterator();
	}

	/**
	 * Returns true even when every airport was already present and nothing was added.
	 */
	public boolean addAll(Collection<? extends Airport> collection) {
		for (Airport airport : collection) {
			this.add(airport);
		}
		return true;
	}

	public boolean add( Airport airport ) {
		return this.add( airport, DEFAULT );
	}
	/**
	 * The list for a key is created on first use. contains is a linear scan using Airport.equals,
	 * so a repeat airport under the same key returns false, while the same airport under another
	 * key is still stored.
	 */
	public boolean add(Airport airport, String id) {
		ArrayList<Airport> arrayList = this.airports.get(id);
		if (arrayList == null) {
			arrayList = new ArrayList<>();
			this.airports.put(id, arrayList);
		}
		return arrayList.contains(airport) ? false : arrayList.add(airport);
	}

	/**
	 * A null or empty filter returns an empty instance without calling the API. If the call
	 * throws, the exception is dropped and the empty instance is returned.
	 */
	static public SuggestedAirports load( String filter, APIServices service,Session session) {
		SuggestedAirports sugges = new SuggestedAirports();
		if (filter == null || filter.isEmpty()) {
			return sugges;
		}
        try {
            sugges = API.get().suggest(new SuggestAirportAPIParameter(filter,service,session));
        } catch (Exception e) {
        }
        return sugges;
	}

	/**
	 * Unlike the text variant, this returns null when the call throws, so callers must handle
	 * null.
	 */
	static public SuggestedAirports load(double longitude, double lattitude,  int radius ,  APIServices service,Session session) {
		SuggestedAirports sugges = null;
        try {
            sugges = API.get().suggest(new SuggestAirportAPIParameter(longitude, lattitude, radius , service,session));
        } catch (Exception e) {
        	e.getLocalizedMessage();
        	return null;
        }
        return sugges;
	}

	/**
	 * Deserializes each element through the context as an Airport and appends it to the list for
	 * type, creating that list on first use. Duplicates are kept here and are only dropped later
	 * by add.
	 */
	private void deserializeItems(String type, JsonArray items, JsonDeserializationContext context, HashMap<String,List<Airport>> filtered) {
		int i = 0;
		for (int l = items.size(); i < l; ++i) {
			Airport airport = context.deserialize(items.get(i), Airport.class);
			List<Airport> list = filtered.get(type);
			if (list == null) {
				list = new ArrayList<>();
				filtered.put(type, list);
			}
			list.add(airport);
		}
	}

	/**
	 * Each branch returns a fresh instance, which is empty when the expected arrays or objects are
	 * absent.
	 */
	@Override
	public SuggestedAirports deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		SuggestedAirports sugges = new SuggestedAirports();
		// try first for direct result object
		if (json instanceof JsonObject) {
			JsonObject jsonObject = json.getAsJsonObject();
			JsonElement groups2 = jsonObject.get("groups");
			// When a top-level "groups" array exists, this branch always returns, and the "data"
			// path is never read.
			if (groups2 != null && groups2 instanceof JsonArray) {
				JsonArray groups3 = groups2.getAsJsonArray();
				int groupSize = groups3.size();
				if (groupSize == 0) {
					return sugges;
				}
				for (int i = 0; i < groupSize; ++i) {
					JsonElement groupElement = groups3.get(i);
					if (groupElement instanceof JsonObject) {
						JsonObject group = groupElement.getAsJsonObject();
						String type = group.get("type").getAsString();
						// Only "city" groups are read. Within them, items that are not objects, or
						// whose subitems are not a non-empty array, are skipped.
						if ("city".equals(type)) {
							JsonElement itemsElement = group.get("items");
							if (itemsElement instanceof JsonArray) {
								JsonArray itemsArray = itemsElement.getAsJsonArray();
								int itemsArraySize = itemsArray.size();
								if (itemsArraySize == 0) {
									continue;
								}
								for (int k = 0; k < itemsArraySize; ++k) {
									JsonElement item = itemsArray.get(k);
									if (!(item instanceof JsonObject)) {
										continue;
									}
									JsonObject itemObset = item.getAsJsonObject();
									String itemObInputElement = itemObset.get("input").getAsString();
									String itemObCountryElement = itemObset.get("country").getAsString();
									JsonElement subItemsJsonElement = itemObset.get("subitems");
									if (!(subItemsJsonElement instanceof JsonArray)) {
										continue;
									}
									JsonArray subItemsJsonArray = subItemsJsonElement.getAsJsonArray();
									int subItemsJsonArraySize = subItemsJsonArray.size();
									if (subItemsJsonArraySize == 0) {
										continue;
									}
									for (int l = 0; l < subItemsJsonArraySize; ++l) {
										JsonElement subItemob = subItemsJsonArray.get(l);
										if (subItemob instanceof JsonObject) {
											JsonObject subItemJsonObject = subItemob.getAsJsonObject();
											String iataCode = subItemJsonObject.get("id").getAsString();

											// Blocks the calling thread until the lookup on the io
											// scheduler finishes, once per subitem id. Input
											// "Berlin" with country "Germany" files the airport
											// under "Berlin (Germany)".
											Airport airport = Database.selectAirport(FlightApplication.get(),iataCode).subscribeOn(Schedulers.io()).blockingGet();
											sugges.add(airport,itemObInputElement+" ("+itemObCountryElement+")");
										}
									}
								}
							}
						}
					}
				}
				return sugges;
			}
			JsonElement jsonElement = jsonObject.get("data");
			if (!(jsonElement instanceof JsonObject)) return sugges;

			JsonElement jAirports = jsonElement.getAsJsonObject().get("airports");
			if (!(jAirports instanceof JsonObject)) return sugges;
			JsonElement groups = jAirports.getAsJsonObject().get("groups");
			// An absent or JSON-null "groups" falls back to the flat "items" list, where each
			// airport is built by hand from its fields.
			if (groups == null || groups instanceof JsonNull) {
				JsonElement items = jAirports.getAsJsonObject().get("items");
				if (!(items instanceof JsonArray)) return sugges;
				JsonArray jArray = items.getAsJsonArray();
				int i = 0;
				for (int l = jArray.size(); i < l; ++i) {
					JsonElement jArrayItem = jArray.get(i);
					if ( jArrayItem instanceof JsonObject == false ) continue;
					Airport airport = new Airport();
					JsonObject jsonObj = jArrayItem.getAsJsonObject();
					airport.setName( jsonObj.get("name").getAsString() );
					airport.setIata(jsonObj.get("iata").getAsString());
					airport.setCountryName( jsonObj.get("country").getAsString() );
					String city = jsonObj.get("city").getAsString();
					City cityObj = new City();
					cityObj.setName( city );
					airport.setCity(cityObj);
					// A true isMetroCode flag is stored as 1 and false as 0.
					airport.setMetroCode(jsonObj.get("isMetroCode").getAsBoolean() ? 1 : 0);
					sugges.add(airport);

				}
			} else if (groups instanceof JsonArray) {
				HashMap <String,List<Airport>> filtered = new HashMap<>();

				JsonArray groupsArray = groups.getAsJsonArray();
				int i = 0;
				for (int l = groupsArray.size(); i < l; ++i) {
					JsonElement groupElement = groupsArray.get(i);
					if (groupElement instanceof JsonObject == false) continue;
					JsonObject jsonGroupObject = groupElement.getAsJsonObject();
					String type = jsonGroupObject.get("type").getAsString();
					JsonElement itemsElement = jsonGroupObject.get("items");
					if (!(itemsElement instanceof JsonArray)) continue;
					sugges.deserializeItems(type, itemsElement.getAsJsonArray(), context, filtered);
				}
				List<Airport> airports;
				// Merge order is code, then airport, then country. Because add drops repeats, an
				// airport found in both the code and airport groups keeps its position from the
				// code group. Groups of any other type are deserialized but never merged.
				if ((airports = filtered.get("code")) != null) {
					sugges.addAll(airports);
				}
				if ((airports = filtered.get("airport")) != null) {
					sugges.addAll(airports);
				}
				if ((airports = filtered.get("country")) != null) {
					sugges.addAll(airports);
				}
			}
		}

		return sugges;
	}
}
