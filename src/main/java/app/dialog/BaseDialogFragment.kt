/*
 * Bottom-sheet dialog base that receives its dependencies by injection on attach. On create it
 * builds a ConsentRequestHandler from the host activity's ViewModelStore, and it opens its sheet
 * fully expanded.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.consent.ConsentRequestHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import inject.FragmentInjection
import tracking.Tracker
import javax.inject.Inject
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseDialogFragment : BottomSheetDialogFragment() {

    @Inject lateinit var factory: Tracker
    lateinit var viewModelProvider: ConsentRequestHandler

    /**
     * Injection runs before super.onAttach, so factory is set before onCreate passes it on.
     */
    final override fun onAttach(context: Context) {
        FragmentInjection.inject(this)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelStore = requireActivity().viewModelStore

        viewModelProvider = ConsentRequestHandler(viewModelStore, factory)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val behavior = dialog.behavior
        // Forces the sheet open at full height instead of the behavior's default state.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
