/*
 * Builds the default type of a type parameter: a simple type over its type constructor with empty
 * attributes, no arguments and not nullable. Its member scope is created only when first needed.
 */
package lazy.descriptors;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.LazyScopeAdapter;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;

public final class LazyTypeForParameter implements Function0 {
    public final AbstractTypeParameterDescriptor typeParameter;
    public final Name name;

    public LazyTypeForParameter(AbstractTypeParameterDescriptor abstractTypeParameterDescriptor, Name name) {
        this.typeParameter = abstractTypeParameterDescriptor;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        // The scope comes from ScopeSupplier kind 0, which intersects the parameter's upper bounds
        // under a name built from this.name.
        return KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(TypeAttributes.Companion.getEmpty(), this.typeParameter.getTypeConstructor(), Collections.emptyList(), false, new LazyScopeAdapter(new ScopeSupplier(this, 0)));
    }
}
