/*
 * Computes two lazy values for a LazyJavaPackageFragment, selected by the case index. Case 0
 * builds a map from each package part's name to the Kotlin binary class found for it. Any other
 * index lists the fully qualified names of the Java package's subpackages. Case 0 gets the part
 * names from the package part provider, turns each into a top-level ClassId and asks the Kotlin
 * class finder for it.
 */
package app.annotations;

import app.collections.CollectionsUtils;
import app.collections.LatLngUtils;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.load.kotlin.PackagePartProvider;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName;

import app.base.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PackagePartsLambda extends Lambda implements Function0 {
    public final int caseIndex;
    public final LazyJavaPackageFragment fragment;

    public PackagePartsLambda(LazyJavaPackageFragment lazyJavaPackageFragment, int i) {
        super(0);
        this.caseIndex = i;
        this.fragment = lazyJavaPackageFragment;
    }

    @Override
    public final Object invoke() {
        Pair pair;
        switch (this.caseIndex) {
            case 0:
                LazyJavaPackageFragment lazyJavaPackageFragment = this.fragment;
                PackagePartProvider packagePartProvider = lazyJavaPackageFragment.k.getComponents().getPackagePartProvider();
                // The fragment's fully qualified name, in dotted string form, is the key used to
                // query the package part provider.
                String asString = lazyJavaPackageFragment.getFqName().asString();
                Intrinsics.checkNotNullExpressionValue(asString, "fqName.asString()");
                Iterable<String> iterable = (Iterable) packagePartProvider.findPackageParts(asString);
                ArrayList arrayList = new ArrayList();
                for (String str : iterable) {
                    // Each part name is read as a JVM internal name and converted to a top-level
                    // ClassId, which is the form the Kotlin class finder is queried with.
                    ClassId topLevel = ClassId.topLevel(JvmClassName.byInternalName(str).getFqNameForTopLevelClassMaybeWithDollars());
                    Intrinsics.checkNotNullExpressionValue(topLevel, "topLevel(JvmClassName.by\u2026velClassMaybeWithDollars)");
                    KotlinJvmBinaryClass findKotlinClass = KotlinClassFinderKt.findKotlinClass(lazyJavaPackageFragment.k.getComponents().getKotlinClassFinder(), topLevel, lazyJavaPackageFragment.l);
                    // A part with no binary class yields no pair, so the resulting map holds only
                    // parts that were found.
                    if (findKotlinClass != null) {
                        pair = new Pair(str, findKotlinClass);
                    } else {
                        pair = null;
                    }
                    if (pair != null) {
                        arrayList.add(pair);
                    }
                }
                // The collected pairs become the result map, keyed by part name with the binary
                // class as value.
                return LatLngUtils.toMap(arrayList);
            default:
                Iterable<JavaPackage> subPackages = (Iterable) this.fragment.j_2.getSubPackages();
                // Sizes the list from the subpackage count through collectionSizeOrDefault, with
                // 10 as the fallback argument, because each subpackage adds one name.
                ArrayList arrayList2 = new ArrayList(CollectionsUtils.collectionSizeOrDefault(subPackages, 10));
                for (JavaPackage javaPackage : subPackages) {
                    arrayList2.add(javaPackage.getFqName());
                }
                return arrayList2;
        }
    }
}
