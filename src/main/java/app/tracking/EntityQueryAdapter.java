package app.tracking;

/** A holder that can be told to drop its state (heartbeat.SharedUtils implements it). */
public interface EntityQueryAdapter {
    void onReset();
}
