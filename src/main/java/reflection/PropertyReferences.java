package reflection;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KProperty;

/**
 * Property references of settings classes, used as the keys of their preference holders.
 */
public final class PropertyReferences {

    private PropertyReferences() {
    }

    public static KProperty create(Class<?> owner, String name, String signature, ReflectionFactory factory) {
        return factory.mutableProperty1(new MutablePropertyReference1Impl(owner, name, signature, 0));
    }
}
