package app.lambda2

import advertisement.AddUpBannerViewModel
import androidx.datastore.core.SingleProcessDataStore
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import de.zalmebex.android.flight.ui.BaseActivityFlight
import de.zalmebex.android.flight.ui.advertisement.AddUpBannerView
import de.zalmebex.android.flight.ui.search.fragments.FilterListAirlinesFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListOutboundAirportsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListReturnAirportsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListShopsFragment
import de.zalmebex.android.flight.ui.search.fragments.InformationFragment
import de.zalmebex.android.flight.ui.search.fragments.PassengerFragment
import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment
import flight.deals.PririDexViewModel
import app.search2.FilterPanelTarget
import app.search2.FlightSearchEvents
import app.search2.PassengersBackEvents
import app.search2.ResultsFilterTarget
import app.flight.lambda2.MultiCaseLambda
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.CompositePackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.listOfNonEmptyScopes
import app.nav.FilterFragmentLambda
import app.nav.FragmentViewModelLambda
import app.nav.SearchFormSwitchLambda
import app.onboarding.OnboardingLoginFragmentProvider
import app.flight.search.BaseSearchViewModel
import app.flight.search.PriceMatrixViewModel

/**
 * Kinds moved here unchanged from DispatchingLambda that nothing in the app builds: outlined library
 * code (kotlin-reflect's descriptor, scope and Java annotation internals, lifecycle's SavedStateHandlesVM
 * provider, DataStore's single-process file check). They reach private or internal members, so this
 * file stays out of the build and DispatchingLambda builds without them.
 */
internal abstract class LibraryOutlines {

    /** DispatchingLambda's outlined kinds; target and kind are as there. */
    abstract class DispatchingLambda(val target: Any, val kind: Int) {
    fun invoke(): Any? = when (kind) {
        0 -> (target as TypeParameterHolder).descriptor.upperBounds.map { type ->
            TypeImpl(type, null)
        }
        2 -> {
            val owner = target as ViewModelStoreOwner
            // This factory ignores modelClass and always builds a SavedStateHandlesVM, which only
            // works because the get below asks for exactly that class.
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    SavedStateHandlesVM() as T
            }
            // A fixed key makes every call on the same owner return the stored instance. The
            // factory runs only when nothing is stored under that key yet.
            ViewModelProvider(owner, factory)
                .get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java)
        }
        3 -> {
            val file = (target as SingleProcessDataStore<*>).produceFile()
            val absPath = file.getAbsolutePath()
            // Only one DataStore may be active per file
            synchronized(SingleProcessDataStore.activeFilesLock) {
                val set = SingleProcessDataStore.activeFiles
                // Checking and adding under one lock keeps two concurrent calls from both
                // registering the same path. The path stays in the set after this returns.
                if (!set.contains(absPath)) {
                    set.add(absPath)
                } else {
                    throw IllegalStateException(
                        "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).".toString()
                    )
                }
            }
            file
        }
        6 -> (target as JvmBuiltInsCustomizer).moduleDescriptor.builtIns.anyType
        8 -> {
            val holder = target as ScopesHolderForClass<*>
            // Throws ClassCastException if the factory returns anything other than a MemberScope.
            holder.scopeFactory(holder.kotlinTypeRefinerForOwnerModule) as MemberScope
        }
        9 -> {
            val annotation = target as BuiltInAnnotationDescriptor
            annotation.builtIns.getBuiltInClassByFqName(annotation.fqName).getDefaultType()
        }
        10 -> {
            val module = target as ModuleDescriptorImpl
            val dependencies = module.dependencies
              ?: throw AssertionError("Dependencies of module " + module.id + " were not set before querying module content")
            val allDependencies = dependencies.allDependencies
            module.assertValid()
            allDependencies.contains(module)
            for (dependency in allDependencies) {
                dependency.isInitialized
            }
            CompositePackageFragmentProvider(
                allDependencies.map {
                    // Throws if any dependency has no package fragment provider yet.
                    it.packageFragmentProviderForModuleContent!!
                },
                "CompositeProvider@ModuleDescriptor for " + module.getName()
            )
        }
        12 -> {
            val map = JavaAnnotationTargetMapper.mapJavaRetentionArgument((target as JavaRetentionAnnotationDescriptor).firstArgument)
            // A retention argument that cannot be mapped gives an empty map rather than a null
            // value.
            if (map != null) {
                mapOf(JavaAnnotationMapper.RETENTION_ANNOTATION_VALUE to map)
            } else {
                emptyMap()
            }
        }
        13 -> {
            val annotation = (target as JavaTargetAnnotationDescriptor).firstArgument
            // A single enum value is wrapped in a list so it maps the same way as an array. Any
            // other argument kind yields an empty map.
            val map = when {
                annotation is JavaArrayAnnotationArgument ->
                    JavaAnnotationTargetMapper.mapJavaTargetArguments(annotation.getElements())
                annotation is JavaEnumValueAnnotationArgument ->
                    JavaAnnotationTargetMapper.mapJavaTargetArguments(listOf(annotation))
                else -> null
            }
            if (map != null) {
                mapOf(JavaAnnotationMapper.TARGET_ANNOTATION_ALLOWED_TARGETS to map)
            } else {
                emptyMap()
            }
        }
        15 -> {
            val holder = target as JvmPackageScope
            val scopes = mutableListOf<MemberScope>()
            for (kjbc in holder.packageFragment.binaryClasses.values) {
                val resolver = holder.c.components.deserializedDescriptorResolver
                val scope = resolver.createKotlinPackagePartScope(holder.packageFragment, kjbc)
                // Binary classes without a package-part scope are skipped.
                if (scope != null) {
                    scopes.add(scope)
                }
            }
            listOfNonEmptyScopes(scopes).toTypedArray()
        }
        else -> Unit
    }
    }
}
