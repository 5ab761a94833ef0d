/*
 * A constructor descriptor type that adds nothing to ClassConstructorDescriptorImpl except passing
 * its six arguments up, plus a helper that raises the standard not-null argument error.
 */
package kotlin.reflect.overriding;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassConstructorDescriptorImpl;

public final class DefaultClassConstructorDescriptor extends ClassConstructorDescriptorImpl {
    /**
     * Always throws IllegalArgumentException. An n of 1 names the parameter source and any other
     * value names containingClass; for example, throwNullArgument(0) reports 'containingClass'.
     * The owner and method in the message are fixed strings.
     */
    public static void throwNullArgument(int n) {
        Object[] objectArray = new Object[3];
        if (n != 1) {
            objectArray[0] = "containingClass";
        } else {
            objectArray[0] = "source";
        }
        objectArray[1] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory$DefaultClassConstructorDescriptor";
        objectArray[2] = "<init>";
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objectArray));
    }

    /**
     * Arguments are forwarded unchanged and in order; this constructor does not call
     * throwNullArgument itself.
     */
    public DefaultClassConstructorDescriptor(ClassDescriptor classDescriptor, ConstructorDescriptor constructorDescriptor, Annotations annotations, boolean isPrimary, CallableMemberDescriptor.Kind kind, SourceElement sourceElement) {
        super(classDescriptor, constructorDescriptor, annotations, isPrimary, kind, sourceElement);
    }
}
