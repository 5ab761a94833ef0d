/*
 * Computes one of three facts about a Java annotation descriptor, chosen by the integer kind. Kind
 * 0 maps argument names to resolved constant values, kind 1 gives the annotation's fully qualified
 * name from its class id, and any other kind gives the annotation's Kotlin type. As a Function0,
 * an instance can be passed wherever a no-argument producer is expected, so the work runs only
 * when it is invoked.
 */
package app.annotations

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

class AnnotationArgumentsProvider(
    private val descriptor: LazyJavaAnnotationDescriptor,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val kind = kind
        val descriptor = descriptor
        if (kind == 0) {
            val arguments = descriptor.javaAnnotation.arguments
            val result = ArrayList<Pair<Name, ConstantValue<*>>>()
            for (a: JavaAnnotationArgument in arguments) {
                // Unnamed arguments take the default annotation member name, so a single
                // positional value such as @Foo(1) is stored under that name.
                val name = a.name ?: JvmAnnotationNames.DEFAULT_ANNOTATION_MEMBER_NAME
                // Arguments whose value cannot be resolved are skipped
                val value = descriptor.resolveAnnotationArgument(a)
                val pair = value?.let { Pair(name, it) }
                if (pair != null) {
                    result.add(pair)
                }
            }
            // If two arguments share a name, toMap keeps the later pair.
            return result.toMap()
        }
        if (kind == 1) {
            return descriptor.javaAnnotation.classId?.asSingleFqName()
        }
        val fqName: FqName? = descriptor.fqName
        // Without an fqName, the result is an error type carrying the annotation's text rather
        // than an exception.
        return if (fqName == null) {
            ErrorUtils.createErrorType(
                ErrorTypeKind.NOT_FOUND_FQNAME_FOR_JAVA_ANNOTATION,
                descriptor.javaAnnotation.toString(),
            )
        } else {
            val builtins = descriptor.c.module.builtIns
            // The class is looked up in order: the built-in Java-to-Kotlin mapping, then the
            // resolved Java class through the module class resolver, then a type for missing
            // dependencies. This guarantees annotationClass is non-null by the time defaultType is
            // read.
            var annotationClass = JavaToKotlinClassMapper.mapJavaToKotlin(fqName, builtins)
            if (annotationClass == null) {
                val javaClass = descriptor.javaAnnotation.resolve()
                annotationClass = if (javaClass != null) {
                    descriptor.c.components.moduleClassResolver.resolveClass(javaClass)
                } else {
                    null
                }
                if (annotationClass == null) {
                    annotationClass = descriptor.createTypeForMissingDependencies(fqName)
                }
            }
            annotationClass.defaultType
        }
    }
}
