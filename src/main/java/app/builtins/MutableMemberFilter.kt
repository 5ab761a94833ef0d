/*
 * Decides whether a callable member descriptor qualifies. It returns true only when the member is
 * a real declaration and its containing declaration, cast to ClassDescriptor, passes
 * customizer.b.isMutable.
 */
package app.builtins

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class MutableMemberFilter(@JvmField val customizer: JvmBuiltInsCustomizer) :
    Lambda<Boolean>(1),
    Function1<CallableMemberDescriptor, Boolean> {
        override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
            // The && short-circuits, so fake overrides and other kinds return false before the
            // cast. For declarations, a container that is not a class throws ClassCastException.
            if (descriptor.getKind() === CallableMemberDescriptor.Kind.DECLARATION &&
                customizer.b.isMutable(
                    descriptor.getContainingDeclaration() as ClassDescriptor
                )
            ) {
                return true
            }
            return false
        }
    }
