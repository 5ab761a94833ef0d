/*
 * An iterable list of Resettable messages. reset first resets each message in order and then
 * empties the list, so no message is dropped before its own reset runs.
 */
package app.events;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class MessageList<T extends Resettable> extends Resettable implements Iterable<T> {
    public final ArrayList<T> messages = new ArrayList<>();

    public final void addMessage(T t) {
        this.messages.add(t);
    }

    public final Iterator<T> iterator() {
        return this.messages.iterator();
    }

    @Override // app.events.Resettable
    public final void reset() {
        ArrayList<T> arrayList = this.messages;
        Iterator<T> it = arrayList.iterator();
        while (it.hasNext()) {
            it.next().reset();
        }
        arrayList.clear();
    }
}
