/* Stand-in for a Firebase Performance trace (see FirebasePerformance): a named stopwatch. */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    public final String name;
    private long startMillis = -1;
    /** The measured duration, or -1 until the trace has been started and stopped. */
    public long durationMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startMillis >= 0) {
            durationMillis = SystemClock.elapsedRealtime() - startMillis;
        }
    }
}
