/*
 * Shows a Material alert dialog built from constructor arguments for title, message, buttons, an
 * optional custom layout and callbacks. Plain values survive recreation in the saved-state Bundle.
 * A Bundle cannot carry the callbacks, so on save they are parked in a companion-object map and
 * taken out again when the dialog is rebuilt from saved state.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.zalmebex.android.flight.R

open class AlertDialogFragment(
    private var titleResId: Int? = null,
    private var messageResId: Int? = null,
    private var messageText: String? = null,
    private var positiveButtonResId: Int? = null,
    private var negativeButtonResId: Int? = null,
    private var viewResId: Int? = null,
    private var cancelable: Boolean? = null,
    private var positiveHandler: ((DialogInterface) -> Unit)? = null,
    private var negativeHandler: ((DialogInterface) -> Unit)? = null,
    private var showListener: ((DialogInterface) -> Unit)? = null,
    private var viewCreatedHandler: ((View) -> Unit)? = null
) : DialogFragment() {

    companion object {
        /**
         * Every instance shares this map through the companion object, keyed by fixed names. The
         * last instance to save its state overwrites the handlers of any earlier one, and entries
         * stay until a restore removes them.
         */
        val pendingHandlers = mutableMapOf<String, Any?>()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This runs only on recreation. Keys that were null at save time were never written, so
        // they read back as null and the defaults below apply again.
        savedInstanceState?.apply {
            titleResId = get("title") as Int?
            messageResId = get("message") as Int?
            messageText = get("messageString") as String?
            cancelable = get("cancelable") as Boolean?
            positiveButtonResId = get("positiveButtonTitle") as Int?
            negativeButtonResId = get("negativeButtonTitle") as Int?
            viewResId = get("viewResId") as Int?

            positiveHandler = pendingHandlers.remove("positiveHandler") as ((DialogInterface) -> Unit)?
            negativeHandler = pendingHandlers.remove("negativeHandler") as ((DialogInterface) -> Unit)?
            showListener = pendingHandlers.remove("onShowListener") as ((DialogInterface) -> Unit)?
            viewCreatedHandler = pendingHandlers.remove("onViewCreated") as ((View) -> Unit)?
        }

        val activity = requireActivity()
        val builder = MaterialAlertDialogBuilder(activity)

        // The view goes to viewCreatedHandler before setView, so callers can bind or fill it
        // before the builder creates the dialog.
        viewResId?.let {
            val view = View.inflate(activity, it, null)
            viewCreatedHandler?.invoke(view)
            builder.setView(view)
        }

        // Without an explicit setting, the dialog is dismissible only when no handler is set. With
        // no handlers this gives true; with a positive or negative handler it gives false.
        isCancelable = cancelable ?: (positiveHandler == null && negativeHandler == null)
        dialog?.setCancelable(isCancelable)

        titleResId?.let {
            builder.setTitle(builder.context.getText(it))
        }

        messageResId?.let {
            builder.setMessage(builder.context.getText(it))
        }

        // This is set after the resource message, so messageText replaces messageResId when both
        // are given.
        messageText?.let {
            builder.setMessage(it)
        }

        // A positive button appears unless only a negative handler exists. With no handlers the
        // dialog still gets one button, whose click runs nothing here.
        if (positiveHandler != null || negativeHandler == null) {
            builder.setPositiveButton(builder.context.getText(positiveButtonResId ?: R.string.g)) { d, _ -> positiveHandler?.invoke(d) }
        }

        negativeHandler?.let {
            builder.setNegativeButton(builder.context.getText(negativeButtonResId ?: R.string.positive_button_text)) { d, _ -> negativeHandler?.invoke(d) }
        }

        val dialog = builder.create()
        showListener?.let { listener -> dialog.setOnShowListener { listener(it) } }

        return dialog
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        titleResId?.let {
            outState.putInt("title", it)
        }

        messageResId?.let {
            outState.putInt("message", it)
        }

        messageText?.let {
            outState.putString("messageString", it)
        }

        cancelable?.let {
            outState.putBoolean("cancelable", it)
        }

        positiveButtonResId?.let {
            outState.putInt("positiveButtonTitle", it)
        }

        negativeButtonResId?.let {
            outState.putInt("negativeButtonTitle", it)
        }

        viewResId?.let {
            outState.putInt("viewResId", it)
        }

        pendingHandlers.apply {
            put("positiveHandler", positiveHandler)
            put("negativeHandler", negativeHandler)
            put("onShowListener", showListener)
            put("onViewCreated", viewCreatedHandler)
        }
    }
}
