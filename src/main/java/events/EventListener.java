package events;

import java.io.Serializable;

/** Receives an event by numeric code with its payload (heartbeat.SharedUtils implements it). */
public interface EventListener {
    void onEvent(int code, Serializable payload);
}
