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
import Y7.H_2;
import Y7.I_2;
import Y7.m_2;
import text.WrappedText;
import android.content.Context;
import java.util.Arrays;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * LinkHelper's library-internal roles, moved here unchanged: a datastore corruption handler, the
 * trusted-web-activity display-mode bundle, a fade animation callback and an EditTextPreference
 * summary provider (supertypes AnimationCallbacks, b0.a, s.e_2, v0.a, which neither the tree nor a
 * served jar holds). Also okio ByteString copies (decodeBase64, decodeHex, encodeUtf8, copyBytes),
 * a navigation back-stack entry factory (createNavEntry) and a text-wrapper check (isWrappedText),
 * whose library types (Y7, r0, text.WrappedText) stand nowhere; nothing calls them. Nothing in the app builds these roles; this file stays out of the build.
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
        String text = editTextPreference.getText();
        return TextUtils.isEmpty(text) ? editTextPreference.d.getString(R.string.settings_preferences_clear_location_bundle_id) : text;
    }

    /**
     * Accepts both the standard ('+', '/') and URL-safe ('-', '_') alphabets and skips whitespace
     * anywhere. Returns null for any other character, including '=' that is not at the end.
     */
    public static m_2 decodeBase64(String encoded) {
        Intrinsics.checkNotNullParameter(encoded, "<this>");
        byte[] table = H_2.a;
        int length = encoded.length();
        // Trailing padding and whitespace are trimmed first, so "TWE=" is read as three
        // characters.
        while (length > 0) {
            char charAt = encoded.charAt(length - 1);
            if (charAt != '=' && charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t') {
                break;
            }
            length--;
        }
        // Upper bound on the output: 4 chars give 3 bytes, and 3 chars give (18 / 8) = 2. Interior
        // whitespace inflates this, so the array is trimmed at the end.
        int size = (int) ((length * 6L) / 8L);
        byte[] decoded = new byte[size];
        int word = 0;
        int inCount = 0;
        int outCount = 0;
        for (int pos = 0; pos < length; pos++) {
            char charAt = encoded.charAt(pos);
            int bits;
            if ('A' <= charAt && charAt < '[') {
                bits = charAt - 'A';
            } else if ('a' <= charAt && charAt < '{') {
                // Offsets map 'a'..'z' to 26..51 ('a' is 97, minus 71) and '0'..'9' to 52..61 ('0'
                // is 48, plus 4).
                bits = charAt - 'G';
            } else if ('0' <= charAt && charAt < ':') {
                bits = charAt + 4;
            } else if (charAt == '+' || charAt == '-') {
                bits = 62;
            } else if (charAt == '/' || charAt == '_') {
                bits = 63;
            } else if (charAt == '\n' || charAt == '\r' || charAt == ' ' || charAt == '\t') {
                continue;
            } else {
                return null;
            }
            word = bits | (word << 6);
            inCount++;
            // every four input characters complete three output bytes
            if (inCount % 4 == 0) {
                decoded[outCount] = (byte) (word >> 16);
                decoded[outCount + 1] = (byte) (word >> 8);
                decoded[outCount + 2] = (byte) word;
                outCount += 3;
            }
        }
        int remainder = inCount % 4;
        // A single leftover character carries only 6 bits, which cannot form a byte, so the input
        // is rejected.
        if (remainder == 1) {
            return null;
        }
        if (remainder == 2) {
            // Two leftover characters hold 12 bits. Shifting left 12 and then right 16 keeps the
            // top 8 of them as one byte.
            decoded[outCount] = (byte) ((word << 12) >> 16);
            outCount++;
        } else if (remainder == 3) {
            // Three leftover characters hold 18 bits. Shifting left 6 lines them up as 24 bits,
            // and the top 16 become two bytes.
            int shifted = word << 6;
            decoded[outCount] = (byte) (shifted >> 16);
            decoded[outCount + 1] = (byte) (shifted >> 8);
            outCount += 2;
        }
        if (outCount != size) {
            decoded = Arrays.copyOf(decoded, outCount);
            Intrinsics.checkNotNullExpressionValue(decoded, "copyOf(this, newSize)");
        }
        return new m_2(decoded);
    }

    public static m_2 decodeHex(String hex) {
        // Odd-length input throws instead of returning null, unlike decodeBase64.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(hex).toString());
        }
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            // The first character of each pair fills the high four bits of the byte.
            bytes[i] = (byte) ((Z7.b_2.a(hex.charAt(i2)) << 4) + Z7.b_2.a(hex.charAt(i2 + 1)));
        }
        return new m_2(bytes);
    }

    public static m_2 encodeUtf8(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        m_2 byteString = new m_2(bytes);
        byteString.f = text;
        return byteString;
    }

    /**
     * Takes a copy of the whole array, so later writes to data do not change the result.
     */
    public static m_2 copyBytes(byte[] data) {
        m_2 byteString = m_2.g;
        int length = data.length;
        I_2.e(data.length, 0, length);
        android.support.v4.media.session.a.e(length, data.length);
        byte[] copyOfRange = Arrays.copyOfRange(data, 0, length);
        Intrinsics.checkNotNullExpressionValue(copyOfRange, "copyOfRange(...)");
        return new m_2(copyOfRange);
    }

    public boolean isWrappedText(CharSequence charSequence) {
        return charSequence instanceof WrappedText;
    }

    public static r0.m_2 createNavEntry(Context context, app.navigation3.D_2 navDestination, Bundle bundle, androidx.lifecycle.p_2 state, r0.s_2 navSavedState) {
        // Each entry gets a fresh random id, so two calls for the same destination never share an
        // id.
        UUID randomUUID = UUID.randomUUID();
        String uuid = randomUUID.toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        Intrinsics.checkNotNullParameter(navDestination, "destination");
        Intrinsics.checkNotNullParameter(state, "hostLifecycleState");
        return new r0.m_2(context, navDestination, bundle, state, navSavedState, uuid, null);
    }
}
