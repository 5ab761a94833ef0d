/*
 * Abstract base whose constructor always calls the superclass with a null b_2.
 */
package events;

import s4.a;
import s4.b_2;

public abstract class BaseEvent extends a {
    protected BaseEvent() {
        super((b_2) null);
    }
}
