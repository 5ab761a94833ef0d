/*
 * Collects static wrappers that build the site-settings shortcut, register dynamic shortcuts and
 * set an editor's accepted content types.
 */
package app.launcher;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import com.google.androidbrowserhelper.trusted.LauncherActivity;

import java.util.List;

public abstract class ShortcutHelper {
    public static ShortcutInfo.Builder applyLongLabel(ShortcutInfo.Builder builder) {
        return builder.setLongLabel("Manage website notifications, permissions, etc.");
    }

    public static ShortcutInfo.Builder applyShortLabel(ShortcutInfo.Builder builder) {
        return builder.setShortLabel("Site Settings");
    }

    /**
     * Uses a fixed shortcut id, so adding a rebuilt shortcut with the same id replaces the
     * existing dynamic shortcut rather than duplicating it.
     */
    public static ShortcutInfo.Builder createSiteSettingsBuilder(LauncherActivity launcherActivity) {
        return new ShortcutInfo.Builder(launcherActivity, "android.support.customtabs.action.SITE_SETTINGS_SHORTCUT");
    }

    public static void addDynamicShortcuts(ShortcutManager shortcutManager, List<ShortcutInfo> list) {
        shortcutManager.addDynamicShortcuts(list);
    }

    public static void setContentMimeTypes(EditorInfo info, String[] mimeTypes) {
        // Stores the array reference itself, so later changes to the array show through the editor
        // info.
        info.contentMimeTypes = mimeTypes;
    }
}
