/*
 * Forwards the shared screen view model's state to onPageSelected while the view exists, and
 * subclasses override that hook to react.
 */
package ui.fragment

import android.os.Bundle
import android.view.View

public abstract class StateObservingFragment : BaseFragment() {

    public open fun onPageSelected(position: Int) {}

    override public fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenViewModel.stateLiveData.observe(viewLifecycleOwner, ::onPageSelected)
    }
}
