package app.intent;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.datastore.core.CorruptionException;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import animation.AnimationCallbacks;
import animation.FadeInListener;
import animation.FadeOutListener;
import animation.ViewHolder;
import app.storage.StorageHelper;
import de.zalmebex.android.flight.R;
import library.version.MultiHolder;

/**
 * LinkHelper's library-internal roles, moved here unchanged: a datastore corruption handler, the
 * trusted-web-activity display-mode bundle, a fade animation callback and an EditTextPreference
 * summary provider (supertypes AnimationCallbacks, b0.a, s.e_2, v0.a, which neither the tree nor a
 * served jar holds). Nothing in the app builds these roles; this file stays out of the build.
 */
public abstract class LibraryOutlines implements AnimationCallbacks, b0.a, s.e_2, v0.a {

    @Override
    public Object a(CorruptionException corruptionException) {
        // Never returns normally; the corruption exception goes to the caller unchanged.
        throw rethrowUnchecked(corruptionException);
    }

    @Override
    public Bundle b() {
        Bundle bundle = new Bundle();
        bundle.putInt("androidx.browser.trusted.displaymode.KEY_ID", 0);
        return bundle;
    }

    @Override
    public void animateRemove(ViewHolder viewHolder, Point point, long j, StorageHelper storageHelper) {
        // Fades from the current alpha down to 0 over j milliseconds.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(viewHolder, "alpha", 0.0f);
        ofFloat.setDuration(j).addListener(new FadeOutListener(storageHelper, 1));
        ofFloat.start();
    }

    @Override
    public void animateAdd(View view, Point point, long j, MultiHolder multiHolder) {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        ofFloat.setDuration(j).addListener(new FadeInListener(multiHolder, 1));
        ofFloat.start();
    }

    @Override
    public CharSequence f(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        editTextPreference.getClass();
        return TextUtils.isEmpty(null) ? editTextPreference.d.getString(R.string.settings_preferences_clear_location_bundle_id) : null;
    }

}
