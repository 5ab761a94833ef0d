package kf

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

/** The children's ages, a row each; follows the list it observes. */
class ChildrenAdapter : RecyclerView.Adapter<ChildrenAdapter.ChildHolder>(), Observer<MutableList<Int>?> {
    private var ages: List<Int> = emptyList()

    class ChildHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: MutableList<Int>?) {
        ages = value?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = ages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChildHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: ChildHolder, position: Int) {
        holder.text.text = ages[position].toString()
    }
}
