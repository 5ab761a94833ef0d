/*
 * Final subclass that hands its object and string arguments unchanged to the superclass.
 */
package events;

import s4.a;

public final class CustomEvent extends a {
    public CustomEvent(Object obj, String str) {
        super(obj, str);
    }
}
