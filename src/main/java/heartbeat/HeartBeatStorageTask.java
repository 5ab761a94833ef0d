/*
 * Runs heartbeat storage work as a Callable on the controller's executor, and the mode chooses the
 * work. Mode 0 drains every stored heartbeat into a gzip-compressed, Base64-encoded JSON string.
 * Any other mode records one heartbeat stamped with the current time. Both branches synchronize on
 * the controller, so a drain and a store never interleave on the shared storage.
 */
package heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import library.version.LibraryVersionList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatStorageTask implements Callable {
    public final HeartBeatController controller;
    public final int mode;

    public HeartBeatStorageTask(final HeartBeatController controller, final int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.mode) {
            case 0: {
                final HeartBeatController controller = this.controller;
                synchronized (controller) {
                    final BookmarkedSearchItem storage = (BookmarkedSearchItem) controller.storage.get();
                    final ArrayList heartBeats = storage.getAllHeartBeats();
                    // Storage is cleared right after reading, so each heartbeat goes into at most
                    // one payload; if the JSON or stream steps below throw, the entries already
                    // deleted are in no returned string.
                    storage.deleteAllHeartBeats();
                    final JSONArray jsonArray = new JSONArray();

                    for(int i = 0; i < heartBeats.size(); ++i) {
                        final HeartBeatResult result = (HeartBeatResult)heartBeats.get(i);
                        JSONObject jsonObject = new JSONObject();
                        String str = result.userAgent;
                        jsonObject.put("agent", str);
                        ArrayList arrayList = result.usedDates;
                        // Each entry becomes {"agent": ..., "dates": [...]}; with nothing stored
                        // the payload is still built, with an empty "heartbeats" array.
                        jsonObject.put("dates", new JSONArray(arrayList));
                        jsonArray.put(jsonObject);
                    }

                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("heartbeats", jsonArray);
                    jsonObject1.put("version", "2");
                    ByteArrayOutputStream byteaos = new ByteArrayOutputStream();
                    // Flag 11 is NO_PADDING (1) | NO_WRAP (2) | URL_SAFE (8). Bytes pass through
                    // gzip first and Base64 second, and the inner stream closes first, so the gzip
                    // trailer is written before Base64 emits its final block; reading byteaos
                    // before both close would give truncated output.
                    try (OutputStream out = new Base64OutputStream(byteaos, 11)) {
                        try (OutputStream gzipout = new GZIPOutputStream(out)) {
                            byte[] bss = jsonObject1.toString().getBytes("UTF-8");
                            gzipout.write(bss);
                        }
                    }

                    // Base64 output is ASCII only, so decoding it as UTF-8 is lossless.
                    return byteaos.toString("UTF-8");
                }
            }
            default: {
                final HeartBeatController controller3 = this.controller;
                // The timestamp is epoch milliseconds and the agent text comes from describe() on
                // the provided LibraryVersionList.
                synchronized (controller3) {
                    ((BookmarkedSearchItem)controller3.storage.get()).storeHeartBeat(System.currentTimeMillis(), ((LibraryVersionList)controller3.userAgentProvider.get()).describe());
                }

                return null;
            }
        }
    }
}
