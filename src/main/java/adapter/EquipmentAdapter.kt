package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.models.EquipmentCategory

/** Lists the equipment of a hotel: each category with its items. */
class EquipmentAdapter(private val categories: Array<EquipmentCategory>) :
    RecyclerView.Adapter<EquipmentAdapter.CategoryViewHolder>() {

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.equipment_category_name)
        val items: TextView = view.findViewById(R.id.equipment_category_items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CategoryViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_equipment_category, parent, false)
    )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.name.text = category.name
        holder.items.text = category.toString()
    }

    override fun getItemCount() = categories.size
}
