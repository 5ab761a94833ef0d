/*
 * Full-screen image gallery that pages through image URLs passed in the launching Intent. It reads
 * a start index ("k30") and a URL list ("k35"), hands the list to a pager adapter, and keeps a
 * "position of total" counter text in step with the selected page. When the list extra is absent,
 * only the close button and counter view are looked up, and the pager is never set up.
 */
package de.zalmebex.android.hotelkit.ui.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import de.zalmebex.android.flight.R;

import java.util.ArrayList;

import ze.GalleryCloseClickListener;

import cf.GalleryPagerAdapter;

public class GalleryPagerActivity extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public TextView counterView;
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_pager);
        View closeView = findViewById(R.id.activity_gallery_close);
        closeView.setOnClickListener(new GalleryCloseClickListener(this, 6));
        counterView = (TextView) findViewById(R.id.activity_gallery_counter);
        Intent myIntent = getIntent();
        // Falls back to the first image when the extra is absent.
        int pagerOffset = myIntent.getIntExtra("k30", DEFAULT_POSITION);
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("k35");
        if (imageUrls != null) {
            // Held in a final local so the anonymous page listener below can read it.
            final int itemCount = imageUrls.size();
            this.viewPager = (ViewPager) findViewById(R.id.activity_gallery_viewpager);
            viewPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager(), imageUrls));
            this.viewPager.setCurrentItem(pagerOffset);
            // The listener is attached only after setCurrentItem, so the first counter text is set
            // here by hand; it is 1-based, e.g. offset 2 in 5 images formats with 3 and 5.
            counterView.setText(getString(R.string.counter_view, pagerOffset + 1, itemCount));
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                    // not used
                }

                @Override
                public final void onPageScrollStateChanged(final int state) {
                    // not used
                }

                @Override
                public final void onPageSelected(final int galleryPosition) {
                    // Same 1-based formatting as the initial text: selecting page 0 formats with 1
                    // and the total.
                    counterView.setText(getString(R.string.counter_view, galleryPosition + 1, itemCount));
                }
            });
        }
    }

}
