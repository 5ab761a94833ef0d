/*
 * Groups five one-argument functions used in member resolution. Each is held in a shared constant
 * and picked by its case index. The five are a filter for non-static Java members, an identity
 * function on simple functions, a filter for static Java members, a getter for a scope's variable
 * names, and a mapper from a Kotlin type to its class descriptor. None of them holds state beyond
 * the case index.
 */
package app.annotations;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DescriptorFilterLambda extends Lambda implements Function1 {
    /**
     * Every constant passes arity 1 to Lambda. Only the second argument decides the branch taken
     * in invoke.
     */
    public static final DescriptorFilterLambda NON_STATIC_MEMBER = new DescriptorFilterLambda(1, 0);
    public static final DescriptorFilterLambda SELF_DESCRIPTOR = new DescriptorFilterLambda(1, 1);
    public static final DescriptorFilterLambda STATIC_MEMBER = new DescriptorFilterLambda(1, 2);
    public static final DescriptorFilterLambda VARIABLE_NAMES = new DescriptorFilterLambda(1, 3);
    public static final DescriptorFilterLambda TYPE_CLASS_DESCRIPTOR = new DescriptorFilterLambda(1, 4);
    public final int caseIndex;

    public DescriptorFilterLambda(int i, int i2) {
        super(i);
        this.caseIndex = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                JavaMember javaMember = (JavaMember) obj;
                Intrinsics.checkNotNullParameter(javaMember, "it");
                // Returns a boxed Boolean because Function1 works on objects. Case 2 returns the
                // opposite answer for the same member, so the two filters never both accept it.
                if (!javaMember.isStatic()) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                SimpleFunctionDescriptor simpleFunctionDescriptor = (SimpleFunctionDescriptor) obj;
                // Identity: after its null check the argument comes back unchanged.
                Intrinsics.checkNotNullParameter(simpleFunctionDescriptor, "$this$selectMostSpecificInEachOverridableGroup");
                return simpleFunctionDescriptor;
            case 2:
                JavaMember javaMember2 = (JavaMember) obj;
                Intrinsics.checkNotNullParameter(javaMember2, "it");
                return Boolean.valueOf(javaMember2.isStatic());
            case 3:
                MemberScope memberScope = (MemberScope) obj;
                Intrinsics.checkNotNullParameter(memberScope, "it");
                return memberScope.getVariableNames();
            default:
                // A null declaration descriptor, or one that is not a ClassDescriptor such as a
                // type parameter, maps to null. Callers therefore receive only class descriptors
                // or null.
                ClassifierDescriptor declarationDescriptor = ((KotlinType) obj).getConstructor().getDeclarationDescriptor();
                if (declarationDescriptor instanceof ClassDescriptor) {
                    return (ClassDescriptor) declarationDescriptor;
                }
                return null;
        }
    }
}
