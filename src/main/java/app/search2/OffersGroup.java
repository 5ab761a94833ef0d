/*
 * Builds one shared message list for the offers screen: first a /Offers tag, then an event token.
 */
package app.search2;

import app.events.MessageList;
import app.events.Tag;
import app.events.Token;

public final class OffersGroup extends MessageList {

    public static final OffersGroup INSTANCE = new OffersGroup();

    static {
        INSTANCE.addMessage(new Tag("/Offers"));
        // Added after the tag, so the token is the second message in the list.
        INSTANCE.addMessage(new Token("YOUR_EVENT_TOKEN"));
    }
}
