/*
 * Roles of app/bookmark/ClickDispatcher.kt that nothing in the program creates and whose types no
 * file of the tree holds: kind 2 (a RecyclerView section library's item click: ItemViewHolder,
 * AttachTarget, SectionAdapter, ItemBinding, SectionClickHook, Section), kind 10 (a cancellation-terms
 * link of a flight details screen whose view model has no link resolver) and kind 11 (a deal holder
 * FilterHolder); and app/bookmark/FlightActionLambda.kt cases 2 (kotlinx.coroutines' internal undelivered-element
 * handler) and 8
 * (androidx.navigation FragmentNavigator's internal view-observer hook); app/bookmark/ClickRouter.kt kind 4
 * (terms-of-service accept: TermsOfServiceArgs, NavigateAction, FunctionObserver absent; nothing creates it)
 * and its else branch (offer row expand: OfferRowData, ViewAnimations absent; FlightOffersLayout expands its
 * rows itself); PriceAlertViewModel.createPriceAlert (its PriceAlertRepository2.create exists nowhere: the
 * adapter registers the alert through the fragment's requestAlert, as its onResume does). Moved here unchanged with their
 * imports; this file stays out of the build.
 */
package app.bookmark

import android.os.Bundle
import android.view.View
import app.attach.AttachTarget
import app.bindings.ItemBinding
import app.dealviews.FilterHolder
import app.details.FlightDetailsFragment
import app.flight.deals.FlightDeal2
import app.navigation.NavUtils
import app.network.Utils2
import app.recycler.ItemViewHolder
import app.sectionmodel.Section
import app.sections.SectionAdapter
import app.sections.SectionClickHook
import java.util.HashMap
import android.content.Context
import androidx.lifecycle.viewModelScope
import de.zalmebex.android.flight.ui.search.models.Search
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import account.TermsOfServiceArgs
import anim.ViewAnimations
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.ActionOnlyNavDirections
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraTermsOfServiceFragment
import de.zalmebex.android.core.ui.selretra.views.TermsOfUseView
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FlightOffersLayout
import flights.OfferRowData
import navactions.NavigateAction
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import app.navigation.ObserverHost
import app.network.RequestContext
import app.pricealert.PriceAlertRepository2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

internal abstract class LibraryOutlines {

    /** ClickDispatcher's outlined kinds; kind, target and payload are as there. */
    abstract class ClickDispatcher(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> invokeRecyclerViewSelectionClick(target as ItemViewHolder, payload as AttachTarget)
            10 -> invokeCancellationTermsClick(target as FlightDetailsFragment, payload as View)
            11 -> invokeOpenDealClick(target as FilterHolder, payload as FlightDeal2)
        }
    }

    private fun invokeRecyclerViewSelectionClick(
        holder: ItemViewHolder,
        attachTarget: AttachTarget,
    ) {
        val itemView = holder.itemView
        val adapter = itemView.getTag(2131296710) as? SectionAdapter ?: return
        val position = holder.position()
        // -1 means the holder has no position, so return before the adapter is indexed.
        if (position == -1) return
        itemView.getTag(2131296709) as? ItemBinding ?: return
        attachTarget as SectionClickHook
        var section: Section? = null
        if (position >= 0 && position < adapter.itemCount) {
            // the section starting at or before the clicked position
            val sections = adapter.sections
            val index = sections.indexOfKey(position)
            // A negative index is the complement of the insertion point, so inv() - 1 picks the
            // nearest section key below the position. With sections keyed at 0, 5 and 12, position
            // 7 gives -3, then 2 - 1 = 1, which is the section at key 5.
            section = sections.valueAt(if (index < 0) index.inv() - 1 else index) as Section?
        }
        if (section != null) {
            val iterator = adapter.clickListeners.values.iterator()
            if (iterator.hasNext()) {
                throw Utils2.castFailure(iterator)
            }
        }
    }

    private fun invokeCancellationTermsClick(fragment: FlightDetailsFragment, view: View) {
        val viewModel = fragment.getViewModel()
        val link = viewModel.linkResolver.resolve(viewModel.linkTarget)
        val args = HashMap<String, Any>()
        // A missing link aborts the click with an exception instead of navigating without a url.
        if (link == null) {
            throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
        args["url"] = link
        args["title"] = ""
        val navController = NavUtils.findNavController(view)
        val bundle = Bundle()
        // Both keys are always put into args just above, so both strings always reach the bundle.
        if (args.containsKey("url")) {
            bundle.putString("url", args["url"] as String?)
        }
        if (args.containsKey("title")) {
            bundle.putString("title", args["title"] as String?)
        }
        navController.navigate(2131296404, bundle, null)
    }

    private fun invokeOpenDealClick(filterHolder: FilterHolder, item: FlightDeal2) {
        filterHolder.itemClickHandler?.let { it.onItemClick.invoke(item) }
    }
}

    /** FlightActionLambda's outlined cases; arg0, arg1, arg2 and caseIndex are as there. */
    abstract class FlightActionLambda(val arg0: Any?, val arg1: Any?, val arg2: Any?, val caseIndex: Int) {
    fun invoke(value: Any?): Any? {
        when (caseIndex) {
            2 -> {
                val onUndeliveredElement = arg0 as (Any?) -> Unit
                // The handler's exception is returned instead of thrown, so it reaches the
                // context's exception handler and not the caller.
                val exception = onUndeliveredElement.callUndeliveredElementCatchingException(arg1, null)
                if (exception != null) {
                    handleCoroutineException(arg2 as CoroutineContext, exception)
                }
            }

            8 -> {
                val owner = value as LifecycleOwner?
                val host = arg0 as ObserverHost
                // Pending entries match the fragment by the first element against its tag.
                val pendingOps = host.pendingOps
                val fragment = arg1 as Fragment

                // Fragments that still have a pending operation get no view observer yet.
                val isPending = pendingOps.any { it.first == fragment.tag }

                if (owner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // States order as DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so no
                    // observer is added before CREATED or after destruction.
                    if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        val entry = arg2 as NavBackStackEntry
                        lifecycle.addObserver(host.viewObserverFactory.invoke(entry) as LifecycleObserver)
                    }
                }
            }

        }
        return Unit
    }
}

    /** ClickRouter's outlined kinds; first, second, third and kind are as there. */
    abstract class ClickRouter(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            4 -> {
                val fragment = second as SelreTraTermsOfServiceFragment
                val termsOfUseView = first as TermsOfUseView
                if (termsOfUseView.termsAccepted) {
                    val directions = ActionOnlyNavDirections(R.id.action_termsofserviceFragment_to_registerFragment)
                    val loginViewModel = fragment.viewModel
                    // A fresh LiveData is created per click and observed with the view lifecycle,
                    // so the observer ends with the fragment's view.
                    val signUpResult = MutableLiveData<Any?>()
                    loginViewModel.signUpResult = signUpResult
                    signUpResult.observe(
                        fragment.viewLifecycleOwner,
                        FunctionObserver(NavigateAction(7, fragment, directions), 11)
                    )
                    val signUpRequest = (fragment.navArgs.value as TermsOfServiceArgs).signInResults
                    // Sign-in runs only when the nav args carry signInResults. Otherwise the
                    // observer is registered without a request.
                    if (signUpRequest != null) {
                        val loginViewModel2 = fragment.viewModel
                        loginViewModel2.signIn(signUpRequest, SSOSocialLoginHelper.SSOAction.REGISTER)
                    }
                } else {
                    val ctx = (third as View).context
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(ctx, 2131886892, 0).show()
                }
            }
            else -> {
                val layout = second as FlightOffersLayout
                val offerData = third as OfferRowData
                val offerView = first as View
                val flightDetails = offerView.findViewById<LinearLayout>(R.id.flightDetails)
                // Visibility 0 is View.VISIBLE, so visible details count as expanded.
                val isExpanded = flightDetails.visibility == 0
                val expandedIds = layout.expandedIds
                if (isExpanded) {
                    // expandedIds tracks open rows by offer id and must match what is shown.
                    expandedIds.remove(offerData.id)
                    ViewAnimations.collapse(flightDetails)
                    val arrow = offerView.findViewById<View>(R.id.expandDetailsArrow)
                    ViewAnimations.collapse(arrow)
                } else {
                    expandedIds.add(offerData.id)
                    // onExpand fires before the expansion, and only when it is set.
                    layout.onExpand?.invoke()
                    layout.expand(flightDetails, offerData, offerView)
                }
            }
        }
    }
}

    /** PriceAlertViewModel's outlined createPriceAlert; priceAlertApi is as there. */
    abstract class PriceAlertViewModel(val priceAlertApi: PriceAlertRepository2) : ViewModel() {
    fun createPriceAlert(context: Context, search: Search) {
        viewModelScope.launch(Dispatchers.IO) {
            priceAlertApi.create(context, search)
        }
    }
}
}
