/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package de.zalmebex.android.flight.ui.suggester

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
