/*
 * Wraps one untyped payload object and implements many unrelated callback interfaces, each method
 * casting payload to the single type it needs: a ContentInfo, a RecyclerView layout manager,
 * adapter or view, a ViewPager2, a search toolbar, an Activity, a Snackbar, measurement objects, a
 * reCAPTCHA action, a factory map, or a class, type or constructor for Gson's ObjectConstructor.
 * The kind field is read only by construct() and toString(); every other method depends solely on
 * the payload's runtime type, so a caller may invoke only the methods that match the payload it
 * supplied, otherwise a ClassCastException is thrown. The constructors fix kind and either take
 * the payload directly or build it: a HashSet or AtomicLong, a process-tagged prefix string, a
 * class-name-keyed map, a text-watcher holder, or an input content wrapper. The measurement
 * methods chain together: startSessionIfForeground and handleSessionChange both end in
 * startSession, which clears the pending-session flag they set.
 */
package library.version;

import app.bookmark.WatchlistListener;

import app.layout.LayoutHelper;

import app.ui.Snackbar;

import app.store.ContentHolderLegacy;
import app.store.TextWatcherHolder;

import app.view.ViewHelper;

import app.query.ConnectionViewHolder;

import app.measurement.EventTask;
import app.measurement.MeasurementCore;
import app.measurement.MeasurementHost;
import app.measurement.MeasurementOwner;
import app.measurement.MeasurementService;
import app.measurement.PriceAlertViewModel;
import app.measurement.SegmentDao;

import app.callbacks.CallbackUnregistrar;
import app.callbacks.CallbackRegistrar;

import app.navigation3.HashUtils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ComponentCallbacks;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import dagger.internal.DaggerCollections;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

import de.zalmebex.android.core.ui.common.toolbars.SearchToolbar;
import android.app.Activity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

public class MultiHolder implements WatchlistListener,
        LayoutHelper, CallbackUnregistrar, OnApplyWindowInsetsListener,
        SearchView.OnQueryTextListener, ObjectConstructor, ViewHelper, ConnectionViewHolder, MeasurementOwner, Continuation {

    /**
     * Volatile so that an instance written to this slot by one thread is visible to readers on
     * other threads.
     */
    public static volatile MultiHolder sharedInstance;

    // Selects which of the wrapped behaviours this instance provides.
    public final int kind;

    /**
     * Its runtime type is decided by whichever constructor or factory built this instance; methods
     * cast it without checking.
     */
    public Object payload;

    /**
     * Sets only kind and leaves payload null.
     */
    public MultiHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Wraps a non-hierarchical framework CollectionInfo (the false argument is the hierarchical
     * flag) with kind 16.
     */
    public static MultiHolder ofCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new MultiHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 16);
    }

    /**
     * Formats only when arguments are present, so a message containing % with no args passes
     * through untouched; the tag, " : " and the message are then joined by HashUtils.combine.
     */
    public static String formatMessage(String tag, String message, Object... args) {
        if (args.length > 0) {
            try {
                // Locale.US keeps number formatting independent of the device locale, e.g.
                // ("x=%d", 5) always gives "x=5".
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format " + message, e);
                // On a pattern/argument mismatch such as ("%d", "a"), the raw pattern is kept with
                // the arguments appended as " [a]".
                message = message + " [" + TextUtils.join(", ", args) + "]";
            }
        }
        return HashUtils.combine(tag, " : ", message);
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        MeasurementService service = (MeasurementService) this.payload;
        if (TextUtils.isEmpty(str)) {
            MeasurementCore core = service.core;
            if (core != null) {
                PriceAlertViewModel logger = core.logger;
                MeasurementCore.check(logger);
                logger.errors.log("AppId not known when logging event", str2);
                return;
            }
            return;
        } else {
            service.getScheduler().post(new EventTask(this, str, str2, bundle));
        }
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) payload).getClip();
    }

    @Override
    public boolean scrollToPreviousPage(View v) {
        // The target index comes from the view passed in while the page change is applied to the
        // payload pager; a pager on item 3 targets item 2.
        ViewPager2 pager = (ViewPager2) v;
        int target = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = (ViewPager2) payload;
        // A pager with user input disabled is not moved, yet true is still returned as if handled;
        // the true argument animates the scroll.
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(target, true);
        }
        return true;
    }

    @Override
    public void unregister(ComponentCallbacks injectable) {
        String componentClassName = injectable.getClass().getName();
        Map multiFactory = (Map) payload;
        Provider factory = (Provider) multiFactory.get(componentClassName);
        if (factory == null) {
            List<String> availableInjectorFactoryTypes = new ArrayList<String>();
            Class componentSuperclass = injectable.getClass();
            // The superclass walk only gathers canonical names that do have entries, to make the
            // error message point at bound supertypes.
            while (componentSuperclass != null) {
                if (multiFactory.containsKey(componentSuperclass.getCanonicalName())) {
                    availableInjectorFactoryTypes.add(componentSuperclass.getCanonicalName());
                }
                componentSuperclass = componentSuperclass.getSuperclass();
            }
            boolean noAvailableInjectorFactories = availableInjectorFactoryTypes.isEmpty();
            Class componentClass = injectable.getClass();
            // For a component C with an entry only for its superclass B, the message names C and
            // lists [B]; with no matches the short form is used.
            String errorMessage = noAvailableInjectorFactories
                    ? HashUtils.concat("No injector factory bound for Class<", componentClass.getCanonicalName(), ">")
                    :  String.format(
                            "No injector factory bound for Class<%1$s>. Injector factories were bound for supertypes "
                                    + "of %1$s: %2$s. Did you mean to bind an injector factory for the subtype?",
                            componentClass.getCanonicalName(),
                            availableInjectorFactoryTypes);
            throw new IllegalArgumentException(errorMessage);
        }
        Object rawInjectorFactory = ((CallbackRegistrar) factory.get());
        try {
            CallbackUnregistrar androidInjector = ((CallbackRegistrar) rawInjectorFactory).register(injectable);
            androidInjector.unregister(injectable);
            return;
        } catch (ClassCastException e) {
            String message = rawInjectorFactory.getClass().getCanonicalName()
                    + " does not implement AndroidInjector.Factory<"
                    + injectable.getClass().getCanonicalName()
                    + ">";
            throw new RuntimeException(message, e);
        }
    }

    @Override
    public int getAvailableSpace() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) payload;
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) payload).getFlags();
    }

    @Override
    public int getDecoratedLeft(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        Rect insets = new Rect();
        ((RecyclerView.LayoutManager) payload).calculateItemDecorationsForChild(view, insets);
        return view.getLeft() - insets.left - params.leftMargin;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) payload).getSource();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) payload;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        SearchToolbar searchToolbar = (SearchToolbar) payload;
        Function1 onQueryTextChange = searchToolbar.getQueryListener();
        if (onQueryTextChange != null) {
            onQueryTextChange.invoke(newText);
        }
        return true;
    }

    public void applyToolbarTheme() {
        // All resolveAttribute calls on the payload Activity's theme write into this one
        // TypedValue, so each call overwrites the previous result; resolveRefs true follows
        // references to the final value.
        TypedValue lastTypedValue = new TypedValue();
        Activity activity = (Activity) payload;
        Resources.Theme theme = activity.getTheme();

        theme.resolveAttribute(2130969833, lastTypedValue, true);
        // The drawable is loaded only when the attribute resolves, since otherwise resourceId
        // would still hold the previous attribute's result.
        if (theme.resolveAttribute(2130969831, lastTypedValue, true)) {
            theme.getDrawable(lastTypedValue.resourceId);
        }
        theme.resolveAttribute(2130969567, lastTypedValue, true);
        applyTheme(theme, lastTypedValue);
    }


    @Override
    public View getChildAt(int index) {
        return ((RecyclerView.LayoutManager) payload).getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return ((RecyclerView.LayoutManager) payload).getChildCount();
    }

    @Override
    public int getDecoratedRight(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        Rect insets = new Rect();
        ((RecyclerView.LayoutManager) payload).calculateItemDecorationsForChild(view, insets);
        return view.getRight() + insets.right + params.rightMargin;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Snackbar snackbar = (Snackbar) payload;

        snackbar.bottomInset = insets.getSystemWindowInsetBottom();
        snackbar.leftInset = insets.getSystemWindowInsetLeft();
        snackbar.rightInset = insets.getSystemWindowInsetRight();
        snackbar.updateMargins();

        return insets;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 8:
                Class<?> unsafeClazz = (Class<?>) payload;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(unsafeClazz);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + unsafeClazz + "." + " Registering an InstanceCreator"
                            + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            case 9:
                Type type = (Type) payload;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(elementType instanceof Class)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                return EnumSet.noneOf((Class) elementType);
            default:
                Constructor<?> constructor = (Constructor<?>) payload;
                try {
                    // Constructor.newInstance accepts a null argument array for a constructor that
                    // takes no parameters.
                    Object[] args = null;
                    return constructor.newInstance(args);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // Passes the cause so the reported exception is the one the constructor itself
                    // threw, not the reflective wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
        }

    }

    public void notifyRangeChanged(int start, int count) {
        // Marks count items from start as changed on the payload adapter; (2, 3) rebinds positions
        // 2 to 4.
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) payload;
        adapter.notifyItemRangeChanged(start, count);
    }

    public void removeChildAt(int index) {
        // The detach callback and animation clearing run while the view is still a child of the
        // payload RecyclerView; with no child at index only removeViewAt is called.
        RecyclerView viewGroup = (RecyclerView) payload;
        View child = viewGroup.getChildAt(index);
        if (child != null) {
            viewGroup.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        viewGroup.removeViewAt(index);
    }

    public void applyTheme(Resources.Theme theme, TypedValue lastTypedValue) {
        // Switches the payload Activity's theme only when the attribute resolves to a nonzero
        // resource id, since 0 means no resource.
        if (theme.resolveAttribute(2130969469, lastTypedValue, true)) {
            int actionModeTheme = lastTypedValue.resourceId;

            if (actionModeTheme != 0) {
                ((Activity) payload).setTheme(actionModeTheme);
            }
        }
    }


    public void startSessionIfForeground() {
        // Payload is a MeasurementHost. Nothing happens unless the stored session has expired at
        // the current wall-clock time.
        MeasurementHost host = (MeasurementHost) payload;

        host.checkThread();
        if (host.getPrefs().hasSessionExpired(System.currentTimeMillis())) {
            host.getPrefs().sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is the platform's foreground importance value; a background process keeps
            // sessionPending set, so the next handleSessionChange starts the session instead.
            if (runningAppProcessInfo.importance == 100) {
                host.getLogger().verbose.log("Detected application was in foreground");
                startSession(System.currentTimeMillis());
                return;
            }
            return;
        }
    }

    @Override
    public Object then(Task task) {
        if (task.isSuccessful()) {
            RecaptchaTasksClient tasksClient = (RecaptchaTasksClient) task.getResult();
            return tasksClient.executeTask((RecaptchaAction) payload);
        }

        Exception exception = task.getException();
        // Preconditions.checkNotNull throws if the failed task carries no exception, as with a
        // canceled task.
        Preconditions.checkNotNull(exception);
        if (exception instanceof FirebaseException) {
            if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.getMessage());
            }
            // A FirebaseException becomes a successful empty-string result so the chain continues;
            // any other exception is passed on as a failed task.
            return Tasks.forResult("");
        }
        return Tasks.forException(exception);
    }

    @Override
    public String toString() {
        // Only kind 14 prints its wrapped ContentInfo; other kinds use Object's default form.
        switch (this.kind) {
            case 14:
                return "ContentInfoCompat{" + ((ContentInfo) payload) + "}";
            default:
                return super.toString();
        }
    }

    public void handleSessionChange(long time, boolean isForegrounded) {
        // Payload is a MeasurementHost; time is in milliseconds.
        MeasurementHost host = (MeasurementHost) payload;
        host.checkThread();
        host.checkReady();
        // Expiry is checked before this call's time is stored; when the session feature flag is
        // on, the session manager is also refreshed.
        if (host.getPrefs().hasSessionExpired(time)) {
            host.getPrefs().sessionPending.set(true);
            MeasurementCore core = host.core;
            if (core.config.isFeatureEnabled(null, SegmentDao.sessionFlag)) {
                core = host.core;
                core.getSessionManager().refresh();
            }
        }
        host.getPrefs().lastActivityTime.set(time);
        // Starts a session when one is pending, whether marked just above or left pending by an
        // earlier call such as startSessionIfForeground in the background.
        if (host.getPrefs().sessionPending.get()) {
            startSession(time);
        }
    }

    // True when no app id is set and debug logging is enabled.
    public boolean shouldLogMissingAppId() {
        // Payload is a MeasurementCore; a non-empty app id returns false without consulting the
        // logger.
        MeasurementCore core = (MeasurementCore) payload;
        if (TextUtils.isEmpty(core.appId)) {
            PriceAlertViewModel logger = core.logger;
            MeasurementCore.check(logger);
            if (logger.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }

    public void startSession(long time) {
        // Payload is a MeasurementHost; nothing is recorded while the core is disabled.
        MeasurementHost host = (MeasurementHost) payload;
        host.checkThread();
        MeasurementCore core = host.core;
        if (!core.isEnabled()) {
            return;
        }
        host.getPrefs().lastActivityTime.set(time);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        PriceAlertViewModel logger = host.getLogger();
        logger.verbose.log("Session started, time", elapsedRealtime);
        // Session id is the caller's time in whole seconds: 5250 ms gives 5. It is stored both as
        // the auto-origin user property _sid and in prefs.
        long sessionId = time / 1000L;
        host.getEvents().setUserProperty(time, sessionId, "auto", "_sid");
        host.getPrefs().sessionId.set(sessionId);
        // Clearing the pending flag is what keeps handleSessionChange from starting a second
        // session on its next call.
        host.getPrefs().sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // The session-start event carries _sid; a second _ssr event with the stored rollouts under
        // _ffr follows only when rollouts are non-empty.
        host.getEvents().logEvent("auto", "_s", bundle, time);
        String rollouts = host.getPrefs().featureRollouts.get();
        if (!TextUtils.isEmpty(rollouts)) {
            Bundle rolloutBundle = new Bundle();
            rolloutBundle.putString("_ffr", rollouts);
            host.getEvents().logEvent("auto", "_ssr", rolloutBundle, time);
        }
    }

    public void logInfo(String message, Object... args) {
        // Formatting is skipped unless INFO is loggable for the fixed tag; payload is the prefix
        // string from the String constructor, passed as formatMessage's tag.
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage((String) payload, message, args));
        }
    }

    public MultiHolder(Object payload, int kind) {
        // No type check is made, so kind and payload must agree for whichever methods the caller
        // later invokes.
        this.kind = kind;
        this.payload = payload;
    }

    public MultiHolder(String tag) {
        this.kind = 11;
        // Builds a prefix from this process's uid and pid: uid 10123, pid 4567 and tag "Foo" give
        // "UID: [10123]  PID: [4567] Foo".
        payload = ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ").concat(tag);
    }

    public MultiHolder(int kind) {
        this.kind = kind;
        // Kind 23 gets an AtomicLong starting at -2; every other kind gets an empty HashSet, the
        // form LibraryVersionList reads under lock.
        switch (kind) {
            case 23:
                payload = new AtomicLong(-2L);
                return;
            default:
                payload = new HashSet();
        }
    }

    /**
     * Re-keys the map by class name into an unmodifiable map. Empty input shares the empty map
     * instead of allocating.
     */
    public MultiHolder(Map<Class<?>, ?> baseMap) {
        kind = 5;
        Map result = Collections.emptyMap();

        if (!baseMap.isEmpty()) {
            // A linked map sized to baseMap keeps its iteration order and avoids rehashing while
            // filling.
            Map tempMap = DaggerCollections.newLinkedHashMapWithExpectedSize(baseMap.size());
            tempMap.putAll(result);

            for (Map.Entry entry : (Iterable<Map.Entry>) (Iterable) baseMap.entrySet()) {
                Class key = (Class) entry.getKey();
                // Keys become Class.getName() strings, the same form unregister looks up with
                // getClass().getName().
                String name = key.getName();
                tempMap.put(name, entry.getValue());
            }

            result = Collections.unmodifiableMap(tempMap);
        }

        payload = result;
    }

    public MultiHolder(EditText widget) {
        // Kind 28 wraps the widget in a TextWatcherHolder.
        this.kind = 28;
        this.payload = new TextWatcherHolder(widget);
    }

    public MultiHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 17;
        // API level 25 (N_MR1) and up use the framework InputContentInfo; older releases keep the
        // same three values in ContentHolderLegacy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            payload = new InputContentInfo(contentUri, description, linkUri);
        } else {
            ContentHolderLegacy contentHolderLegacy = new ContentHolderLegacy();
            contentHolderLegacy.contentUri = contentUri;
            contentHolderLegacy.description = description;
            contentHolderLegacy.linkUri = linkUri;
            payload = contentHolderLegacy;
        }
    }


    public MultiHolder(ContentInfo contentInfo) {
        this.kind = 14;
        // A null ContentInfo throws NullPointerException here at construction instead of on a
        // later accessor call.
        Objects.requireNonNull(contentInfo);
        this.payload = contentInfo;
    }
}
