/*
 * Resolves a nested class descriptor by name for a LazyJavaClassMemberScope, trying three sources
 * in a fixed order. A name found in the Set from q.invoke() is looked up as a real Java nested
 * class through the class finder. A name in the Set from r.invoke() goes to the synthetic parts
 * provider. Any other name is looked up in the Map from s.invoke(), and a hit becomes a synthetic
 * enum entry class. A miss in the chosen source returns null.
 */
package app.annotations;

import java.util.Map;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.JavaClassFinder;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

import app.builders.ForeignKeyList;
import app.collections.CollectionsKt;
import app.collections.GeneratedClasses;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.locale.DbUtil;

public final class NestedClassLookupLambda extends Lambda implements Function1 {
    public final LazyJavaClassMemberScope scope;
    public final LazyJavaResolverContext context;

    public NestedClassLookupLambda(LazyJavaClassMemberScope lazyJavaClassMemberScope, LazyJavaResolverContext lazyJavaResolverContext) {
        super(1);
        this.scope = lazyJavaClassMemberScope;
        this.context = lazyJavaResolverContext;
    }

    @Override
    public final Object invoke(Object obj) {
        Name name = (Name) obj;
        Intrinsics.checkNotNullParameter(name, "name");
        LazyJavaClassMemberScope lazyJavaClassMemberScope = this.scope;
        ClassDescriptor classDescriptor = null;
        LazyJavaResolverContext lazyJavaResolverContext = this.context;
        // The branches are exclusive and checked in this order. A name present in several sources
        // resolves only through the first one that contains it, so Java nested classes win over
        // generated ones, and generated ones win over enum entries.
        if (((Set) lazyJavaClassMemberScope.q.invoke()).contains(name)) {
            JavaClassFinder finder = lazyJavaResolverContext.getComponents().getFinder();
            ClassId classId = DescriptorUtilsKt.getClassId(lazyJavaClassMemberScope.m);
            // The nested id is built by appending name to the owner's ClassId. An owner without a
            // ClassId therefore fails here with an exception.
            Intrinsics.checkNotNull(classId);
            ClassId createNestedClassId = classId.createNestedClassId(name);
            Intrinsics.checkNotNullExpressionValue(createNestedClassId, "ownerDescriptor.classId!\u2026createNestedClassId(name)");
            JavaClass javaClass = finder.findClass(new JavaClassFinder.Request(createNestedClassId, null, lazyJavaClassMemberScope.n, 2, null));
            // A listed name whose class the finder cannot locate leaves classDescriptor null, so
            // the lookup returns null.
            if (javaClass != null) {
                LazyJavaClassDescriptor lazyJavaClassDescriptor = new LazyJavaClassDescriptor(lazyJavaResolverContext, lazyJavaClassMemberScope.m, javaClass, null, 8, null);
                classDescriptor = lazyJavaClassDescriptor;
                // Each descriptor created here is reported to the Java classes tracker right after
                // construction.
                lazyJavaResolverContext.getComponents().getJavaClassesTracker().reportClass(lazyJavaClassDescriptor);
            }
        } else if (((Set) lazyJavaClassMemberScope.r.invoke()).contains(name)) {
            // The provider adds every class it generates for this name to this list. The size of
            // the resulting collection then decides the outcome.
            ForeignKeyList foreignKeyList = new ForeignKeyList();
            lazyJavaResolverContext.getComponents().getSyntheticPartsProvider().generateNestedClass(lazyJavaResolverContext, lazyJavaClassMemberScope.m, name, foreignKeyList);
            GeneratedClasses generated = DbUtil.build(foreignKeyList);
            int e = generated.getSize();
            // Zero generated classes gives null, and exactly one is returned. Two or more throw
            // IllegalStateException with the generated classes in the message.
            if (e != 0) {
                if (e != 1) {
                    throw new IllegalStateException(("Multiple classes with same name are generated: " + generated).toString());
                }
                classDescriptor = (ClassDescriptor) CollectionsKt.single(generated);
            }
        } else {
            JavaField javaField = (JavaField) ((Map) lazyJavaClassMemberScope.s.invoke()).get(name);
            if (javaField != null) {
                // The enum entry's member names come from EnumEntryFieldsLambda case 2, the owner
                // scope's function and variable names. They are wrapped in a lazy value from the
                // storage manager instead of being computed now.
                NotNullLazyValue createLazyValue = lazyJavaResolverContext.getStorageManager().createLazyValue(new EnumEntryFieldsLambda(lazyJavaClassMemberScope, 2));
                // Annotations and the source element are taken from the matching enum field. The
                // synthetic class therefore carries that field's annotations and source.
                classDescriptor = EnumEntrySyntheticClassDescriptor.create(lazyJavaResolverContext.getStorageManager(), lazyJavaClassMemberScope.m, name, createLazyValue,
                        LazyJavaAnnotationsKt.resolveAnnotations(lazyJavaResolverContext, javaField),
                        lazyJavaResolverContext.getComponents().getSourceElementFactory().source(javaField));
            }
        }
        return classDescriptor;
    }
}
