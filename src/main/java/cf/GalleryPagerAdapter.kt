package cf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.squareup.picasso.Picasso

/** One page for each image of the hotel gallery. */
class GalleryPagerAdapter(fragmentManager: FragmentManager, private val imageUrls: List<String>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = imageUrls.size

    override fun getItem(position: Int): Fragment = ImageFragment().apply {
        arguments = Bundle().apply { putString(URL, imageUrls[position]) }
    }

    /** Shows one image, fitted into the page. */
    class ImageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ImageView(inflater.context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                Picasso.get().load(requireArguments().getString(URL)).into(this)
            }
    }

    companion object {
        const val URL = "url"
    }
}
