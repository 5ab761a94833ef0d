/*
 * Runs API.tinyIdLookup with the given parameter on a background thread. It hands the resulting
 * Flight, or null on any failure, to a Result listener on the UI thread.
 */
package de.zalmebex.android.flight.utils.crm;

import android.os.AsyncTask;

import de.zalmebex.android.flight.api.API;
import de.zalmebex.android.flight.api.TinyIdLookupAPIParameter;
import de.zalmebex.android.flight.models.Flight;

public class TinyIdLookUpTask extends AsyncTask<Void, Void, Flight> {

    private Result listener;
    private TinyIdLookupAPIParameter parameter;

    public interface Result {
        void gotResult(final Flight flight);
    }

    public TinyIdLookUpTask(final Result listener, final TinyIdLookupAPIParameter parameter) {
        this.listener = listener;
        this.parameter = parameter;
    }

    @Override
    protected Flight doInBackground(Void... voids) {
        try {
            // Keeps only the left side of the result; any exception, including one from a null
            // result, yields null.
            return API.get().tinyIdLookup(parameter).getLeft();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Flight flight) {
        // Runs on the UI thread; the listener must accept a null flight and must itself be
        // non-null.
        listener.gotResult(flight);
    }
}
