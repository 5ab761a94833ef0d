package app.builtins;

import D6.n_2;

import Q6.j;
import Q6.l_2;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;

public final class BuiltInsFragmentFinder extends l_2 implements P6.b_2 {
    /**
     * Shared instance, since the finder holds no state; arity 1 matches the single module argument
     * of invoke.
     */
    public static final BuiltInsFragmentFinder instance = new BuiltInsFragmentFinder(1);

    public BuiltInsFragmentFinder(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        // Any argument other than a ModuleDescriptor throws ClassCastException here.
        ModuleDescriptor moduleDescriptor = (ModuleDescriptor) o;
        j.f(moduleDescriptor, "module");
        Collection<PackageFragmentDescriptor> fragments = moduleDescriptor.getPackage(JvmBuiltInClassDescriptorFactory.e).getFragments();
        // Keeps only BuiltInsPackageFragment entries, in the order getFragments returns them;
        // other fragment kinds in that package are dropped.
        ArrayList arrayList = new ArrayList();
        for (Object obj : fragments) {
            if (obj instanceof BuiltInsPackageFragment) {
                arrayList.add(obj);
            }
        }
        return (BuiltInsPackageFragment) n_2.L0(arrayList);
    }
}
