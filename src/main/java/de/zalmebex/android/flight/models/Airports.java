package de.zalmebex.android.flight.models;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.api.API;
import de.zalmebex.android.flight.api.APIServices;
import de.zalmebex.android.flight.api.Session;
import de.zalmebex.android.flight.io.Database;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A runtime registry of airports keyed by IATA code. Only get and put take the lock; other
 * inherited map methods run without it.
 */
public class Airports extends HashMap<String, Airport> implements JsonDeserializer<Airports> {

    /**
     * Read and write locks come from one instance, so a put waits for readers and blocks new
     * reads.
     */
    private static final Airports instance = new Airports();

    // Read and write locks must come from the same lock to exclude each other
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
    private final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();

    public static Airports get() {
        return instance;
    }

    private Airports() {
    }

    @Override
    public Airport get(final Object key) {
        readLock.lock();
        try {
            // return a placeholder if no matching airport has been stored
            Airport airport = super.get(key);
            // Each miss returns a fresh, unstored Airport, so callers never get null but must not
            // expect identity across misses.
            return airport == null ? new Airport() : airport;
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public Airport put(final String key, final Airport value) {
        writeLock.lock();
        try {
            return super.put(key, value);
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Retrieves airport stored locally or alternatively requests it from an API endpoint.
     * Stores a locally found airport in the runtime registry.
     *
     * @param activity {FragmentActivity} the calling activity context.
     * @param api {APIServices} the API services.
     * @param session {Session} the API session.
     * @param iata {String} airport IATA identifier.
     * @param <T> type{@link Airport}.
     * @return the queried airport object.
     */
    public <T extends Airport> T load(final FragmentActivity activity, final APIServices api, final Session session, final String iata) {
        // The local database is tried first, and only a hit from it is stored in the registry.
        Airport airport = Database.selectAirport(FlightApplication.get(), iata).blockingGet();
        if (airport != null) {
            put(iata, airport);
            return (T) airport;
        }

        if (api != null) {
            try {
                // The API result is returned but not stored. A failed call is swallowed and
                // returns null.
                airport = API.get().airport(api, session, iata);
            } catch (Exception e) {
            }
            // The unchecked cast only fails at the caller if T is narrower than the object
            // returned.
            return (T) airport;
        }

        return null;
    }

    @Override
    public Airports deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        // Expects the shape {"data": {"airports": [...]}}. A missing key leads to a
        // NullPointerException.
        final JsonObject data = json.getAsJsonObject().get("data").getAsJsonObject();
        final JsonElement airports = data.get("airports");

        // Builds a new instance instead of filling the shared singleton.
        final Airports ourairports = new Airports();

        final JsonArray jsonArray = airports.getAsJsonArray();
        int length = jsonArray.size();
        for (int i = 0; i < length; i++) {
            final JsonElement element = jsonArray.get(i);
            final Airport airport = (Airport) context.deserialize(element, Airport.class);

            // Keyed by IATA code, so a later airport with the same code replaces an earlier one.
            ourairports.put(airport.getIata(), airport);
        }
        return ourairports;
    }

}
