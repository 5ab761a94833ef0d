package kf

import android.view.View
import de.zalmebex.android.hotelkit.ui.search_form.EditSearchView

/** A minus button of the travellers counters. kind 0: one adult less; kind 1: the last child less; kind 2: one room less. */
class MinusClickListener(private val view: EditSearchView, private val kind: Int) : View.OnClickListener {
    override fun onClick(button: View) {
        val vm = view.viewModel ?: return
        when (kind) {
            0 -> {
                vm.adultsChanged = true
                vm.numberAdults.value = (vm.numberAdults.value ?: 1) - 1
            }
            1 -> vm.children.value?.takeIf { it.isNotEmpty() }?.let {
                vm.childrenChanged = true
                vm.children.value = it.apply { removeAt(lastIndex) }
            }
            2 -> {
                vm.roomsChanged = true
                vm.numberRooms.value = (vm.numberRooms.value ?: 1) - 1
            }
        }
    }
}
