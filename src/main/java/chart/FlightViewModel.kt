package chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import de.zalmebex.android.flight.R

/**
 * The destination text list (FlightTextContentView): the location header with its picture, then
 * each section's title and lines. The owner fills items and notifies.
 */
class FlightViewModel : RecyclerView.Adapter<FlightViewModel.TextViewHolder>() {
    val items = ArrayList<MainViewHolder>()

    class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.content_text_image)
        val title: TextView = view.findViewById(R.id.content_text_title)
        val body: TextView = view.findViewById(R.id.content_text_body)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_content_text, parent, false))

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        val item = items[position]
        item.location?.let { location ->
            holder.image.visibility = View.VISIBLE
            Picasso.get().load(location.url).into(holder.image)
            holder.title.text = location.city
            holder.body.text = location.country
        }
        item.section?.let { section ->
            holder.image.visibility = View.GONE
            holder.title.text = section.title
            holder.body.text = section.content.joinToString("\n")
        }
    }
}
