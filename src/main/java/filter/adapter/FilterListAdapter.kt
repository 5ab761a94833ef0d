/*
 * Shows a flat list of filter entries as rows of seven kinds: plain two-line filter rows, headers,
 * sliders, checkboxes, chips, single switches and tri-state rows, plus spacers. getItemViewType
 * picks the kind from the wrapper's own class, then from the class of the value its get() returns.
 * onCreateViewHolder inflates the layout for that kind. onBindViewHolder works out the kind again,
 * casts the holder and the unwrapped value, and fills the views. Each bound row gets click or
 * slider listeners that receive the container. Callers fill the public items list themselves.
 */
package filter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bookmark.ClickDispatcher
import app.bookmark.ClickRouter
import app.filter.Filter2
import de.zalmebex.android.flight.R
import suggester.SuggesterViewHolder as SpacerViewHolder
import app.filter.FilterItem
import app.filter.FilterItemAccordionItem
import app.filter.FilterItemAccordionTitle
import app.filter.OptionKind
import app.filter.FilterType
import app.locale.ValueProvider
import app.util2.hideView
import app.util2.showView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import de.zalmebex.android.core.ui.common.checkboxes.CheckState
import de.zalmebex.android.core.ui.deals.views.FilterContainer

/**
 * Holders are cast in onBindViewHolder by view type, so the mappings in getItemViewType and
 * onCreateViewHolder must stay in step.
 */
class FilterListAdapter(val container: FilterContainer) : Adapter<ViewHolder>() {

    /**
     * View type 0, the plain filter row, has no constant here. With 10 items, the rows hide their
     * divider only at position 10 - FOOTER_OFFSET - 1 = 7.
     */
    companion object {
        const val FOOTER_OFFSET = 2
        const val VIEWTYPE_DEFAULT = 1
        const val VIEWTYPE_HEADER = 2
        const val VIEWTYPE_SLIDER = 3
        const val VIEWTYPE_CHECKBOX = 4
        const val VIEWTYPE_CHIP = 5
        const val VIEWTYPE_RADIO = 6
        const val VIEWTYPE_SPACER = 7
    }

    /**
     * The adapter never changes this list. Each entry is unwrapped with get() and cast to the
     * class its view type implies.
     */
    val items = ArrayList<ValueProvider>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The order of checks matters. AlwaysTrueItem is tested on the wrapper itself, before get() is
     * looked at. Anything not matched falls to VIEWTYPE_DEFAULT, which binds by casting to
     * FilterItem.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is AlwaysTrueItem -> VIEWTYPE_SPACER
            // A Filter2 becomes a switch row for INLINE_CHECKBOX_SINGLE_SELECT and a slider row
            // for INLINE_SLIDER. Any other Filter2 becomes the plain row.
            item.get() is Filter2 -> {
                when ((item.get() as Filter2).type) {
                    FilterType.INLINE_CHECKBOX_SINGLE_SELECT -> VIEWTYPE_RADIO
                    FilterType.INLINE_SLIDER -> VIEWTYPE_SLIDER
                    // view type 0 is the plain filter row with title and summary
                    else -> 0
                }
            }
            item.get() is FilterItemAccordionTitle -> VIEWTYPE_CHECKBOX
            item.get() is FilterItemAccordionItem -> VIEWTYPE_CHIP
            item.get() is String -> VIEWTYPE_HEADER
            else -> VIEWTYPE_DEFAULT
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type is recomputed here rather than read from the holder, so it must give the same
        // answer as when onCreateViewHolder created the holder.
        val type = getItemViewType(position)
        when (type) {
            VIEWTYPE_SPACER -> Unit
            VIEWTYPE_HEADER -> {
                holder as HeaderViewHolder
                // Header entries were matched as String, which is a CharSequence, so this cast
                // holds for them.
                val title = items[position].get() as CharSequence
                holder.title.text = title
            }
            0 -> {
                holder as TwoLineItemViewHolder
                val element = items[position].get() as Filter2

                holder.title.text = element.title

                var subtitleText = ""
                // For non-slider types, the captions of the selected entries are joined with ", ".
                // For example, "A" selected, "B" unselected and "C" selected give "A, C, ". The
                // dropLast(2) below turns that into "A, C".
                subtitleText = when (element.type) {
                    FilterType.INLINE_SLIDER ->
                        if (element.items.any { (it as FilterItemAccordionTitle).selection == OptionKind.ALL || it.selection == OptionKind.INDETERMINATE }) {
                            container.resources.getString(R.string.filter_list_adapter) + ", "
                        } else {
                            ""
                        }
                    else -> element.items.map { if (it.selected) it.caption else "" }
                        .fold("") { text, caption -> if (caption.isNotEmpty()) text + caption + ", " else text }
                }

                // With nothing selected, the row shows a placeholder in the muted subtitle color.
                // Otherwise it shows the joined captions in the accent color.
                if (subtitleText.isEmpty()) {
                    holder.subtitle.setTextColor(ContextCompat.getColor(container.context, R.color.subtitle))
                    holder.subtitle.text = container.resources.getString(R.string.subtitle)
                } else {
                    holder.subtitle.setTextColor(ContextCompat.getColor(container.context, R.color.background_tint_list))
                    // drop the trailing ", " separator
                    holder.subtitle.text = subtitleText.dropLast(2)
                }

                // Set on every bind, because a recycled holder keeps the visibility from its last
                // position.
                holder.divider.visibility =
                    if (position == items.size - FOOTER_OFFSET - 1) View.GONE else View.VISIBLE
                // The click handler gets the whole Filter2, not a single entry.
                holder.itemView.setOnClickListener(ClickDispatcher(7, container, element))
            }
            VIEWTYPE_SLIDER -> {
                holder as SliderItemViewHolder

                val item = items[position].get() as Filter2
                // the last selected entry wins, defaulting to the first one
                var selectedIdx = 0
                // With entries 1 and 3 selected, selectedIdx ends at 3. With none selected, it
                // stays at 0.
                item.items.forEachIndexed { index, i -> if (i.selected) selectedIdx = index }
                val steps = item.items.size
                // The slider spans 0 to 100 in equal steps. For example, 5 entries give a stepSize
                // of 25, and index 3 sits at value 75.
                // A single entry sits at 0, and its slider can't be moved.
                val stepSize = 100.toFloat() / (steps - 1).coerceAtLeast(1)
                val displaySelectedCaption = item.items[selectedIdx].caption

                holder.title.text = item.title

                holder.slider.apply {
                    // A recycled holder still holds the listeners of the filter it showed before.
                    clearOnSliderTouchListeners()
                    clearOnChangeListeners()
                    isEnabled = steps > 1
                    this.stepSize = stepSize
                    // The value is a whole multiple of stepSize. It is set before any listener is
                    // added, so this assignment reaches none of the new listeners.
                    value = stepSize * selectedIdx
                }

                holder.subtitle.text = displaySelectedCaption

                holder.divider.visibility =
                    if (position == items.size - FOOTER_OFFSET - 1) View.GONE else View.VISIBLE

                // Both listeners get the same stepSize used for the value, so they can turn a
                // slider value back into an entry index.
                holder.slider.addOnSliderTouchListener(SliderChangeListener(item, stepSize, container))
                holder.slider.addOnChangeListener(SliderLabelListener(stepSize, holder, item))
            }
            // Chip and default rows share the checkbox holder. Per onCreateViewHolder, only their layouts differ.
            VIEWTYPE_CHIP,
            VIEWTYPE_DEFAULT -> {
                holder as CheckboxItemViewHolder
                val item = items[position].get() as FilterItem
                holder.title.text = item.caption
                // The checked state is rewritten on every bind, so a recycled holder never keeps
                // the state of its last item.
                holder.checkBox.setChecked(item.selected)

                holder.divider.visibility =
                    if (position == items.size - FOOTER_OFFSET - 1) View.GONE else View.VISIBLE
                // The listener gets this adapter and the holder along with the item.
                holder.itemView.setOnClickListener(FilterCheckboxClickListener(holder, container, item, holder, this))
            }
            VIEWTYPE_RADIO -> {
                holder as SwitchItemViewHolder
                val parent = items[position].get() as Filter2
                // Only the first entry of the filter is shown. A filter with no entries hides the
                // row. showView is called on the other path, because the recycled holder may have
                // been hidden before.
                val item = parent.items.firstOrNull()

                if (item != null) {
                    holder.itemView.showView()
                    holder.title.text = item.caption
                    holder.subtitle.text = item.subtitle
                    holder.toggle.setChecked(item.selected)
                    // The subtitle uses the accent color when selected and the muted color
                    // otherwise, the same scheme as the plain rows.
                    if (item.selected) {
                        holder.subtitle.setTextColor(ContextCompat.getColor(container.context, R.color.background_tint_list))
                    } else {
                        holder.subtitle.setTextColor(ContextCompat.getColor(container.context, R.color.subtitle))
                    }
                    holder.itemView.setOnClickListener(ClickRouter(holder, container, item, 2))
                } else {
                    holder.itemView.hideView()
                }
            }
            VIEWTYPE_CHECKBOX -> {
                holder as TriStateItemViewHolder
                val item = items[position].get() as FilterItemAccordionTitle
                holder.title.text = item.caption

                holder.checkBox.apply {
                    // ALL and INDETERMINATE both mark the box checked and selected, and differ
                    // only in state. updateButton runs after state is set so the drawn button
                    // matches.
                    when (item.selection) {
                        OptionKind.ALL -> {
                            isChecked = true
                            isSelected = true
                            state = CheckState.CHECKED
                            updateButton()
                        }
                        OptionKind.NONE -> {
                            isChecked = false
                            isSelected = false
                            state = CheckState.UNCHECKED
                            updateButton()
                        }
                        OptionKind.INDETERMINATE -> {
                            isChecked = true
                            isSelected = true
                            state = CheckState.INDETERMINATE
                            updateButton()
                        }
                    }
                }
                holder.divider.visibility =
                    if (position == items.size - FOOTER_OFFSET - 1) View.GONE else View.VISIBLE

                // Whether the section is expanded picks the drawable. It is drawn at the end of
                // the subtitle text.
                val res = when {
                    item.expanded -> ContextCompat.getDrawable(container.context, R.drawable.filter_list_adapter)
                    else -> ContextCompat.getDrawable(container.context, R.drawable.filter_list_adapter_2)
                }
                holder.subtitle.apply {
                    setCompoundDrawablesWithIntrinsicBounds(null, null, res, null)
                    if (item.selection == OptionKind.NONE) {
                        setTextColor(ContextCompat.getColor(container.context, R.color.subtitle))
                    } else {
                        setTextColor(ContextCompat.getColor(container.context, R.color.background_tint_list))
                    }
                }
                holder.subtitle.text = item.subtitle

                // The checkbox and the rest of the row get separate listeners on the same item,
                // told apart only by the last argument.
                holder.checkBox.setOnClickListener(FilterClickListener(item, container, 0))
                holder.itemView.setOnClickListener(FilterClickListener(item, container, 1))
            }
        }
    }

    /**
     * VIEWTYPE_SPACER has no branch of its own and reaches the spacer holder through else, as any
     * unknown type would. Chip and default rows use the same holder class with different layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> TwoLineItemViewHolder(inflater.inflate(R.layout.filter_list_adapter_3, parent, false))
            VIEWTYPE_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.filter_list_adapter_7, parent, false))
            VIEWTYPE_SLIDER -> SliderItemViewHolder(inflater.inflate(R.layout.filter_list_adapter_6, parent, false))
            VIEWTYPE_CHIP -> CheckboxItemViewHolder(inflater.inflate(R.layout.filter_list_adapter_2, parent, false))
            VIEWTYPE_RADIO -> SwitchItemViewHolder(inflater.inflate(R.layout.filter_list_adapter_4, parent, false))
            VIEWTYPE_CHECKBOX -> TriStateItemViewHolder(inflater.inflate(R.layout.filter_list_adapter, parent, false))
            VIEWTYPE_DEFAULT -> CheckboxItemViewHolder(inflater.inflate(R.layout.filter_list_adapter_5, parent, false))
            else -> SpacerViewHolder(inflater.inflate(R.layout.filter_list_adapter_8, parent, false))
        }
    }
}
