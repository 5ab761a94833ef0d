/*
 * Shows hotel search results as price markers on a Google map, with a detail card for one selected
 * hotel. Views are looked up once in onViewCreated. The map fragment is requested asynchronously,
 * and the result list's live items go both to the map-ready callback and to an observer on this
 * fragment. updateMarkers adds a price-bubble marker for each hotel the fragment-scoped
 * HotelViewModel does not yet track, then fits the camera to the whole list. bindHotel and
 * updateFlightsCard fill the card and switch shop, price and board tags between regular and
 * package offers. The ids of hotels chosen for a package live in the activity-scoped filter view
 * model.
 */
package de.zalmebex.android.hotelkit.ui.maps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.q_2
import androidx.appcompat.widget.Toolbar
import androidx.collection.d_2
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import base.BaseFragment
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import d5.p0_2
import de.zalmebex.android.core.ui.common.RatingView
import de.zalmebex.android.core.ui.common.ResultTag
import de.zalmebex.android.core.ui.common.StarsView
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.Util
import de.zalmebex.android.hotelkit.ui.packagebooking.PackageFlightsCard
import di.Injectable
import f.u_2
import filter.ResultFilterViewModel
import flighttracking.DetailsSwipedEvent
import formatting.ShopNameFormatter
import g0.f_2
import hotelinfo.HotelInfoClickListener
import hotelmap.HotelViewModel
import hotelmap.MarkerKey
import images.LogoUrls
import listeners.MapReadyCallback
import listeners.NavigationClickListener
import listeners.SearchClickListener
import observers.DataObserver
import observers.ProgressObserver
import packagetracking.PackageEnabledEvent
import resultlist.ResultListContent
import results.ResultListItem
import resultlist.ResultListViewModel
import search.SearchViewModel
import util.HtmlTextUtils
import util.ViewVisibilityUtils
import v9.r_2

/**
 * Every lateinit view below is bound in onViewCreated, so calling bindHotel or updateFlightsCard
 * before that throws UninitializedPropertyAccessException.
 */
class MapFragment : BaseFragment(), Injectable {

    /**
     * Scoped to this fragment, so its markers and camera flags live and die with it; the three
     * models below come from the activity and are shared with its other fragments.
     */
    val hotelViewModel: HotelViewModel
            by viewModels { viewModelFactory() }

    val resultsViewModel: ResultListViewModel
            by activityViewModels { viewModelFactory() }

    val packageViewModel: SearchViewModel
            by activityViewModels { viewModelFactory() }

    val mapViewModel: ResultFilterViewModel
            by activityViewModels { viewModelFactory() }

    private lateinit var hotelName: TextView

    private lateinit var distanceFromCenter: TextView

    private lateinit var price: TextView

    private lateinit var boardTags: TextView

    private lateinit var findPriceText: TextView

    private lateinit var shopName: TextView

    private lateinit var shopIcon: ImageView

    private lateinit var features: TextView

    private lateinit var rating: RatingView

    private lateinit var thumbnail: ImageView

    private lateinit var stars: StarsView

    var searchView: View? = null

    private lateinit var packageFlightsCard: PackageFlightsCard

    private lateinit var tag: ResultTag

    private lateinit var thumbnailShopName: TextView

    /**
     * Assigned in onViewCreated; before that it is null, and the null-safe lifecycle forwarders
     * below then do nothing.
     */
    var supportMapFragment: SupportMapFragment? = null

    var markerUnknownIcon: f0_2? = null

    var markerUnknownSelectedIcon: f0_2? = null

    /**
     * While this is null, updateMarkers returns without adding markers or moving the camera.
     */
    var googleMap: y4.a_2? = null

    var hotelInfoView: View? = null

    /**
     * Starts false, so updateMarkers leaves the camera alone until this is set to true.
     */
    var shouldMoveCamera: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, because onCreate is not repeated when only the view is
        // recreated.
        hotelViewModel.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_map, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each lifecycle override passes the same event to the embedded map fragment.
        supportMapFragment?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        supportMapFragment?.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        supportMapFragment?.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        supportMapFragment?.onPause()
    }

    override fun onResume() {
        // The map is resumed before super runs, the reverse of onPause, where super runs first.
        supportMapFragment?.onResume()
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.fragment_map_new_toolbar).setNavigationOnClickListener(
            NavigationClickListener(this, 7)
        )

        hotelInfoView = view.findViewById(R.id.hotel_info_view_map)
        hotelName = view.findViewById(R.id.name)
        distanceFromCenter = view.findViewById(R.id.distance)
        price = view.findViewById(R.id.price)
        boardTags = view.findViewById(R.id.boardTags)
        shopName = view.findViewById(R.id.shopName)
        features = view.findViewById(R.id.hotelFeatures)
        rating = view.findViewById(R.id.rating)
        thumbnail = view.findViewById(R.id.thumbnailImage)
        stars = view.findViewById(R.id.starsChip)
        findPriceText = view.findViewById(R.id.findPriceText)
        shopIcon = view.findViewById(R.id.shopIcon)
        packageFlightsCard = view.findViewById(R.id.packageFlightsCard)
        thumbnailShopName = view.findViewById(R.id.thumbnailShopName)
        tag = view.findViewById(R.id.tag)

        // The address and top-right search info in the card layout are hidden on the map screen.
        ViewVisibilityUtils.hide(view.findViewById<View>(R.id.address))
        ViewVisibilityUtils.hide(view.findViewById<View>(R.id.searchInfoTopRight))

        searchView = view.findViewById<View>(R.id.fragment_map_new_search_view).apply {
            setOnClickListener(SearchClickListener(this@MapFragment, 5))
        }

        // The plain progress value and the stream of updates both drive the same bar, and each
        // observer is tied to the view lifecycle, so it stops when the view is destroyed.
        view.findViewById<ProgressBar>(R.id.map_progress_bar).let { bar ->
            resultsViewModel.progress.observe(viewLifecycleOwner, DataObserver(bar, 17))
            resultsViewModel.progressUpdates.observe(viewLifecycleOwner, ProgressObserver(bar, 20))
        }

        // Built once per view from drawable bitmaps and kept in fields, so they can be used
        // outside this method.
        markerUnknownIcon = d_2.f(
            Util.getBitmap(view.context, R.drawable.ic_map_marker_unknown)
        )
        markerUnknownSelectedIcon = d_2.f(
            Util.getBitmap(view.context, R.drawable.ic_map_marker_unknown_selected)
        )

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        supportMapFragment =
            childFragmentManager.findFragmentById(R.id.fragment_map_view) as SupportMapFragment
        // The cast throws ClassCastException if the items are not a g0_2. The same LiveData goes
        // to the map-ready callback and is also observed with this fragment below.
        val markers: LiveData<*> = ResultListViewModel.mapState(resultsViewModel).items as g0_2<*>
        supportMapFragment?.getMapAsync(MapReadyCallback(1, this, markers))

        markers.observe(viewLifecycleOwner, DataObserver(this, 18))
    }

    fun bindHotel(item: ResultListItem, isDreamHotel: Boolean) {

        // The let block's value is its last line, so for a dream hotel this equals
        // item.hasPackage(). For example, a dream hotel with a package gives true, and any
        // non-dream hotel gives false.
        val showGoToPackages = if (isDreamHotel) {
            mapViewModel.let {
                item.starCategory()
                item.hasPackage()
            }
        } else false

        // Dream hotels show distance, features, price and shop; other hotels hide all of these and
        // show only the find-price text.
        when (isDreamHotel) {
            true -> {
                HtmlTextUtils.showAll(listOf(distanceFromCenter, features, price, shopIcon, shopName))
                ViewVisibilityUtils.hide(findPriceText)
            }

            false -> {
                HtmlTextUtils.hideAll(listOf(distanceFromCenter, features, price, shopIcon, shopName))
                ViewVisibilityUtils.show(findPriceText)
            }
        }

        hotelName.text = item.name()
        distanceFromCenter.text = item.distance()
        features.text = item.features()
        stars.setStars(item.stars(), item.starCategory())
        // Tapping the rating navigates from the map to the search info screen.
        rating.setRating(item.rating(), item.ratingCount()) {
            val action = m1.a_2(R.id.action_mapFragment_to_SearchInfoFragment)
            q_2.i(this).q(action)
        }

        // The image load and the thumbnail shop name are both set only when a thumbnail URL
        // exists.
        item.thumbnailUrl()?.let {
            val request = r_2.d().f(it)
            request.a()
            request.c(1)
            request.b(thumbnail)
            thumbnailShopName.text = item.thumbnailShopName()
        }

        // The when below picks the display mode and also runs updateFlightsCard inside its branch,
        // so the card is filled before setDisplayMode is called.
        if (showGoToPackages && item.hasPackage()) {
            packageFlightsCard.setDisplayMode(
                when (resultsViewModel.resultContent) {
                    // Package results are always shown checked and compact, and no toggle listener
                    // is attached here.
                    ResultListContent.PACKAGE -> {
                        updateFlightsCard(item, true)
                        PackageFlightsCard.DisplayMode.COMPACT
                    }

                    else -> {
                        // Example: if hotel 42 is not in packageHotelIds, the card starts
                        // unchecked with the regular shop and price. Turning it on adds 42, tracks
                        // the event and shows the package price.
                        val isChecked = item.hotelId() in mapViewModel.packageHotelIds
                        updateFlightsCard(item, isChecked)
                        packageFlightsCard.setOnPackageEnabledListener {
                            // Only enabling is tracked; disabling updates the ids and the card
                            // without an event.
                            if (it) {
                                val packageEvent = PackageEnabledEvent(2, null)
                                mapViewModel.tracker.track(packageEvent)
                            }
                            val selectedHotel = item.hotelId()
                            mapViewModel.packageHotelIds.apply {
                                when (it) {
                                    true -> {
                                        add(selectedHotel)
                                    }

                                    false -> {
                                        remove(selectedHotel)
                                    }
                                }
                            }
                            // The card is redrawn with the new state, so the tag, shop, price and
                            // board tags follow the toggle.
                            updateFlightsCard(item, it)
                        }

                        packageFlightsCard.setOnDetailsPageSwipedListener {
                            val swipeEvent = DetailsSwipedEvent(2, null)
                            mapViewModel.tracker.track(swipeEvent)
                        }
                        PackageFlightsCard.DisplayMode.MEDIUM
                    }
                }
            )
            // The flight offer is passed to the card only when the item has one.
            item.flightOffer()?.let { packageFlightsCard.onChanged(it) }
            ViewVisibilityUtils.show(packageFlightsCard)
        } else {
            // Without a package, the card is hidden and the fields are reset to the regular offer.
            ViewVisibilityUtils.hide(packageFlightsCard)
            updateFlightsCard(item, false)
        }

        // Each bind replaces the earlier listener, so a tap always refers to the last bound item.
        hotelInfoView?.setOnClickListener(
            HotelInfoClickListener(
                this,
                item,
                isDreamHotel,
                1
            )
        )
        hotelInfoView?.let { ViewVisibilityUtils.show(it) }
    }

    fun updateFlightsCard(
        item: ResultListItem,
        isChecked: Boolean,
    ) {
        // The tag and the card's switch are set from isChecked before the text fields, so all of
        // them show the same state.
        tag.setPackage(isChecked)
        tag.setTypeName(item.type().displayName)
        packageFlightsCard.setPackageEnabled(isChecked)
        // The when returns the package or regular shop logo. If that value or the URL built from
        // it is null, the chain falls through to the elvis and shopIcon is hidden.
        when (isChecked) {
            true -> {
                shopName.text = item.packageShop().let {
                    ShopNameFormatter.format(requireContext(), it)
                }
                price.text = item.packagePrice()
                val text = item.packageBoardTags
                // Board tags are hidden when the text is empty, but the text is still assigned.
                ViewVisibilityUtils.showIf(boardTags, text.isNotEmpty())
                boardTags.text = text
                item.packageShopLogo()

            }

            false -> {
                shopName.text = ShopNameFormatter.format(requireContext(), item.shop())
                price.text = item.price()
                val text = item.boardTags
                ViewVisibilityUtils.showIf(boardTags, text.isNotEmpty())
                boardTags.text = text
                item.shopLogo()
            }
        }
            .let { it?.let { LogoUrls.shopLogoUrl(it) } }
            ?.let {
                val request = r_2.d().f(it)
                request.c(1)
                request.b(shopIcon)
                ViewVisibilityUtils.show(shopIcon)
            } ?: ViewVisibilityUtils.hide(shopIcon)

    }

    /**
     * Does nothing while googleMap is null or the list contains no ResultListItem. Other element
     * types are ignored by the filter.
     */
    fun updateMarkers(resultList: List<Any>) {
        googleMap?.let { map ->
            val items = resultList.filterIsInstance<ResultListItem>()
            if (items.isNotEmpty()) {
                items.forEach { item ->
                    if (!hotelViewModel.hasMarker(item.hotelId())) {
                        // The bubble shows the package price for package results and the regular
                        // price otherwise, and that same string becomes part of the marker key.
                        val price = when (resultsViewModel.resultContent) {
                            ResultListContent.PACKAGE -> item.packagePrice()
                            else -> item.price()
                        }
                        val markerOptions = a5.c_2().apply {
                            // Map markers always use the non-dream background here.
                            g = createBubbleIcon(price, false)
                            d = LatLng(item.latitude, item.longitude)
                        }
                        val marker = map.a(markerOptions)
                        // Only non-null markers are stored, keyed by hotel id plus the displayed
                        // price.
                        if (marker != null) {
                            hotelViewModel.markers
                                .put(MarkerKey(item.hotelId(), price), marker)
                        }
                    }
                }

                // The bounds cover every hotel in the list, including those that already had
                // markers, not just the ones added in this call.
                val boundsBuilder = LatLngBounds.Builder()
                items.forEach { boundsBuilder.include(LatLng(it.latitude, it.longitude)) }
                val latLngBounds = boundsBuilder.build()

                val cameraUpdate =
                    if (items.size == 1) {
                        // A single hotel gives no sensible zoom level from the bounds, so a fixed zoom is used.
                        p0_2.u(latLngBounds.center, 14f)
                    } else {
                        // A RemoteException from the map service is rethrown as the unchecked
                        // RuntimeRemoteException.
                        try {
                            val factory = p0_2.b
                            Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized")
                            u_2(factory.Q(latLngBounds))
                        } catch (e: RemoteException) {
                            throw RuntimeRemoteException(e)
                        }
                    }
                // The camera moves only if shouldMoveCamera is true and the view model does not
                // ask to keep the current position; otherwise the built update is discarded.
                if (shouldMoveCamera && !hotelViewModel.keepCameraPosition) {

                    if (hotelViewModel.moveCameraInstantly) {
                        // The flag is cleared before the move, so only one update takes this path
                        // and later updates use the other branch, even if this move throws.
                        hotelViewModel.moveCameraInstantly = false
                        googleMap?.let {
                            try {
                                it.a.r(cameraUpdate.b as v4.b_2)
                            } catch (e: RemoteException) {
                                throw RuntimeRemoteException(e)
                            }
                        }
                    } else {

                        googleMap?.b(cameraUpdate)
                    }
                }
            }
        }

    }

    /**
     * Renders the price text on a blue or orange bubble into a bitmap and returns the result of
     * d_2.f for that bitmap.
     */
    fun createBubbleIcon(priceStr: String?, isDream: Boolean): f0_2 {
        // Read without requireContext, so it is null while the fragment is detached.
        val currentContext = context
        val iconGenerator = k8.b_2(currentContext)
        val priceView = iconGenerator.b
        priceView?.setTextAppearance(currentContext, R.style.mapBubbleTextStyle)
        val background = if (isDream) {
            R.drawable.ic_bubble_orange9
        } else {
            R.drawable.ic_bubble_blue9
        }
        iconGenerator.a(f_2.a_2.a(resources, background, resources.newTheme()))
        // Padding is in pixels: 10 on the left and right, 5 on the top and bottom.
        iconGenerator.c.setPadding(10, 5, 10, 5)
        // A null price becomes empty text, so the bubble is drawn with only its padding and
        // background.
        priceView?.text = priceStr ?: ""
        // An UNSPECIFIED spec lets the container take its natural size, and the bitmap below is
        // created at exactly that size.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val container = iconGenerator.a
        container.measure(measureSpec, measureSpec)
        val measuredWidth = container.measuredWidth
        val measuredHeight = container.measuredHeight
        container.layout(0, 0, measuredWidth, measuredHeight)
        // ARGB_8888 uses four bytes per pixel, so a 120 by 48 bubble takes 23,040 bytes.
        val bitmap =
            Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                .apply {
                    // Pixels the bubble drawable does not cover stay transparent on the map.
                    eraseColor(Color.TRANSPARENT)
                }
        val canvas = Canvas(bitmap)
        container.draw(canvas)
        return d_2.f(bitmap)
    }

    companion object {
        const val INITIAL_SOURCE_FLAG = 0
    }

}
