package cf

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import de.zalmebex.android.hotelkit.ui.gallery.GalleryPagerActivity

/** The hotel's images as a grid of square cells; a tap opens the full-screen gallery at that image. */
class GalleryAdapter(private val urls: List<String>) : RecyclerView.Adapter<GalleryAdapter.ImageHolder>() {

    /** The side of a cell, set once the grid knows its width. */
    var cellSize = ViewGroup.LayoutParams.WRAP_CONTENT

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount() = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageHolder(
        ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    )

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellSize)
        Picasso.get().load(urls[position]).into(holder.image)
        holder.image.setOnClickListener {
            it.context.startActivity(
                Intent(it.context, GalleryPagerActivity::class.java)
                    .putExtra("k30", holder.bindingAdapterPosition)
                    .putStringArrayListExtra("k35", ArrayList(urls))
            )
        }
    }
}
