/*
 * Shows one hotel's location on a map inside a details screen. onCreate reads the hotel location
 * from the navigation arguments into hotelLocation, onCreateView inflates the layout and titles
 * its toolbar with the hotel name, and onActivityCreated passes the location on to a child map
 * fragment placed in the map container. The later callbacks depend on onCreate having filled
 * hotelLocation first; if it is still null, the toolbar keeps its layout title.
 */
package de.zalmebex.android.hotelkit.ui.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.SupportMapFragment;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.hotelkit.models.SingleHotelLocation;

import base.BaseFragment;

import ze.DetailMapFragmentArgs;
import ze.DetailSupportMapFragment;

import pb.ToolbarNavigationClickListener;

public class DetailMapFragment
        extends BaseFragment {
    public static final int ZERO = 0;
    public SingleHotelLocation hotelLocation;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Bundle args = getArguments();
        // The fragment's own argument Bundle is changed in place and then handed to the child, so
        // the map fragment gets the original navigation arguments plus the location under "k34".
        args.putSerializable("k34", hotelLocation);
        SupportMapFragment detailMapFragment = new DetailSupportMapFragment();
        detailMapFragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace rather than add, so a repeated call leaves only one map fragment, tagged "t21",
        // in the container.
        transaction.replace(R.id.fragment_filter_map, detailMapFragment, "t21");
        transaction.commit();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailMapFragmentArgs args = DetailMapFragmentArgs.fromBundle(getArguments());
        hotelLocation = args.getHotelLocation();
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_details_map, container, false);
        Toolbar toolbar = view.findViewById(R.id.fragment_details_map_toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarNavigationClickListener(view, 1));
        // Without a location the toolbar keeps whatever title the layout gives it.
        if (hotelLocation != null) {
            toolbar.setTitle(hotelLocation.getHotelName());
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(view.findViewById(R.id.toolbar));
    }
}
