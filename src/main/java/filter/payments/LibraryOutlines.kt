package filter.payments

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser

/**
 * Library-internal role moved out of PaymentsFilterAction unchanged (its kind 0: kotlin-reflect's
 * erased upper bound of a Java type parameter). Nothing in the project creates that kind, and it
 * reads JavaTypeResolver's private eraser, so this file stays out of the build.
 */
private fun erasedUpperBound(owner: Any?, view: Any?, attributes: Any?, target: Any?, fragment: Any?): Any {
            val eraser: TypeParameterUpperBoundEraser = (owner as JavaTypeResolver).d
            val declarationDescriptor: ClassifierDescriptor? = (target as TypeConstructor).declarationDescriptor
            // When the constructor has no declaration descriptor, a null default type is passed
            // on.
            val type: SimpleType? = declarationDescriptor?.defaultType
            // The raw flag of the Java classifier type in fragment is carried into the attributes
            // used for erasure.
            val typeAttributes = (attributes as JavaTypeAttributes).withDefaultType(type)
                .markIsRaw((fragment as JavaClassifierType).isRaw)
            return eraser.getErasedUpperBound(view as TypeParameterDescriptor, typeAttributes)
}
