package app.consent;

import measurement.ConsentDecision;
import measurement.ConsentResult;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.ConsentValueRecord;
import measurement.AppInfo;
import measurement.MeasurementDatabase;
import measurement.MeasurementPreferences;
import measurement.MeasurementService;
import measurement.MeasurementStore;
import measurement.ServiceWrapper;
import com.google.android.gms.internal.measurement.zzns;
import app.storage.StorageHelper;

import android.app.Service;
import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import a2.A1_2;
import a2.M;
import a2.m0_2;
import a2.q0_2;

import S.Z_2;
import S.x0_2;

import com.google.android.gms.common.internal.I_2;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;

import app.styleables.StyleableIds;
import app.transport.AlertRepository;
import app.util.AppUtils;

import java.util.ArrayList;

import styles.ResourceLoader;
import theme.ColorResources;
import recycler.RangeEntry;
import view.OnApplyWindowInsetsListener;
import view.ViewApi20;
import view.ViewCompat;
import view.ViewPropertyAnimatorCompat;
import view.WindowInsetsCompat;
import actionmode.ActionMode;
import actionmode.ActionModeCallbackAdapter;
import appcompat.AnimatorListener;
import appcompat.DelegateImpl;
import appcompat.SupportActionModeHost;
import appcore.ContextProvider;
import dispatch.Dispatcher;
import emoji.EmojiSpan;
import emoji.GlyphChecker;
import emoji.GlyphState;
import flatbuf.ByteTable;
import network.ConsentRequest;
import recaptcha.RecaptchaConfig;
import room.RoomDatabase;
import room.RoomStatement;
import solver.GoalRow;
import app.solver.SolverVariable;
import app.solver.TextBuilder;
import sqlite.ActionModeCallback;
import sqlite.SqlProgram;
import tasks.TaskSourceLock;
import android.app.Application;
import android.text.TextPaint;
import android.text.TextUtils;
import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzafj;
import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.zzbu;
import app.coroutines.Formatter;
import app.graphics.GlyphConstants;
import app.graphics.GlyphUtils;
import app.config.Lazy;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import com.google.firebase.encoders.EncodingException;
import java.io.ByteArrayOutputStream;

/**
 * Roles moved here from AlertType, ActionModeCallbackWrapper and FlightQueryBuilder that nothing in
 * the app builds or calls: outlined library code (material's calendar style, appcompat's action-mode
 * callback wrapper, the Firebase sessions client's message send, and the library roles listed above
 * FlightQueryBuilder's part below). They reach members that no served jar makes public
 * (material's CalendarItemStyle.create, SupportActionModeWrapper's wrapped mode, AppBarLayout's and
 * ViewPager2's fields) or classes under minified names that no served jar holds, so this file stays
 * out of the build and the three DAO classes build without them.
 */
public abstract class LibraryOutlines {

    /** AlertType kind 3, the calendar style. */
    public static AlertType calendarStyle(Context context) {
        AlertType self = new AlertType(3);
        // Attribute indices below refer to positions in StyleableIds.calendar. Only the styles at
        // 1, 8 and 9 are kept in fields.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(AppUtils.resolveStyle(context, com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName(), 2130969327), StyleableIds.calendar);
        ResourceLoader.create(context, obtainStyledAttributes.getResourceId(3, 0));
        self.extra = ResourceLoader.create(context, obtainStyledAttributes.getResourceId(1, 0));
        ResourceLoader.create(context, obtainStyledAttributes.getResourceId(2, 0));
        ResourceLoader.create(context, obtainStyledAttributes.getResourceId(4, 0));
        ColorStateList colors = ColorResources.getColorStateList(context, obtainStyledAttributes, 6);
        self.owner = ResourceLoader.create(context, obtainStyledAttributes.getResourceId(8, 0));
        ResourceLoader.create(context, obtainStyledAttributes.getResourceId(7, 0));
        self.holder = ResourceLoader.create(context, obtainStyledAttributes.getResourceId(9, 0));
        new Paint().setColor(colors.getDefaultColor());
        // The TypedArray is recycled only after every read; reading from it after recycle is not
        // allowed.
        obtainStyledAttributes.recycle();
        return self;
    }

    // ActionModeCallbackWrapper as an androidx.appcompat.view.ActionMode.Callback: callback is the
    // framework callback, context the Context, queue the wrappers, menus the wrapped menus.

    public static boolean onPrepareActionMode(ActionModeCallbackWrapper self, androidx.appcompat.view.ActionMode mode, Menu menu) {
        // onPrepare and onCreate share the menus map, so create and prepare for one inner menu
        // receive the same wrapped Menu.
        SupportActionModeWrapper wrapper = getActionModeWrapper(self, mode);
        SimpleArrayMap map = (SimpleArrayMap) self.menus;
        Menu newMenu = (Menu) map.get(menu);
        if (newMenu == null) {
            newMenu = new MenuWrapperICS((Context) self.context, (SupportMenu) menu);
            map.put(menu, newMenu);
        }
        return ((android.view.ActionMode.Callback) self.callback).onPrepareActionMode(wrapper, newMenu);
    }

    public static boolean onActionItemClicked(ActionModeCallbackWrapper self, androidx.appcompat.view.ActionMode mode, MenuItem item) {
        SupportActionModeWrapper wrapper = getActionModeWrapper(self, mode);
        // Item wrappers are not cached, so every click gets a new one.
        MenuItemWrapperICS newItem = new MenuItemWrapperICS((Context) self.context, (SupportMenuItem) item);
        return ((android.view.ActionMode.Callback) self.callback).onActionItemClicked(wrapper, newItem);
    }

    public static boolean onCreateActionMode(ActionModeCallbackWrapper self, androidx.appcompat.view.ActionMode mode, Menu menu) {
        SupportActionModeWrapper wrapper = getActionModeWrapper(self, mode);
        SimpleArrayMap map = (SimpleArrayMap) self.menus;
        Menu newMenu = (Menu) map.get(menu);
        if (newMenu == null) {
            newMenu = new MenuWrapperICS((Context) self.context, (SupportMenu) menu);
            map.put(menu, newMenu);
        }
        return ((android.view.ActionMode.Callback) self.callback).onCreateActionMode(wrapper, newMenu);
    }

    public static void onDestroyActionMode(ActionModeCallbackWrapper self, androidx.appcompat.view.ActionMode mode) {
        SupportActionModeWrapper wrapper = getActionModeWrapper(self, mode);
        ((android.view.ActionMode.Callback) self.callback).onDestroyActionMode(wrapper);
    }

    /**
     * Modes are matched by identity and null entries are skipped. An unseen mode gets a new
     * wrapper appended, so this method adds at most one wrapper per mode.
     */
    public static SupportActionModeWrapper getActionModeWrapper(ActionModeCallbackWrapper self, androidx.appcompat.view.ActionMode mode) {
        ArrayList list = (ArrayList) self.queue;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SupportActionModeWrapper wrapper = (SupportActionModeWrapper) list.get(i);
            // mWrappedObject is package-private in appcompat.
            if (wrapper != null && wrapper.mWrappedObject == mode) {
                return wrapper;
            }
        }
        SupportActionModeWrapper newWrapper = new SupportActionModeWrapper((Context) self.context, mode);
        list.add(newWrapper);
        return newWrapper;
    }

    /**
     * ActionModeCallbackWrapper as the sessions client: drains everything queued, then appends a new
     * message with what i and both args 0. That message is therefore always last in the list handed on.
     */
    public static void drainAndSend(ActionModeCallbackWrapper self, int i) {
        ArrayList list = new ArrayList();
        ((java.util.concurrent.LinkedBlockingDeque) self.queue).drainTo(list);
        Message message = Message.obtain(null, i, 0, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "obtain(null, messageCode, 0, 0)");
        list.add(message);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((kotlin.coroutines.CoroutineContext) self.callback), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AlertRepository(self, list, null));
    }

    // FlightQueryBuilder's library roles (kinds 9, 11, 12 and the interface methods of the copied
    // Firebase sessions, Play services, ContentInfoCompat, ViewPager2, cascading menu, toolbar
    // action bar, AppBarLayout and JSON encoder code).

	public static FlightQueryBuilder withDelegate(R1.a delegate) {
		FlightQueryBuilder self = new FlightQueryBuilder(12, false);
		I_2.j(delegate);
		self.source = delegate;
		return self;
	}

	public static FlightQueryBuilder contentInfo(ClipData data, int clipSource) {
		FlightQueryBuilder self = new FlightQueryBuilder(9, false);
		self.source = P.a.e(data, clipSource);
		return self;
	}

	public static void sendSession(FlightQueryBuilder self, C3.H_2 sessionEvent) {
		((j1.o_2) ((o3.c_2) self.source).get()).a(
				"FIREBASE_APPQUALITY_SESSION",
				new g1.c_2("json"),
				new C3.k_2(self, 0)
		).a(new g1.a(sessionEvent, g1.d_2.DEFAULT, null), new f3.a(1));
	}

	public static M getServiceHelper(FlightQueryBuilder self) {
		M helper = q0_2.a((Service) self.source, null, null).i;
		q0_2.c(helper);
		return helper;
	}

	public static void accept(FlightQueryBuilder self, Object argument1, Object argument2) {
		J1.c_2 argument1_ = (J1.c_2) argument1;
		com.google.android.gms.tasks.TaskCompletionSource argument2_ = (com.google.android.gms.tasks.TaskCompletionSource) argument2;

		zaa service = (J1.a) ((com.google.android.gms.common.internal.f_2) argument1_).getService();
		Parcel parcel = service.zaa();
		// The task completes with null as soon as the call has been sent; no reply is read.
		zac.zac(parcel, ((com.google.android.gms.common.internal.v_2) self.source));
		service.zad(1, parcel);

		argument2_.setResult(null);
	}


	public static S.g_2 build(FlightQueryBuilder self) {
		return new S.g_2(new w3.c_2(((ContentInfo.Builder) self.source).build()));
	}

	public static boolean c(FlightQueryBuilder self, View view) {
		// Targets the page after the current one and always reports the action handled, even when
		// the pager does not move.
		int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
		ViewPager2 viewPager2 = (ViewPager2) ((PagerHolder) self.source).pager;
		if (viewPager2.u) {
			viewPager2.c(currentItem);
		}
		return true;
	}

	public static void d(FlightQueryBuilder self, m.k_2 menuBuilder, m.m_2 callback) {
		m.e_2 popup = (m.e_2) self.source;
		// A null token clears every pending callback, so only the latest hover stays scheduled.
		popup.i.removeCallbacksAndMessages(null);
		ArrayList arrayList = popup.k;
		int size = arrayList.size();
		for (int i = 0; i < size; i++) {
			// The post below uses menuBuilder as its token so that h() can cancel this menu's
			// callback alone. After the last entry the next item passed is null.
			if (menuBuilder == ((m.d_2) arrayList.get(i)).b) {
				// Hand the hover over to the next menu shortly afterwards
				popup.i.postAtTime(new m0_2(self, i + 1 < arrayList.size() ? (m.d_2) arrayList.get(i + 1) : null, callback, menuBuilder, 6), menuBuilder, SystemClock.uptimeMillis() + 200);
				return;
			}
		}
	}

	public static void e(FlightQueryBuilder self, Bundle bundle) {
		P.a.l((ContentInfo.Builder) self.source, bundle);
	}

	public static void f(FlightQueryBuilder self, String eventType, int status, IOException exception, byte[] body, Map extraInformation) {
		((A1_2) self.source).p(eventType, status, exception, body, extraInformation);
	}

	public static void g(FlightQueryBuilder self, Uri uri) {
		P.a.k((ContentInfo.Builder) self.source, uri);
	}

	public static boolean onMenuItemClick(FlightQueryBuilder self, MenuItem item) {
		return ((i.G_2) self.source).b.d.onMenuItemSelected(0, item);
	}

	public static void h(FlightQueryBuilder self, m.k_2 menuBuilder, m.m_2 callback) {
		((m.e_2) self.source).i.removeCallbacksAndMessages(menuBuilder);
	}

	public static void i(FlightQueryBuilder self, int clipSource) {
		P.a.j((ContentInfo.Builder) self.source, clipSource);
	}

	public static x0_2 onApplyWindowInsets(FlightQueryBuilder self, View view, x0_2 windowInsets) {
		AppBarLayout appBarLayout = (AppBarLayout) self.source;

		WeakHashMap weakHashMap = Z_2.a;
		x0_2 insets = null;
		if (S.G_2.b(appBarLayout)) {
			insets = windowInsets;
		}
		// A layout is requested only when the stored insets change.
		if (!R.b_2.a(appBarLayout.j, insets)) {
			appBarLayout.j = insets;
			appBarLayout.setWillNotDraw(!(appBarLayout.t != null && appBarLayout.getTopInset() > 0));
			appBarLayout.requestLayout();
		}
		// The insets are returned as received, not consumed.
		return windowInsets;
	}


	/**
	 * The field supplies the writer's settings. On IOException
	 * whatever reached the writer so far is returned.
	 */
	public static String serializeToJson(FlightQueryBuilder self, Object source) {
		StringWriter writer = new StringWriter();
		try {
			j3.d_2 config = (j3.d_2) self.source;
			j3.e_2 jsonWriter = new j3.e_2(
					writer,
					config.a,
					config.b,
					config.c,
					config.d
			);
			jsonWriter.h(source);
			jsonWriter.j();
			jsonWriter.b.flush();
		} catch (IOException ignored) {}
		return writer.toString();
	}

	public static void a(FlightQueryBuilder self, int newState) {
	}

	public static void b(FlightQueryBuilder self, int microvolts) {
	}

	public static T.i_2 getDefaultArgs(FlightQueryBuilder self, int i) {
		return null;
	}

	public static T.i_2 createEmptyHolder(FlightQueryBuilder self, int i) {
		return null;
	}

    /**
     * Kind 11 picks its delegate by SDK level 26. Every other kind gets the LinkedHashMap that
     * addMigrations casts source to.
     */
    public static FlightQueryBuilder accessibilityDelegate(int i) {
		FlightQueryBuilder self = new FlightQueryBuilder(i, false);
        switch (i) {
            case 11:
                if (Build.VERSION.SDK_INT >= 26) {
                    self.source = new T.k_2(self);
                } else {
                    self.source = new T.j(self);
                }
                break;
            default:
                self.source = new LinkedHashMap<>();
                break;
        }
        return self;
    }

    /**
     * Roles moved here unchanged from MultiPurposeHandler (hS) that nothing in the app builds: outlined
     * library code (appcompat's action-mode callback wrapper, emoji2's glyph check and span lookup,
     * recyclerview's staggered-grid span lookup, the gms task source lock, the recaptcha site-key
     * continuation, the constraint solver's goal row). They reach members that no served jar makes
     * public; MultiPurposeHandler builds without them. data, target and type are as there.
     */
    abstract static class MultiPurposeHandler {
  public Object data;
  public Object target;
  public int type;

  public MultiPurposeHandler(GoalRow row) {
      this.type = 19;
      this.target = row;
  }

  public MultiPurposeHandler(com.google.firebase.messaging.o_2 messaging, Dispatcher dispatcher, GlyphChecker glyphChecker) {
      this.type = 12;
      this.data = messaging;
      this.target = glyphChecker;
  }

  public boolean onCreateActionMode(ActionMode actionMode, MenuBuilder menuBuilder) {
      // Insets are requested again before the wrapped callback builds the mode, so the decor is
      // laid out with the action mode present.
      final DelegateImpl delegateImpl = (DelegateImpl)target;
      WeakHashMap animatorMap = ViewCompat.viewPropertyAnimatorMap;
      ViewApi20.requestApplyInsets(delegateImpl.subDecor);
      return ((ActionModeCallbackAdapter)data).onCreateActionMode(actionMode, menuBuilder);
  }
  
  public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
      return ((ActionModeCallbackAdapter) data).onActionItemClicked(actionMode, menuItem);
  }

  public void onDestroyActionMode(ActionMode actionMode) {
      ((ActionModeCallbackAdapter) this.data).onDestroyActionMode(actionMode);
      // The wrapped callback is told first. The delegate is then torn down: the pending popup show
      // is cancelled, the fade-out starts, the host is notified, and actionMode is cleared. The
      // host receives the mode before it becomes null.
      DelegateImpl delegateImpl = (DelegateImpl)this.target;
      if (delegateImpl.actionModePopup != null) {
          delegateImpl.window.getDecorView().removeCallbacks(delegateImpl.showActionModePopup);
      }
      if (delegateImpl.actionModeView != null) {
          // A running fade is cancelled so two alpha animations never fight over the same view.
          ViewPropertyAnimatorCompat viewPropertyAnimatorCompat0 = delegateImpl.fadeAnim;
          if (viewPropertyAnimatorCompat0 != null) {
              viewPropertyAnimatorCompat0.cancel();
          }
          ViewPropertyAnimatorCompat viewPropertyAnimatorCompat1 = ViewCompat.animate(delegateImpl.actionModeView);
          viewPropertyAnimatorCompat1.alpha(0.0f);
          delegateImpl.fadeAnim = viewPropertyAnimatorCompat1;
          viewPropertyAnimatorCompat1.setListener(new AnimatorListener(this, 2));
      }
      ((SupportActionModeHost) delegateImpl.appCompatCallback).onSupportActionModeFinished(delegateImpl.actionMode);
      delegateImpl.actionMode = null;
      WeakHashMap animatorMap = ViewCompat.viewPropertyAnimatorMap;
      ViewApi20.requestApplyInsets(delegateImpl.subDecor);
      delegateImpl.updateBackInvokedCallbackState();
  }

  /**
   * Every slot is reset to -1, meaning empty, but the array keeps its size. The range entry list
   * is dropped.
   */
  public void clearIndices() {
      final int[] array = (int[]) this.data;
      if (array != null) {
          Arrays.fill(array, -1);
      }
      this.target = null;
  }

  /**
   * Slots hold -1 when empty. A first allocation gets max(b, 10) + 1 slots, so b = 3 gives 11.
   * Growth doubles until the length exceeds b: 11 with b = 30 becomes 22, then 44. Only the new
   * tail is filled with -1, so existing entries keep their values.
   */
  public void ensureCapacity(final int b) {
      int[] array = (int[]) this.data;
      if (array == null) {
          array = new int[Math.max(b, 10) + 1];
          this.data = (Object) array;
          Arrays.fill(array, -1);
      }
      else if (b >= array.length) {
          int length;
          for (length = array.length; length <= b; length *= 2) {}
          array = (int[]) this.data;
          System.arraycopy(array, 0, this.data = (Object) new int[length], 0, array.length);
          Arrays.fill((int[]) this.data, array.length, ((int[]) this.data).length, -1);
  }
  }

  /**
   * The paint check runs only while status is 0. The result is cached in the state as 2 when the
   * glyph exists and 1 when it does not, so later calls only read the cache.
   */
  public boolean hasGlyphForRange(final CharSequence charSequence, final int n, final int n2, final GlyphState glyphState) {
      final boolean b = true;
      if (glyphState.status == 0) {
          final GlyphChecker glyphChecker = (GlyphChecker) this.target;
          final ByteTable metadata = glyphState.metadata();
          final int offset = metadata.offset(8);
          if (offset != 0) {
              final short short1 = ((ByteBuffer) metadata.buffer).getShort(offset + metadata.position);
          }
          final ThreadLocal builderHolder = GlyphChecker.stringBuilder;
          if (builderHolder.get() == null) {
              builderHolder.set(new StringBuilder());
          }
          // A per-thread builder is reused. It is reset first so text from an earlier call never
          // leaks in. The range is half-open: n is included and n2 is not.
          final StringBuilder sb = (StringBuilder) builderHolder.get();
          sb.setLength(0);
          for (int i = n; i < n2; ++i) {
              sb.append(charSequence.charAt(i));
          }
          final TextPaint textPaint = glyphChecker.textPaint;
          final String string = sb.toString();
          final int glyphConstant = GlyphConstants.value;
          glyphState.status = (GlyphUtils.hasGlyph(textPaint, string) ? 2 : 1);
      }
      return glyphState.status == 2 && b;
  }
  
  /**
   * Opens n2 empty slots at index n. Example: n = 2, n2 = 3 moves the value at slot 2 to slot 5
   * and fills slots 2 to 4 with -1. Values shifted past the end are dropped. Range entries at or
   * after n move up by n2. Nothing happens with no array or when n is past its end.
   */
  public void insertGap(final int n, final int n2) {
      if (this.data != null && n < ((int[]) this.data).length) {
          final int b = n + n2;
          ensureCapacity(b);
          final int[] array = (int[]) this.data;
          System.arraycopy(array, n, array, b, array.length - n - n2);
          Arrays.fill((int[]) this.data, n, b, -1);
          final List list = (ArrayList) this.target;
          if (list != null) {
              for (int i = list.size() - 1; i >= 0; --i) {
                  final RangeEntry rangeEntry = (RangeEntry) ((ArrayList) this.target).get(i);
                  if (rangeEntry.position >= n) {
                      rangeEntry.position += n2;
                  }
              }
          }
      }
  }

  public void onComplete(final Task p0) {
      
      final TaskSourceLock taskSourceLock = (TaskSourceLock)data;
      final TaskCompletionSource source = (TaskCompletionSource)target;
      synchronized (taskSourceLock.lock) {
          taskSourceLock.pendingSources.remove(source);
      }
  }

  /**
   * Closes n2 slots at index n by shifting later values down and filling the freed tail with -1.
   * Entries inside [n, n + n2) are removed, and later ones move down by n2. The list is walked
   * backwards so removals do not skip entries.
   */
  public void removeGap(final int n, final int n2) {
      if (this.data != null && n < ((int[]) this.data).length) {
          final int b = n + n2;
          ensureCapacity(b);
          final int[] array = (int[]) this.data;
          System.arraycopy(array, b, array, n, array.length - n - n2);
          final int[] array2 = (int[]) this.data;
          Arrays.fill(array2, array2.length - n2, array2.length, -1);
          int i;
          if (this.target != null) {
              i = ((ArrayList) this.target).size() - 1;
          }
          else {
              i = -1;
          }
          while (i >= 0) {
              final RangeEntry rangeEntry = (RangeEntry) ((ArrayList) this.target).get(i);
              if (rangeEntry.position >= n) {
                  if (rangeEntry.position < b) {
                      ((ArrayList) this.target).remove(i);
                  }
                  else {
                      rangeEntry.position -= n2;
                  }
              }
              --i;
          }
  }
  }

  public Object then(final Task task) {
      if (!task.isSuccessful()) {
          final Throwable exception = task.getException();
          I_2.j(exception);
          final String message = exception.getMessage();
          I_2.j(message);
          return Tasks.forException((Exception)new zzbu((String)message));
      }
      final zzafj result = (zzafj)task.getResult();
      final String siteKeyPath = result.zza();
      if (zzah.zzc(siteKeyPath)) {
          return Tasks.forException((Exception)new zzbu("No Recaptcha Enterprise siteKey configured for tenant/project " + (String)this.data));
      }
      final List<String> parts = zzac.zza('/').zza((CharSequence)siteKeyPath);
      String s;
      // The path must split on '/' into exactly 4 parts, and the last one is the key. "a/b/c/d"
      // yields "d", while "a/b/c" yields null and fails as an invalid format.
      if (parts.size() != 4) {
          s = null;
      }
      else {
          s = parts.get(3);
      }
      if (TextUtils.isEmpty((CharSequence)s)) {
          return Tasks.forException((Exception)new Exception("Invalid siteKey format " + siteKeyPath));
      }
      if (Log.isLoggable("RecaptchaHandler", 4)) {
          Log.i("RecaptchaHandler", "Successfully obtained site key for tenant " + (String)this.data);
      }
      final Lazy handler = (Lazy)this.target;
      // The config response is stored before the client is requested. The client task is cached
      // under the tenant, and the same task is returned for chaining.
      handler.configResponse = result;
      final RecaptchaConfig recaptchaConfig = (RecaptchaConfig)handler.recaptchaConfig;
      final ContextProvider contextProvider = (ContextProvider)handler.appContextProvider;
      contextProvider.checkNotDeleted();
      final Task<RecaptchaTasksClient> task2 = Recaptcha.getTasksClient((Application)contextProvider.applicationContext, s);
      ((HashMap)handler.tasksClients).put(this.data, task2);
      return (Object)task2;
  }

  @Override
  public String toString() {
      switch (this.type) {
          case 19: {
              String str = "[ ";
              // The nine goal strengths are printed only when data is set. Otherwise just the
              // brackets and the null value appear.
              if ((SolverVariable) this.data != null) {
                  for (int j = 0; j < 9; ++j) {
                      str = TextBuilder.of(str).append(((SolverVariable) this.data).goalStrengthVector[j]).append(" ").toString();
                  }
              }
              return TextBuilder.concat(str, "] ").append((SolverVariable) this.data).toString();
          }
      }
      return super.toString();
  }

    }

    /** StreamEncoder's encoder role (firebase-encoders-json's package-private context), moved here unchanged (hS). */
    abstract static class StreamEncoder {
   public Object encoders;
   public Object valueEncoders;
   public Object fallbackEncoder;

   /**
    * Encoding a null object writes nothing and does not throw.
    */
   public void encode(Object object, ByteArrayOutputStream stream) throws IOException {
      Object encoder = k3.f_2.f;
      Object valueEncoderMap = this.valueEncoders;
      Object encoderMap = this.encoders;
      Object fallback = this.fallbackEncoder;
      k3.f_2 context = new k3.f_2(stream, (HashMap)encoderMap, (HashMap)valueEncoderMap, (j3.a)fallback);
      if (object != null) {
         // The lookup uses the exact runtime class, so a subclass needs its own entry. An encoder
         // registered for its parent does not apply.
         encoder = (h3.d_2)((HashMap)encoderMap).get(object.getClass());
         if (encoder != null) {
            ((h3.b_2)encoder).encode(object, context);
         } else {
            // An unregistered type fails with EncodingException and writes nothing to the stream.
            StringBuilder message = new StringBuilder();
            message.append("No encoder for ");
            message.append(object.getClass());
            throw new EncodingException(message.toString());
         }
      }
   }
    }

    /**
     * MeasurementCallable kinds 1, 2 and the default, moved here unchanged: the measurement SDK's consent
     * bundle, stored entries and app instance id lookups (classes under names no served jar holds).
     */
    abstract static class MeasurementCallable {
    public int classId;
    public Object owner;
    public Object argument;

    public final Object call() {
        switch (this.classId) {
            case 1:
                ServiceWrapper serviceWrapper = (ServiceWrapper) this.owner;
                serviceWrapper.service.ensureInitialized();
                String str = ((AppInfo) this.argument).appId;
                MeasurementService measurementService = serviceWrapper.service;
                // This branch must run on the measurement worker thread after initialization; both
                // checks come before any store is read.
                measurementService.zzl().checkOnWorkerThread();
                measurementService.checkInitialized();
                // The bundle stays null, and the result carries no bundle, unless the zzns.zza()
                // check passes and a config exists for this app.
                Bundle bundle = null;
                if (zzns.zza()) {
                    MeasurementDatabase measurementDatabase = measurementService.database;
                    MeasurementService.checkComponent(measurementDatabase);
                    if (measurementDatabase.getConfig(str) != null) {
                        Bundle bundle2 = new Bundle();
                        ConsentSettings consentSettings = measurementService.getConsentSettings(str);
                        Bundle bundle3 = new Bundle();
                        for (Map.Entry entry : consentSettings.consents.entrySet()) {
                            Boolean bool = (Boolean) entry.getValue();
                            if (bool != null) {
                                // Consent types with a null value are left out rather than written
                                // as denied.
                                bundle3.putString(((ConsentType) entry.getKey()).key, bool.booleanValue() ? "granted" : "denied");
                            }
                        }
                        bundle2.putAll(bundle3);
                        ConsentDecision consentDecision = measurementService.buildConsentDecision(str, measurementService.loadConsent(str), consentSettings, new StorageHelper(19));
                        // This throws a NullPointerException if no decision was built.
                        consentDecision.getClass();
                        Bundle bundle4 = new Bundle();
                        for (Map.Entry<ConsentType, Boolean> entry2 : consentDecision.consents.entrySet()) {
                            Boolean value = entry2.getValue();
                            if (value != null) {
                                bundle4.putString(entry2.getKey().key, true != value.booleanValue() ? "denied" : "granted");
                            }
                        }
                        Boolean bool2 = consentDecision.isDmaRegion;
                        if (bool2 != null) {
                            bundle4.putString("is_dma_region", bool2.toString());
                        }
                        String str2 = consentDecision.cpsDisplayString;
                        if (str2 != null) {
                            bundle4.putString("cps_display_str", str2);
                        }
                        // The decision bundle is merged after the settings bundle, so for the same
                        // key the decision's value overwrites the setting.
                        bundle2.putAll(bundle4);
                        // z_2 means denied and starts true, so ad_personalization stays denied
                        // when the preferences already deny personalization.
                        boolean z_2 = true;
                        MeasurementPreferences measurementPreferences = measurementService.preferences;
                        MeasurementService.checkComponent(measurementPreferences);
                        if (!measurementPreferences.isPersonalizationDenied(str)) {
                            MeasurementStore measurementStore = measurementService.store;
                            MeasurementService.checkComponent(measurementStore);
                            // An "_npa" user property, when present, takes precedence over the
                            // database consent.
                            ConsentValueRecord S = measurementStore.getUserProperty(str, "_npa");
                            if (S != null) {
                                Long l = 1L;
                                // Only a value equal to the Long 1 counts as denied; any other
                                // value grants.
                                z_2 = S.value.equals(l);
                            } else {
                                z_2 = !measurementDatabase.isGranted(str, ConsentType.AD_PERSONALIZATION);
                            }
                        }
                        // This key is written last and replaces any ad_personalization entry from
                        // the earlier bundles.
                        bundle2.putString("ad_personalization", z_2 ? "denied" : "granted");
                        bundle = bundle2;
                    }
                }
                return new ConsentResult(bundle);
            case 2:
                ServiceWrapper serviceWrapper2 = (ServiceWrapper) this.owner;
                serviceWrapper2.service.ensureInitialized();
                MeasurementStore measurementStore2 = serviceWrapper2.service.store;
                MeasurementService.checkComponent(measurementStore2);
                // Returns whatever the store holds for the given key; this branch does no consent
                // check.
                return measurementStore2.getEntries((String) this.argument);
            default:
                AppInfo appInfo = (AppInfo) this.argument;
                String str3 = appInfo.appId;
                I_2.j(str3);
                MeasurementService measurementService2 = (MeasurementService) this.owner;
                ConsentSettings consentSettings3 = measurementService2.getConsentSettings(str3);
                ConsentType consentType = ConsentType.ANALYTICS_STORAGE;
                String appInstanceId;
                // The id is resolved only when both the stored settings and the consent carried by
                // appInfo grant analytics storage; if either denies it, null is returned.
                if (consentSettings3.isGranted(consentType) && ConsentSettings.parse(100, appInfo.consent).isGranted(consentType)) {
                    appInstanceId = measurementService2.resolveIdentity(appInfo).getAppInstanceId();
                } else {
                    measurementService2.zzj().infoLog.log("Analytics storage consent denied. Returning null app instance id");
                    appInstanceId = null;
                }
                return appInstanceId;
        }
    }
    }

}
