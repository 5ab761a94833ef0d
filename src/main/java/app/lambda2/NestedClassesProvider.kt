/*
 * Lists the class descriptors nested inside descriptor's descriptor, skipping enum entries, and
 * converts each one to a Java class through DescriptorToJava before wrapping it in AppComponent.
 */
package app.lambda2

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

class NestedClassesProvider(val descriptor: SegmentDao) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = descriptor.descriptor.unsubstitutedInnerClassesScope
        .getContributedDescriptors()
        .filterNot { DescriptorUtils.isEnumEntry(it) }
        .mapNotNull { declaration ->
            (declaration as? ClassDescriptor)?.let { DescriptorToJava.toJavaClass(it) }
        }
        .map(::AppComponent)
}
