package de.zalmebex.android.flight.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.PicassoProvider;

import de.zalmebex.android.flight.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.LocalServer;

/**
 * The start command (README), not a test: surefire's default includes don't match its name, so only
 * -Dtest=AppRun runs it. It starts the local server and the launcher activity that the manifest names on a German
 * device (where the start offers onboarding), follows the activities the start hands over to, prints the texts of
 * the screen that stays and writes its screenshot (-Dscreenshot=file, default target/app-run.png). A first start
 * shows onboarding; -Dtab=search, flight_deals, watchlist or my_zalmebex starts as a later one (onboarding shown,
 * consent answered) and opens that tab. -Dqualifiers adds resource qualifiers, e.g. w360dp-h640dp-xxhdpi for a
 * phone of 1080x1920 px.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "de-rDE")
public class AppRun {

    @Test
    public void start() throws Exception {
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers("+" + System.getProperty("qualifiers"));
        LocalServer server = LocalServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            SharedPreferences settings = AppStart.discovery(server);
            String tab = System.getProperty("tab");
            if (tab != null) {
                settings.edit().putBoolean("onboardingDisplayed", true).commit();
                context.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("answered", true).commit();
            }
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // A device creates the image loader's provider from the manifest before the activity; Robolectric doesn't.
            Robolectric.setupContentProvider(PicassoProvider.class, "de.zalmebex.android.flight.com.squareup.picasso");
            Activity activity = started(intent);
            // The start hands over (to onboarding on a first start) once its jobs are done and the first frame is drawn.
            while (activity instanceof MainActivity) {
                MainActivity main = (MainActivity) activity;
                AppStart.idleUntil(AppStart.ready(main));
                main.getWindow().getDecorView().requestLayout();
                for (int frame = 0; frame < 100 && !main.isFinishing(); frame++) {
                    ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                }
                if (!main.isFinishing()) break;
                intent = shadowOf(main).getNextStartedActivity();
                activity = started(intent);
            }
            if (tab != null) {
                int item = context.getResources().getIdentifier("navigation_" + tab, "id", context.getPackageName());
                ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
            }
            View screen = activity.getWindow().getDecorView();
            // The screen's own loading (the local server's answers) is done when its texts stay the same for 10 s.
            // Meanwhile the clock goes on in frames, as on a device: each answer that a job hands to the main thread
            // is taken on at once (the deals tab loads its categories one after another), and frames lay it out.
            List<String> texts = new ArrayList<>();
            long since = System.currentTimeMillis(), deadline = since + 60_000;
            while (System.currentTimeMillis() - since < 10_000 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
                List<String> now = new ArrayList<>();
                collectTexts(screen, now);
                if (!now.equals(texts)) since = System.currentTimeMillis();
                texts = now;
            }
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : texts) System.out.println("  " + text);

            System.out.println("Screenshot: " + screenshot(screen, System.getProperty("screenshot", "target/app-run.png")));
        } finally {
            server.stop();
        }
    }

    /** Draws the view (an activity's decor view: the whole screen) into a PNG file and gives the file. */
    public static File screenshot(View screen, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Activity started(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /** The texts (or, where empty, the hints) of the text views that are shown on the screen, in drawing order. */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) texts.add(shown.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
