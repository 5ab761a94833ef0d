/*
 * Static helpers used across the screens: currency and date formatting, int-table-to-string
 * decoding, URL encoding, star images, intents for launching apps, store pages, email, sharing and
 * the clipboard, plus a connectivity check, great-circle distances, map padding, dialogs and
 * drawable-to-bitmap conversion. The only shared state is the two static German currency
 * formatters; the second loses its fraction digits in the static initializer. Several calls chain:
 * shareBookmark builds text with getDateFromJodaTime, takes its subject from bookmarkShareSubject
 * (which uses formatToCurrencyPrice), then hands both to share. openAppOrMarket relies on
 * launchApp throwing ActivityNotFoundException to fall through to the store, then the web.
 */
package de.zalmebex.android.hotelkit.app.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import ge.Bookmark;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import de.zalmebex.android.flight.R;

import format.TextFormatter;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.locale.LocaleHelper;

import app.logging.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

public class Util {

    /**
     * German currency format; 1234.5 formats as "1.234,50 €".
     */
    public static final NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(Locale.GERMANY);
    /**
     * A separate instance from CURRENCY_FORMAT, because getCurrencyInstance returns a new object.
     * After the static block it drops fractions with NumberFormat's default HALF_EVEN rounding, so
     * 1234.5 gives "1.234 €" and 1235.5 gives "1.236 €".
     */
    public static final NumberFormat CURRENCY_FORMAT_NO_FRACTION = NumberFormat.getCurrencyInstance(Locale.GERMANY);
    public static final String KEY_SINGLE_HOTEL_LOCATION = "k34";
    public static final String KEY_IMAGES = "k35";
    public static final String KEY_IMAGE_URL = "k36";
    public static final String KEY_GALLERY_POSITION = "k30";
    public static final String KEY_GALLERY_INDEX = "k8";
    public static final String TAG_FRAGMENT_DETAILS_MAP_VIEW = "t21";

    static {
        // Only the second formatter is changed here; CURRENCY_FORMAT keeps its two fraction
        // digits.
        CURRENCY_FORMAT_NO_FRACTION.setMaximumFractionDigits(0);
    }

    /**
     * Each int is XORed with 0x81 and then cast to byte, which keeps only the low 8 bits; for
     * example, 0xC1 becomes 0x40. The bytes are then decoded as UTF-8. Byte sequences that are not
     * valid UTF-8 become replacement characters, and an empty array gives an empty string.
     */
    public static String generateString(int[] ints) {
        byte[] bytes = new byte[ints.length];
        for (int i = 0; i<ints.length; i++){
            bytes[i] = (byte)(ints[i]^0x81);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Builds a new currency formatter on every call, using the locale resolved from the context,
     * so it follows the user's locale rather than the fixed German statics.
     */
    public static String formatToCurrencyPrice(Context context, double value) {
        return NumberFormat.getCurrencyInstance(LocaleHelper.resolveLocale(context)).format(value);
    }

    /**
     * Returns null both for null input and when encoding fails; the failure is logged. Uses form
     * encoding: "a b&c" becomes "a+b%26c".
     */
    public static String encode(String parameter) {
        String encoded = null;
        if (parameter != null) {
            try {
                encoded = URLEncoder.encode(parameter, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logger2.error(e.getClass().getSimpleName(), e);
            }
        }
        return encoded;
    }

    /**
     * The view is made visible first, so a view hidden by an earlier call shows again when the
     * rating becomes valid. Only ratings 1 to 5 get a drawable, and any other value, such as 0 or
     * 6, hides it with GONE. The alternate drawables are chosen when the country equals
     * Constants.GERMANY.
     */
    public static void updateStarsSingular(Context context, int rating, ImageView target, String country) {
        boolean isGermany = Constants.GERMANY.equals(country);
        target.setVisibility(View.VISIBLE);
        switch (rating) {
            case 1:
                target.setImageDrawable(ContextCompat.getDrawable(context, isGermany ? R.drawable.ic_ugly_stars_1_singular : R.drawable.ic_stars_1_singular));
                break;
            case 2:
                target.setImageDrawable(ContextCompat.getDrawable(context, isGermany ? R.drawable.ic_ugly_stars_2_singular : R.drawable.ic_stars_2_singular));
                break;
            case 3:
                target.setImageDrawable(ContextCompat.getDrawable(context, isGermany ? R.drawable.ic_ugly_stars_3_singular : R.drawable.ic_stars_3_singular));
                break;
            case 4:
                target.setImageDrawable(ContextCompat.getDrawable(context, isGermany ? R.drawable.ic_ugly_stars_4_singular : R.drawable.ic_stars_4_singular));
                break;
            case 5:
                target.setImageDrawable(ContextCompat.getDrawable(context, isGermany ? R.drawable.ic_ugly_stars_5_singular : R.drawable.ic_stars_5_singular));
                break;

            default:
                target.setVisibility(View.GONE);
        }

    }

    /**
     * Parses an ISO-8601 string with Joda, keeps its local date-time fields, and converts them to
     * a Date in the default time zone. It then formats that Date with the detailed-date pattern
     * from resources and the resolved locale. A malformed string makes DateTime.parse throw
     * IllegalArgumentException.
     */
    public static String getDateFromJodaTime(Context context, String s) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.format_date_detailed), LocaleHelper.resolveLocale(context));

        return dateFormat.format(DateTime.parse(s).toLocalDateTime().toDate());
    }

    /**
     * matches() requires the whole input to fit the platform email pattern; a valid address inside
     * longer text is rejected.
     */
    public static boolean isEmailValid(CharSequence target) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Looks the package up with no extra flags and treats NameNotFoundException as "not
     * installed".
     */
    public static boolean isPackageInstalled(String packattorageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packattorageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Three-step fallback: launchApp throws ActivityNotFoundException when the app has no launch
     * intent, which sends control to the market link; if no activity handles that either, the web
     * link is opened. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start these. If the web
     * intent also finds no activity, its exception propagates to the caller.
     */
    public static void openAppOrMarket(Context context, String packageName, String marketUrl, String webUrl) {
        try {
            launchApp(context, packageName);
        } catch (ActivityNotFoundException e) {
            try {
                Intent launchMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                launchMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchMarket);
            } catch (ActivityNotFoundException e1) {
                Intent launchWebPage = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                launchWebPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchWebPage);
            }
        }
    }

    public static void openShoppingAppOrMarket(Context context) {
        openAppOrMarket(context, Constants.ZALMEBEX_PACKAGE_NAME, Constants.ACTION_ZALMEBEX_MARKET, Constants.ACTION_ZALMEBEX_WEB);
    }

    /**
     * ACTION_SENDTO with a bare "mailto:" URI limits the choices to email apps. The recipient goes
     * in EXTRA_EMAIL as a one-element array, because that extra takes a String[].
     */
    public static void startEmailIntent(Context context, String receiverEmail) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{receiverEmail});
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.share)));
    }

    public static void copyToClipboard(Context context, String s) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is always labelled "label"; any previous primary clip is replaced.
        manager.setPrimaryClip(ClipData.newPlainText("label", s));
    }

    /**
     * Returns false for a null context. Any active network counts as online, whether or not it is
     * actually connected. Without an active network, it still reports true if a Wi-Fi network is
     * CONNECTING in the AUTHENTICATING detailed state. The NetworkInfo calls are deprecated, hence
     * the suppression.
     */
    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        if (context == null) {
            return false;
        }
        boolean isConnected = false;
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            Logger2.log("isOnline -> active NetworkInfo: %s", activeNetworkInfo.toString());
            isConnected = true;
        } else {
            Logger2.log("isOnline -> no active NetworkInfo found!");
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null) {
                for (NetworkInfo nwInfo : networkInfo) {
                    Logger2.log("isOnline -> NetworkInfo: %s", nwInfo.toString());
                    if ("WIFI".equalsIgnoreCase(nwInfo.getTypeName())) {
                        if (nwInfo.getState() == NetworkInfo.State.CONNECTING && nwInfo.getDetailedState() == NetworkInfo.DetailedState.AUTHENTICATING) {
                            isConnected = true;
                        }
                    }
                }
            }
        }

        return isConnected;
    }

    /**
     * Measures the diagonal between the northeast and southwest corners of the visible map in
     * kilometers, halves it, and takes 80 percent. It then rounds to two decimals HALF_UP.
     * Example: a 10 km diagonal gives 10 / 2 * 8 / 10 = 4.0, returned as "4.00".
     */
    public static String getRadiusStringMap(GoogleMap map) {
        Projection projection = map.getProjection();
        VisibleRegion visibleRegion = projection.getVisibleRegion();
        LatLngBounds latLngBounds = visibleRegion.latLngBounds;
        float result = findDistance((float) latLngBounds.northeast.latitude,
                (float) latLngBounds.northeast.longitude,
                (float) latLngBounds.southwest.latitude,
                (float) latLngBounds.southwest.longitude);

        result = result / 2 * 8 / 10;
        // new BigDecimal(float) keeps the float's exact binary value, so rounding acts on that
        // value, not on a shorter decimal form.
        BigDecimal bd = new BigDecimal(result);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.toString();
    }

    /**
     * Haversine distance in kilometers on a sphere of radius 6371 km, with float inputs and
     * output. Example: from (0, 0) to (0, 1) gives 6371 × π/180 ≈ 111.19 km.
     */
    public static float findDistance(float lat1, float lng1, float lat2, float lng2) {
        double earthRadius = 6371; //kilometers
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        double a = Math.pow(sindLat, 2)
                + Math.pow(sindLng, 2)
                * Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return (float) (earthRadius * c);
    }

    /**
     * Same haversine formula in doubles and meters; the result is truncated toward zero by the int
     * cast. From (0, 0) to (0, 1), about 111194.93 m becomes 111194.
     */
    public static int findDistanceInMeters(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6371000; //meters
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        double a = sindLat * sindLat
                + sindLng * (sindLng * (Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lat1))));
        double c = Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2;
        return (int) (c * earthRadius);
    }

    /**
     * Falls back to plain "Android" if the release field cannot be resolved at run time.
     */
    public static String operatingSystem() {
        String result;
        try {
            result = "Android " + Build.VERSION.RELEASE;
        } catch (NoSuchFieldError e) {
            result = "Android";
        }
        return (result);
    }

    /**
     * Keeps the default top padding by passing forceTopPadding as false.
     */
    public static void setPaddingForMap(Context context, GoogleMap mMap, boolean isBottomSheetVisible) {
        setPaddingForMap(context, mMap, isBottomSheetVisible, false);
    }

    /**
     * Converts dp to pixels with the display density. At density 2.0 the bottom padding is 220 px
     * and the top is 80 px. Passing forceTopPadding as true sets the top to 0. Bottom padding
     * applies only while the bottom sheet is visible, and left and right are always 0.
     */
    public static void setPaddingForMap(Context context, GoogleMap mMap, boolean isBottomSheetVisible, boolean forceTopPadding) {
        int mapPaddingBottom = (int) (110 * context.getResources().getDisplayMetrics().density);
        int mapPaddingTop = forceTopPadding ? 0 : (int) (40 * context.getResources().getDisplayMetrics().density);
        if (isBottomSheetVisible) {
            mMap.setPadding(0, mapPaddingTop, 0, mapPaddingBottom);
        } else {
            mMap.setPadding(0, mapPaddingTop, 0, 0);
        }
    }

    /**
     * Sends plain text through a chooser whose title is the subject itself.
     */
    public static void share(Context context, String subject, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sendIntent, subject));
    }

    /**
     * Does nothing when no bookmarks are given. The "in city" phrase is added only for a single
     * bookmark whose city name is set. Each bookmark adds a block with its stay dates, parsed
     * through getDateFromJodaTime, and, when its price is positive, a line with the raw price, the
     * currency code and the timestamp. The timestamp is read as epoch milliseconds and formatted
     * dd.MM.yy. A suffix and a signature close the text, and the subject comes from
     * bookmarkShareSubject.
     */
    public static void shareBookmark(Context context, Bookmark... bookmarks) {
        if (bookmarks.length == 0) return;

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", LocaleHelper.resolveLocale(context));
        StringBuilder builderMain = new StringBuilder();
        String cityName = "";
        if (bookmarks.length == 1 && bookmarks[0].cityName != null)
            cityName = context.getString(R.string.in_city, bookmarks[0].cityName);
        String bookmarkSuffix = context.getResources().getQuantityString(R.plurals.accommodation, bookmarks.length);
        builderMain.append(context.getString(R.string.bookmark_share_main, bookmarkSuffix, cityName));
        for (Bookmark bookmark : bookmarks) {
            String stayDatesInfo = context.getString(R.string.bookmark_share_dates_of_stay, getDateFromJodaTime(context, bookmark.checkIn), getDateFromJodaTime(context, bookmark.checkOut));
            String bookmarkDetails = "";
            if (bookmark.price > 0) {
                bookmarkDetails = context.getString(R.string.bookmark_share_something_from, String.valueOf(bookmark.price), bookmark.currencyCode, dateFormat.format(new Date(bookmark.timestamp)));
            }
            builderMain.append(
                    context.getString(R.string.bookmark_share_details,
                            bookmark.name,
                            String.valueOf(bookmark.rating),
                            TextFormatter.format(context, bookmark.stars),
                            bookmark.roomName,
                            bookmark.mealName,
                            bookmark.cityName,
                            stayDatesInfo,
                            bookmarkDetails));
        }
        builderMain.append(context.getString(R.string.bookmark_share_suffix, context.getResources().getQuantityString(R.plurals.accommodation, bookmarks.length))).append(context.getString(R.string.bookmark_share_signature));
        share(context, bookmarkShareSubject(context, bookmarks), builderMain.toString());
    }

    /**
     * With one bookmark, a positive price adds a locale-formatted price to the subject. With
     * several, the smallest non-zero price is used: prices 0, 120 and 80 give 80. If every price
     * is 0, basePrice stays Double.MAX_VALUE and the subject without a price is chosen.
     */
    private static String bookmarkShareSubject(Context context, Bookmark... bookmarks) {
        if (bookmarks.length == 0) {
            return "";

        } else if (bookmarks.length == 1) {
            double basePrice = bookmarks[0].price;

            if (basePrice > 0) {
                return context.getString(R.string.bookmark_share_subject_from_price, bookmarks[0].name, bookmarks[0].cityName, Util.formatToCurrencyPrice(context, basePrice));
            } else {
                return context.getString(R.string.bookmark_share_subject_from, bookmarks[0].name, bookmarks[0].cityName);
            }
        } else {
            double basePrice = Double.MAX_VALUE;
            for (Bookmark val : bookmarks) {
                if (val.price != 0 && val.price < basePrice) basePrice = val.price;
            }

            if (basePrice == 0 || basePrice == Double.MAX_VALUE) {
                return context.getString(R.string.bookmark_share_subject_many_base);
            } else {
                return context.getString(R.string.bookmark_share_subject_many, Util.formatToCurrencyPrice(context, basePrice));
            }
        }
    }


    /**
     * Resolves both resource ids before delegating, so the context must not be null here even
     * though the other overload accepts null.
     */
    public static void showSimpleDialog(@NonNull Context context, int title, int message) {
        showSimpleDialog(context, context.getString(title), context.getString(message));
    }

    /**
     * A null context shows nothing, and a null title leaves the dialog without one. The dialog can
     * be cancelled by back or an outside tap, and its OK button dismisses it.
     */
    public static void showSimpleDialog(Context context, String title, String message) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogThemeMaterial);
            if (title != null) {
                builder.setTitle(title);
            }
            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.ok_button, Util::dismissDialog);
            builder.create().show();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * setFlags replaces any flags on the launch intent with NEW_TASK alone. Throwing
     * ActivityNotFoundException when there is no launch intent is what moves openAppOrMarket on to
     * its store fallback.
     */
    private static void launchApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent launchIntent = manager.getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {//null pointer check in case package name was not found
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        } else {
            throw new ActivityNotFoundException();
        }
    }

    /**
     * Bitmap resources are decoded again from resources. Any other drawable is cast to
     * VectorDrawable and rasterized, so other drawable types throw ClassCastException.
     */
    public static Bitmap getBitmap(Context context, @DrawableRes int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable instanceof BitmapDrawable) {
            return BitmapFactory.decodeResource(context.getResources(), drawableRes);
        } else {
            return getBitmap((VectorDrawable) drawable);
        }
    }

    /**
     * Rasterizes at the drawable's intrinsic size in ARGB_8888. The bounds are set to the full
     * canvas so the whole vector is drawn; an intrinsic size of zero or less makes createBitmap
     * throw IllegalArgumentException.
     */
    private static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;
    }

    /**
     * Same rasterizing steps as the VectorDrawable overload, for VectorDrawableCompat instances.
     */
    private static Bitmap getBitmap(VectorDrawableCompat scalableDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(scalableDrawable.getIntrinsicWidth(),
                scalableDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scalableDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        scalableDrawable.draw(canvas);

        return bitmap;
    }


}
