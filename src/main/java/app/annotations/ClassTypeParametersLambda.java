/*
 * Supplies one of three lazily computed values for a LazyJavaClassDescriptor. The case index fixed
 * at construction picks which one: the constructor type parameters, descriptors for the Java
 * class's declared type parameters, or the module annotations for the class's owner. Each instance
 * is a zero-argument function, so the descriptor can hold it and compute the value only when it is
 * invoked.
 */
package app.annotations;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

import app.collections.CollectionsUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClassTypeParametersLambda extends Lambda implements Function0 {
    /**
     * Picks the branch in invoke: 0 gives the constructor type parameters, 1 gives the resolved
     * declared type parameters, and any other value gives the module annotations.
     */
    public final int caseIndex;
    public final LazyJavaClassDescriptor descriptor;

    public ClassTypeParametersLambda(LazyJavaClassDescriptor lazyJavaClassDescriptor, int i) {
        super(0);
        this.caseIndex = i;
        this.descriptor = lazyJavaClassDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return TypeParameterUtilsKt.computeConstructorTypeParameters(this.descriptor);
            case 1:
                LazyJavaClassDescriptor lazyJavaClassDescriptor = this.descriptor;
                List<JavaTypeParameter> typeParameters = lazyJavaClassDescriptor.getJClass().getTypeParameters();
                // Sizes the list from typeParameters through collectionSizeOrDefault, with 10 as
                // the fallback argument, because each Java type parameter adds exactly one
                // descriptor.
                ArrayList arrayList = new ArrayList(CollectionsUtils.collectionSizeOrDefault(typeParameters, 10));
                for (JavaTypeParameter javaTypeParameter : typeParameters) {
                    TypeParameterDescriptor resolveTypeParameter = lazyJavaClassDescriptor.n.getTypeParameterResolver().resolveTypeParameter(javaTypeParameter);
                    // A parameter that the resolver cannot map ends the loop with an
                    // AssertionError instead of being skipped. The result therefore matches the
                    // Java declaration order one to one.
                    if (resolveTypeParameter != null) {
                        arrayList.add(resolveTypeParameter);
                    } else {
                        throw new AssertionError("Parameter " + javaTypeParameter + " surely belongs to class " + lazyJavaClassDescriptor.getJClass() + ", so it must be resolved");
                    }
                }
                return arrayList;
            default:
                LazyJavaClassDescriptor lazyJavaClassDescriptor2 = this.descriptor;
                ClassId classId = DescriptorUtilsKt.getClassId(lazyJavaClassDescriptor2);
                // A class without a ClassId gets null instead of annotations, and the module
                // resolver is not consulted.
                if (classId != null) {
                    return lazyJavaClassDescriptor2.getOuterContext().getComponents().getJavaModuleResolver().getAnnotationsForModuleOwnerOfClass(classId);
                }
                return null;
        }
    }
}
