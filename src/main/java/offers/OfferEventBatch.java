package offers;

import app.events.MessageList;
import app.events.Resettable;

/**
 * The tracking events of one offer leadout, collected and then handed to TrackerDispatcher.track
 * together.
 */
public final class OfferEventBatch extends MessageList<Resettable> {

    public final void track(Resettable event) {
        addMessage(event);
    }
}
