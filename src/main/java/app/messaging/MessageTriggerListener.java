package app.messaging;

import android.os.Bundle;

/**
 * <p>Implementations of this class are notified of the events published for the origin
 * they were registered under.
 *
 * <p>Only 2 different origins are accepted:
 *
 * <ul>
 *     <li>{@code origin = "fiam"}
 *     <li>{@code origin = "clx"}
 * </ul>
 */
public interface MessageTriggerListener {

    /**
     * Is called when an event is published for the registered origin.
     *
     * @param triggerId identifier of the triggered event
     * @param params    additional parameters of the event
     **/
    void onMessageTriggered(int triggerId, Bundle params);
}
