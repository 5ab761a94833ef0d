/*
 * Compound LinearLayout that inflates a panel of adults, children and rooms counters, wires plus
 * and minus click listeners in init, and shows children in a RecyclerView whose rows can be swiped
 * away. bind() must follow construction to supply the PassengersViewModel, lifecycle owner and
 * fragment manager. Until then viewModel is null, so updateButtonStates() returns early and swipes
 * change nothing. After binding, the view model's LiveData feed the adapter and the registered
 * observers, while swipes write back to the view model's children list.
 */
package de.zalmebex.android.hotelkit.ui.search_form

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import de.zalmebex.android.flight.R

import kf.ChildSwipeCallback
import kf.ChildrenAdapter
import kf.EditSearchObserver
import kf.MinusClickListener
import kf.PassengersViewModel
import kf.PlusClickListener

import nd.MaxAdultsObserver

class EditSearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var viewModel: PassengersViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null
    var fragmentManager: FragmentManager? = null

    val adultsCountView : TextView
    val childrenCountView : TextView
    val roomsCountView : TextView

    val plusAdultsButton : View
    val minusAdultsButton : View
    val plusChildrenButton : View
    val minusChildrenButton : View
    val plusRoomsButton : View
    val minusRoomsButton : View
    val childrenListHeader : View

    val childrenAdapter : ChildrenAdapter

    /**
     * Sets button states from the current LiveData values: adults stay within 1 to 9, children
     * within 0 to 9, and rooms at least 1. A null value disables both buttons of its group. For
     * example, adults = 9 disables plus and leaves minus enabled, and an empty children list
     * disables minus. The rooms plus button gets its activated state from canAddRoom() instead.
     */
    fun updateButtonStates() {
        val vm = viewModel ?: return
        val adults = vm.numberAdults.value
        plusAdultsButton.isEnabled = adults != null && adults < 9
        minusAdultsButton.isEnabled = adults != null && adults > 1
        val children = vm.children.value
        plusChildrenButton.isEnabled = children != null && children.size < 9
        minusChildrenButton.isEnabled = children != null && children.size > 0
        val rooms = vm.numberRooms.value
        minusRoomsButton.isEnabled = rooms != null && rooms > 1
        plusRoomsButton.isActivated = vm.canAddRoom()
    }

    /**
     * Stores the collaborators, then subscribes observers to children, adults and rooms, scoped to
     * lifecycleOwner so they are removed when it is destroyed. Each call adds another set of
     * observers. The closing updateButtonStates() sets the states from the current values at once.
     */
    fun bind(viewModel: PassengersViewModel, lifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager) {
        this.viewModel = viewModel
        this.fragmentManager = fragmentManager
        this.lifecycleOwner = lifecycleOwner

        viewModel.children.observe(lifecycleOwner, EditSearchObserver(this, 0))

        // ChildrenAdapter is itself an Observer of the children list, so the rows follow every new
        // value.
        viewModel.children.observe(lifecycleOwner, childrenAdapter)

        viewModel.numberAdults.observe(lifecycleOwner, MaxAdultsObserver(9, this, viewModel))
        viewModel.numberRooms.observe(lifecycleOwner, EditSearchObserver(this, 1))

        updateButtonStates()
    }

    init {
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // every lookup below searches this view's children.
        val root = inflate(context, R.layout.edit_search_view, this)

        adultsCountView = root.findViewById(R.id.passengers_num_adults)
        childrenCountView = root.findViewById(R.id.passengers_num_children)
        roomsCountView = root.findViewById(R.id.passengers_num_rooms)

        plusAdultsButton = root.findViewById(R.id.passengers_plus_adults)
        plusAdultsButton.isActivated = true
        plusAdultsButton.setOnClickListener(PlusClickListener(this, 0))

        minusAdultsButton = root.findViewById(R.id.passengers_minus_adults)
        minusAdultsButton.isActivated = true
        minusAdultsButton.setOnClickListener(MinusClickListener(this, 0))

        plusChildrenButton = root.findViewById(R.id.passengers_plus_children)
        plusChildrenButton.isActivated = true
        plusChildrenButton.setOnClickListener(PlusClickListener(this, 1))

        minusChildrenButton = root.findViewById(R.id.passengers_minus_children)
        minusChildrenButton.isActivated = true
        minusChildrenButton.setOnClickListener(MinusClickListener(this, 1))

        plusRoomsButton = root.findViewById(R.id.passengers_plus_rooms)
        plusRoomsButton.isActivated = true
        plusRoomsButton.setOnClickListener(PlusClickListener(this, 2))

        minusRoomsButton = root.findViewById(R.id.passengers_minus_rooms)
        minusRoomsButton.isActivated = true
        minusRoomsButton.setOnClickListener(MinusClickListener(this, 2))

        childrenAdapter = ChildrenAdapter()
        root.findViewById<RecyclerView>(R.id.childrenList).apply {
            adapter = childrenAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // swiping a child entry removes it from the list
            val itemTouchHelper = ItemTouchHelper(ChildSwipeCallback(context) { position ->
                viewModel?.apply {
                    childrenChanged = true
                    // Removes the swiped index from the current list and assigns the list back, so
                    // observers are notified. If the list is null, an empty list is set instead.
                    children.value = children.value?.apply { removeAt(position) } ?: mutableListOf()
                }

            })
            itemTouchHelper.attachToRecyclerView(this)
        }

        childrenListHeader = root.findViewById(R.id.childrenListHeader)
    }
}
