/*
 * A shared one-argument function that maps a value parameter descriptor to its declared type; an
 * argument of any other type fails the cast with ClassCastException.
 */
package dorsaro;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;

public final class ValueParameterTypeGetter extends Lambda implements Function1 {

    public static final ValueParameterTypeGetter instance = new ValueParameterTypeGetter(1);

    public ValueParameterTypeGetter(int arity) {
        super(arity);
    }

    public final Object invoke(Object obj) {
        return ((ValueParameterDescriptor) obj).getType();
    }
}
