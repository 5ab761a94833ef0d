/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf is not served on Maven Central).
 * Hands out named traces that measure their own duration; the callers use the SDK's old short names
 * qa() (the shared instance) and bA(name) (a new trace).
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance instance = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance qa() {
        return instance;
    }

    public static Trace bA(String name) {
        return new Trace(name);
    }
}
