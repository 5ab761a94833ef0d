/*
 * Computes three lazy values for a LazyJavaClassMemberScope, selected by the case index. Case 0
 * builds a name-keyed map of the Java class's enum entry fields, case 1 builds the set of inner
 * class names, and case 2 builds the union of the scope's function and variable names.
 * NestedClassLookupLambda creates case 2 to supply member names for synthetic enum entry classes.
 */
package app.annotations;

import app.collections.CollectionsKt;
import app.collections.CollectionsUtils;
import app.collections.LatLngUtils;
import app.collections.SetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EnumEntryFieldsLambda extends Lambda implements Function0 {
    public final int caseIndex;
    public final LazyJavaClassMemberScope scope;

    public EnumEntryFieldsLambda(LazyJavaClassMemberScope lazyJavaClassMemberScope, int i) {
        super(0);
        this.caseIndex = i;
        this.scope = lazyJavaClassMemberScope;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                Iterable collection = (Iterable) this.scope.n.getFields();
                ArrayList arrayList = new ArrayList();
                Iterator iterator = collection.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        // Takes the capacity from the filtered field count through mapCapacity and
                        // never lets it fall below 16. For example, three enum entries still get a
                        // capacity of 16.
                        int u = LatLngUtils.mapCapacity(CollectionsUtils.collectionSizeOrDefault(arrayList, 10));
                        if (u < 16) {
                            u = 16;
                        }
                        LinkedHashMap linkedHashMap = new LinkedHashMap(u);
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            // Keys each field by its name. A later field with an equal name would
                            // replace the earlier value but keep the first insertion position in
                            // the LinkedHashMap.
                            linkedHashMap.put(((JavaField) next).getName(), next);
                        }
                        return linkedHashMap;
                    }
                    Object next2 = iterator.next();
                    // Only enum entry fields are collected. Every other field is dropped before
                    // the map is built.
                    if (((JavaField) next2).isEnumEntry()) {
                        arrayList.add(next2);
                    }
                }
            case 1:
                return CollectionsKt.toSet((Iterable) this.scope.n.getInnerClassNames());
            default:
                LazyJavaScope lazyJavaScope = this.scope;
                // Case 2 is the name supplier that NestedClassLookupLambda passes to
                // createLazyValue for enum entry classes.
                return SetUtils.plus(lazyJavaScope.getFunctionNames(), lazyJavaScope.getVariableNames());
        }
    }
}
