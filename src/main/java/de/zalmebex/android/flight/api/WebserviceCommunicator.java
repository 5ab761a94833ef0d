/*
 * Declares the backend calls: a tiny-id lookup yielding a flight with its result storage, and a
 * discovery call yielding the APIServices that parameter constructors query by key. It also covers
 * starting a session and tracking a visit.
 */
package de.zalmebex.android.flight.api;

import android.content.Context;

import de.zalmebex.android.flight.models.Flight;
import de.zalmebex.android.flight.models.ResultStorage;

import java.io.IOException;

import org.apache.commons.lang3.tuple.Pair;

public interface WebserviceCommunicator {
  Pair<Flight, ResultStorage> tinyIdLookup(TinyIdLookupAPIParameter lookupParameter) throws IOException;
  
  APIServices makeDiscoveryCall(Context context, String value);
  
  Session startNewSession();
  
  void trackVisit(VisitTrackingAPIParameter visitParameter);
}
