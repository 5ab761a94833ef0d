/*
 * Shows image URLs from the navigation arguments in a two-column grid with a close button.
 * onCreate reads the URLs and onCreateView then builds the GalleryAdapter from them, so the
 * arguments are parsed before the view exists. A GalleryLayoutListener on the root view then runs
 * on global layout passes.
 */
package de.zalmebex.android.hotelkit.ui.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cf.GalleryAdapter

import ta.GalleryContract

import base.BaseFragment

import ze.DetailsGalleryFragmentArgs
import ze.GalleryLayoutListener

import de.zalmebex.android.flight.R

import ta.OnCloseClickListener

class DetailsGalleryFragment : BaseFragment(), GalleryContract {

    private lateinit var gridAdapter: GalleryAdapter
    var urls: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, urls stays an empty list and the adapter is built from that.
        arguments?.run {
            val args = DetailsGalleryFragmentArgs.fromBundle(this)
            urls = args.urls.asList()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_details_gallery, container, false)

        view.findViewById<View>(R.id.fragment_details_gallery_close).setOnClickListener(OnCloseClickListener(this, 27))

        gridAdapter = GalleryAdapter(urls)
        view.findViewById<RecyclerView>(R.id.gallery_grid_view).apply {
            // Lets RecyclerView skip remeasuring itself when items change.
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            adapter = gridAdapter
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(GalleryLayoutListener(this, view))

        return view
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
