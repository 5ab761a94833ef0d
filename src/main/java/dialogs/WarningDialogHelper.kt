package dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import heartbeat.SharedUtils

/**
 * Shows the app's alert dialogs: a title and a message, each given as a string resource or as
 * text, up to two buttons, and optionally a layout of its own inside the dialog. Nothing is shown
 * for an activity that is finishing.
 * The flight screens' instance is heartbeat.SharedUtils(28), a WarningDialogHelper that the injectors hand to
 * their warningDialogHelper fields; their form is showDialogIfNeeded.
 */
open class WarningDialogHelper {

    @JvmOverloads
    fun show(
        activity: Activity,
        title: Int? = null,
        message: Int? = null,
        messageText: String? = null,
        negativeButtonText: Int? = null,
        onNegativeClick: (() -> Unit)? = null,
        positiveButtonText: Int? = null,
        onPositiveClick: ((DialogInterface) -> Unit)? = null,
        layout: Int? = null,
        titleText: String? = null,
        onShow: ((DialogInterface) -> Unit)? = null,
        onViewCreated: ((View) -> Unit)? = null
    ): AlertDialog? {
        if (activity.isFinishing) return null
        val builder = AlertDialog.Builder(activity)
        title?.let { builder.setTitle(it) }
        titleText?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        messageText?.let { builder.setMessage(it) }
        layout?.let { res ->
            val view = View.inflate(activity, res, null)
            onViewCreated?.invoke(view)
            builder.setView(view)
        }
        negativeButtonText?.let { builder.setNegativeButton(it) { _, _ -> onNegativeClick?.invoke() } }
        builder.setPositiveButton(positiveButtonText ?: android.R.string.ok) { dialog, _ -> onPositiveClick?.invoke(dialog) }
        val dialog = builder.create()
        onShow?.let { listener -> dialog.setOnShowListener { listener(it) } }
        dialog.show()
        return dialog
    }

    /** Shows the dialog as an AlertDialogFragment unless the same one is up already (SharedUtils.showDialogIfNeeded). */
    fun showDialogIfNeeded(
        activity: FragmentActivity,
        title: Int? = null,
        message: Int? = null,
        positiveButtonText: Int? = null,
        onPositiveClick: ((DialogInterface) -> Unit)? = null,
        negativeButtonText: Int? = null,
        onNegativeClick: ((DialogInterface) -> Unit)? = null,
        view: Int? = null,
        cancelable: Boolean? = null,
        onShow: ((DialogInterface) -> Unit)? = null,
        onViewCreated: ((View) -> Unit)? = null,
    ) = SharedUtils.showDialogIfNeeded(
        this as? SharedUtils ?: SharedUtils(28), activity, title, message, positiveButtonText, onPositiveClick,
        negativeButtonText, onNegativeClick, view, cancelable, onShow, onViewCreated, 0
    )
}
