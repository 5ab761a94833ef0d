package filter.payments

import android.os.Bundle
import app.flight.search.BaseSearchViewModel
import app.flight.search.FlightSearchViewModel
import app.flight.search.FlightSearchViewModel3
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListPaymentsFromOffersFragment
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import ui.fragment.NavControllerFinder

/**
 * One zero-argument callback whose behaviour depends on kind. Each branch casts the five Any?
 * fields to different types, so the fields must match the branch for the given kind, or a
 * ClassCastException is thrown.
 */
class PaymentsFilterAction(
    val owner: Any?,
    val view: Any?,
    val attributes: Any?,
    val target: Any?,
    val fragment: Any?,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {
    /**
     * Kind 0 computes an erased upper bound. Kind 1 and every other kind first submit and then
     * update the search view models, and differ only in the nav controller call.
     */
    override fun invoke(): Any {
        if (kind == 0) {
            val eraser: TypeParameterUpperBoundEraser = (owner as JavaTypeResolver).d
            val declarationDescriptor: ClassifierDescriptor? = (target as TypeConstructor).declarationDescriptor
            // When the constructor has no declaration descriptor, a null default type is passed
            // on.
            val type: SimpleType? = declarationDescriptor?.defaultType
            // The raw flag of the Java classifier type in fragment is carried into the attributes
            // used for erasure.
            val typeAttributes = (attributes as JavaTypeAttributes).withDefaultType(type)
                .markIsRaw((fragment as JavaClassifierType).isRaw)
            return eraser.getErasedUpperBound(view as TypeParameterDescriptor, typeAttributes)
        } else if (kind == 1) {
            (owner as FlightSearchViewModel3).submit((view as SubmitButton).context)
            (attributes as BaseSearchViewModel).update(target as FlightSearchViewModel)
            // The destination receives an empty bundle, so no arguments.
            val bundle = Bundle()
            // The hosting activity must implement NavControllerFinder, or this cast fails.
            val navController = ((fragment as FilterListPaymentsFragment).activity as NavControllerFinder).findNavController()
            navController.l(2131296394, bundle, null)
        } else {
            (owner as FlightSearchViewModel3).submit((view as SubmitButton).context)
            (attributes as BaseSearchViewModel).update(target as FlightSearchViewModel)
            ((fragment as FilterListPaymentsFromOffersFragment).activity as NavControllerFinder).findNavController()
                .r(2131297436, false)
        }
        // Only kind 0 returns a computed value. Both navigation branches return Unit.
        return Unit
    }
}
