package ze

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cf.GalleryAdapter
import de.zalmebex.android.flight.R
import ta.GalleryContract

/** Once the image grid is laid out, makes its cells square: as high as a column is wide. */
class GalleryLayoutListener(@Suppress("UNUSED_PARAMETER") gallery: GalleryContract, private val root: View) : ViewTreeObserver.OnGlobalLayoutListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onGlobalLayout() {
        val grid = root.findViewById<RecyclerView>(R.id.gallery_grid_view)
        if (grid.width == 0) return
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val columns = (grid.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        (grid.adapter as? GalleryAdapter)?.apply {
            cellSize = grid.width / columns
            notifyDataSetChanged()
        }
    }
}
