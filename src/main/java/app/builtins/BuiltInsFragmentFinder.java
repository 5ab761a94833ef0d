/*
 * Function object that, given a module descriptor, collects the fragments of one fixed package
 * that are BuiltInsPackageFragment instances, passes that list to n_2.L0 and returns its result
 * cast to BuiltInsPackageFragment. It keeps no state, so the one shared instance can be applied to
 * any module, and the filter keeps the fragments in their iteration order.
 */
package app.builtins;

import D6.n_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;

public final class BuiltInsFragmentFinder extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final BuiltInsFragmentFinder instance = new BuiltInsFragmentFinder(1);

    public BuiltInsFragmentFinder(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a module descriptor fails this cast with ClassCastException, and
        // a null one fails the not-null check below.
        ModuleDescriptor moduleDescriptor = (ModuleDescriptor) o;
        Intrinsics.checkNotNullParameter(moduleDescriptor, "module");
        Collection<PackageFragmentDescriptor> fragments = moduleDescriptor.getPackage(JvmBuiltInClassDescriptorFactory.e).getFragments();
        ArrayList arrayList = new ArrayList();
        for (Object obj : fragments) {
            if (obj instanceof BuiltInsPackageFragment) {
                arrayList.add(obj);
            }
        }
        return (BuiltInsPackageFragment) n_2.L0(arrayList);
    }
}
