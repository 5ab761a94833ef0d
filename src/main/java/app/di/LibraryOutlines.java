package app.di;

/**
 * Lines moved here unchanged from FlightComponent.marketingController(): a static field read and a
 * component lookup of an SDK under minified names (p3, S2) that no served jar holds, done only for
 * their side effects. Nothing reads their results, so the controller is built without them and this
 * file stays out of the build.
 */
abstract class LibraryOutlines {

    static void marketingControllerSideEffects() {
        // Reads the static field and resolves the instance only for their side effects.
        Object staticMarker = p3.c_2.m;
        S2.h_2.d().b(p3.d_2.class);
    }
}
