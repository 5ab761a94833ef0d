package de.zalmebex.android.flight.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.FlightUserProfileActivity;
import de.zalmebex.android.flight.activities.ShownText;
import de.zalmebex.android.flight.io.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A traveller added on the profile's travellers page is saved and listed there; the birth-date picker opens again after a cancel
 * and still fills the field after a rotation. */
@RunWith(RobolectricTestRunner.class)
public class ExtraTravellerTest {

    @After
    public void closeDatabase() {
        Database.close();
    }

    @Test
    public void addedTravellerIsListed() throws Exception {
        Intent intent = travellersPage();
        FlightUserProfileActivity activity = newTravellerForm(intent);
        ((EditText) activity.findViewById(R.id.first_name)).setText("Ada");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Lovelace");
        activity.findViewById(R.id.view_save_changes).performClick();
        // The form saves in the background and returns to the list at once; the list shown then may
        // predate the write, so the page is opened again once the traveller is stored.
        for (int i = 0; i < 300 && !Database.get(activity).hasExtraTravellers(); i++) {
            Thread.sleep(100);
        }
        activity = Robolectric.buildActivity(FlightUserProfileActivity.class, intent).setup().visible().get();

        String shown = ShownText.waitFor(activity, R.id.extra_traveller_list_fragment_view_binding_recycler_view, "Lovelace");
        assertTrue(shown, shown.contains("Ada") && shown.contains("Lovelace"));
    }

    @Test
    public void birthDatePickerOpensAgainAfterItWasCancelled() {
        FlightUserProfileActivity activity = newTravellerForm(travellersPage());
        activity.findViewById(R.id.view_date_of_birth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        first.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.view_date_of_birth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void birthDatePickedAfterARotationFillsTheField() {
        ActivityController<FlightUserProfileActivity> page =
                Robolectric.buildActivity(FlightUserProfileActivity.class, travellersPage()).setup().visible();
        page.get().findViewById(R.id.view_new_traveller).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.get().findViewById(R.id.view_date_of_birth).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17.05.1990", ((EditText) page.get().findViewById(R.id.view_date_of_birth)).getText().toString());
    }

    /** The profile's travellers page. */
    private static Intent travellersPage() {
        return new Intent(RuntimeEnvironment.getApplication(), FlightUserProfileActivity.class)
                .putExtra("FRAGMENT_USER_PROFILE", FlightUserProfileActivity.FRAGMENT_EXTRA_TRAVELLER_LIST);
    }

    /** Opens the page and its new-traveller form. */
    private static FlightUserProfileActivity newTravellerForm(Intent page) {
        FlightUserProfileActivity activity = Robolectric.buildActivity(FlightUserProfileActivity.class, page)
                .setup().visible().get();
        activity.findViewById(R.id.view_new_traveller).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
