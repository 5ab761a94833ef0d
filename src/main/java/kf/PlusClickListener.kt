package kf

import android.app.AlertDialog
import android.view.View
import de.zalmebex.android.hotelkit.ui.search_form.EditSearchView

/**
 * A plus button of the travellers counters. kind 0: one adult more; kind 1: a child more, whose
 * age is picked first (0 to 17 years); kind 2: one room more, while each room still gets an adult.
 */
class PlusClickListener(private val view: EditSearchView, private val kind: Int) : View.OnClickListener {
    override fun onClick(button: View) {
        val vm = view.viewModel ?: return
        when (kind) {
            0 -> {
                vm.adultsChanged = true
                vm.numberAdults.value = (vm.numberAdults.value ?: 0) + 1
            }
            1 -> {
                val ages = (0..17).map { it.toString() }.toTypedArray()
                AlertDialog.Builder(view.context).setItems(ages) { _, age ->
                    vm.childrenChanged = true
                    vm.children.value = (vm.children.value ?: mutableListOf()).apply { add(age) }
                }.show()
            }
            2 -> if (vm.canAddRoom()) {
                vm.roomsChanged = true
                vm.numberRooms.value = (vm.numberRooms.value ?: 0) + 1
            }
        }
    }
}
