/*
 * Plays one of several unrelated roles, chosen by the constructor and recorded in type. The roles
 * are a Room SQL query with positional bind arguments, an Airport lookup and bulk insert over the
 * app database, a window-insets listener for a ViewPager and its pages, an OkHttp callback for the
 * response to a consent upload, a deal-category selection listener, a header-checkbox updater for
 * a filter list, and a collector of "name=value" strings that toString prints. The untyped data
 * and target fields hold the objects each role needs. Each method casts them to the types its role
 * expects, so a method works only on an instance built by the matching constructor.
 */
package app.consent;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.lorrefen.gdpr_cmplibrary.ErrorReporter;
import com.lorrefen.gdpr_cmplibrary.UserConsents;
import de.zalmebex.android.flight.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.flight.data.Airport;
import app.coroutines.ListenerAdapter;
import app.navigation3.HashUtils;
import com.lorrefen.gdpr_cmplibrary.ConsentSession;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorrefen.gdpr_cmplibrary.ConsentLibException;
import com.lorrefen.gdpr_cmplibrary.exception.InvalidRequestException;
import com.lorrefen.gdpr_cmplibrary.exception.InvalidResponseConsentException;

import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;
import de.zalmebex.android.core.ui.deals.views.FlightOverviewLayout;
import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.views.FilterListView;
import de.zalmebex.android.flight.ui.search.views.TriStateCheckboxLayout;

import filter.adapter.CategorySelectionListener;
import app.flight.deals.FlightDeal2;
import app.flight.results.FilterListViewItem;
import app.flight.results.FilterListViewItemEmpty;
import app.flight.results.FilterListViewItemTitle;
import app.flight.results.RunnableAction;
import app.locale.DbUtil;
import app.locale.LocaleHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public final class MultiPurposeHandler
  implements SupportSQLiteQuery, OnApplyWindowInsetsListener, CategorySelectionListener, Callback
{
  /**
   * Holds the role's main object: the SQL string, the database, the scratch Rect, the string list,
   * the callback, or the consent listener adapter, depending on the constructor.
   */
  public Object data;
  /**
   * Holds the role's second object: bind arguments, the pager, the described object, the capturing
   * thread, or a callback, depending on the constructor.
   */
  public Object target;
  // Selects which of the merged roles this instance plays
  public int type;
  // The Airport DAO's insert statement (the AppDatabase_Impl constructor)
  public EntityInsertAdapter insertAdapter;
  
  /**
   * Leaves data and target null. Query methods then report zero arguments and bind nothing.
   */
  public MultiPurposeHandler(int type) {
      this.type = type;
  }
  
  public MultiPurposeHandler(int type, Object target, Object data) {
      this.type = type;
      this.target = target;
      this.data = data;
  }
  
  /**
   * The boolean is not stored. Only the argument order differs from the (int, Object, Object)
   * constructor.
   */
  public MultiPurposeHandler(Object data, Object target, int type, boolean flag) {
      this.type = type;
      this.data = data;
      this.target = target;
  }
  
  public MultiPurposeHandler(Context context, LocaleHelper localeManager) {
      this.type = 16;
      this.data = context;
      this.target = localeManager;
  }
  
  /**
   * Type 11 builds the collector: target is the object whose simple class name prefixes toString,
   * and data starts as an empty list that appendKeyValue fills. Any other type keeps value in data
   * and records the thread running this constructor in target.
   */
  public MultiPurposeHandler(Object value, int type) {
      this.type = type;
      switch (type) {
          case 11:
              this.target = value;
              this.data = new ArrayList<>();
              return;
          default:
              this.data = value;
              this.target = Thread.currentThread();
              return;
      }
  }
  
  /**
   * Type 4 is the query role: getSql returns s, and array supplies the positional arguments for
   * bindTo. A null array means no arguments.
   */
  public MultiPurposeHandler(String s, Object[] array) {
      this.type = 4;
      this.data = s;
      this.target = array;
  }
  
  /**
   * Type 0 is the Airport data-access role. insertAirports and findAirportByIata both use the
   * database kept in data. The insert adapter and the SearchDaoImpl are built against that same
   * database.
   */
  public MultiPurposeHandler(final AppDatabase_Impl data) {
      this.type = 0;
      this.data = data;
      this.insertAdapter = new EntityInsertAdapter(data, 1);
      this.target = new SearchDaoImpl(data, 0);
  }
  
  /**
   * Passing a null argument array makes getArgCount return 0 and bindTo a no-op.
   */
  public MultiPurposeHandler(String query) {
      this(query, (Object[]) null);
  }
  
  public MultiPurposeHandler(final FilterListView listView, final Function4 onItemChecked) {
      this.type = 17;
      this.data = listView;
      this.target = onItemChecked;
  }
  
  /**
   * The Rect is scratch space that every onApplyWindowInsets call overwrites, so each pass
   * allocates nothing.
   */
  public MultiPurposeHandler(ViewPager viewPager) {
      this.type = 6;
      this.target = viewPager;
      this.data = new Rect();
  }
  
  /**
   * Returns true only when it removed a whole EmojiSpan; false tells the caller to handle the key
   * normally. Any modifier in the meta state, or a real selection rather than a collapsed cursor,
   * returns false at once. Example: with a span over 3..5 and the cursor at 5, backspace deletes
   * 3..5 in one keystroke. Forward delete at 5 matches nothing and returns false. The first
   * matching span wins.
   */
  public static boolean deleteSpanAtCursor(Editable spannable, KeyEvent keyEvent, boolean forwardDelete) {
      if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
          return false;
      }
      int start = Selection.getSelectionStart(spannable);
      int end = Selection.getSelectionEnd(spannable);
      if (start != -1 && end != -1 && start == end) {
          EmojiSpan[] spans = spannable.getSpans(start, end, EmojiSpan.class);
          if (spans != null && spans.length > 0) {
              for (EmojiSpan span : spans) {
                  int spanStart = spannable.getSpanStart(span);
                  int spanEnd = spannable.getSpanEnd(span);
                  // && binds tighter than ||. Forward delete takes a span starting at the cursor,
                  // backspace takes a span ending there, and a cursor strictly inside a span
                  // removes it in either direction.
                  if (forwardDelete && spanStart == start || !forwardDelete && spanEnd == start
                          || start > spanStart && start < spanEnd) {
                      spannable.delete(spanStart, spanEnd);
                      return true;
                  }
              }
          }
      }
      return false;
  }
  
  @Override
  public String getSql() {
	    return (String)data;
  }
  
  @Override
  public int getArgCount() {
      // A null argument array counts as zero arguments, matching bindTo, which then binds nothing.
      return this.target == null ? 0 : ((Object[]) this.target).length;
  }

  @Override
  public void bindTo(SupportSQLiteProgram sqLiteProgram) {
      // The arguments are bound in array order. The string list in the error message leaves out
      // Boolean, although Boolean is accepted below.
      Object[] bindArgs = (Object[]) this.target;
      if (bindArgs != null) {
          int length = bindArgs.length;
          int i = 0;
          while (i < length) {
              Object o = bindArgs[i];
              // SQLite bind indices start at 1, so the counter is advanced before binding: element
              // 0 goes to index 1, and the error message shows that 1-based index.
              i++;
              if (o == null) {
                  sqLiteProgram.bindNull(i);
              }
              else if (o instanceof byte[]) {
                  sqLiteProgram.bindBlob(i, (byte[])o);
              }
              else if (o instanceof Float) {
                  // A Float is widened to double, so 0.1f is stored as 0.10000000149011612 rather
                  // than 0.1.
                  sqLiteProgram.bindDouble(i, ((Number)o).floatValue());
              }
              else if (o instanceof Double) {
                  sqLiteProgram.bindDouble(i, ((Number)o).doubleValue());
              }
              else if (o instanceof Long) {
                  // Every integral wrapper is bound through bindLong, so Integer, Short and Byte
                  // are widened to long.
                  sqLiteProgram.bindLong(i, ((Number)o).longValue());
              }
              else if (o instanceof Integer) {
                  sqLiteProgram.bindLong(i, ((Number)o).intValue());
              }
              else if (o instanceof Short) {
                  sqLiteProgram.bindLong(i, ((Number)o).shortValue());
              }
              else if (o instanceof Byte) {
                  sqLiteProgram.bindLong(i, ((Number)o).byteValue());
              }
              else if (o instanceof String) {
                  sqLiteProgram.bindString(i, (String)o);
              }
              else {
                  if (!(o instanceof Boolean)) {
                      throw new IllegalArgumentException("Cannot bind " + o + " at index " + i + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                  }
                  // Booleans are stored as the integers 1 and 0.
                  sqLiteProgram.bindLong(i, ((Boolean)o).booleanValue() ? 1L : 0L);
              }
          }
      }
  }
  
  
  @Override
  public void onFailure(final Call call, final IOException ex) {
      Log.d("SOURCE_POINT_CLIENT", "Failed to load resource https://cdn.privacy-mgmt.com/wrapper/tcfv2/v1/gdpr/consent?inApp=true due to url load failure :  " + ex.getMessage());
      final ConsentLibException exception = new ConsentLibException("Fail to send consent to: https://cdn.privacy-mgmt.com/wrapper/tcfv2/v1/gdpr/consent?inApp=true", ex);
      ((ListenerAdapter) this.data).reportConsentError(exception);
      ((com.lorrefen.gdpr_cmplibrary.ConsentClient) this.target).errorReporter.report(new InvalidRequestException("Fail to send consent to: https://cdn.privacy-mgmt.com/wrapper/tcfv2/v1/gdpr/consent?inApp=true", ex));
  }
  
  
  
  /**
   * Adds one entry built from s, "=" and String.valueOf(obj), so a null obj yields the text null
   * rather than an exception. Only type-11 instances have a list in data.
   */
  public void appendKeyValue(final Object obj, final String s) {
      ((ArrayList) this.data).add(HashUtils.concat(s, "=", String.valueOf(obj)));
  }
  
  @Override
  public void onCategorySelected(final FlightDealCategory o, final FlightDeal2 obj) {
      if (obj != null) {
          String title;
          if (o != null) {
              title = o.getTitle();
          }
          else {
              title = null;
          }
          ((Function2) this.data).invoke(obj, title);
      } else {
          final ListenerAdapter listener = ((FlightOverviewLayout)  this.target).listener;
          if (listener != null) {
              CategorySelectionListener.selectCategory(listener, o, 2);
          }
      }
  }
  
  /** Inserts the airports in one transaction: the start's import of the airport file. */
  public void insertAirports(final List<Airport> airports) {
      final RoomDatabase data = (AppDatabase_Impl) this.data;
      // Room's guard against running this blocking call inside a suspending transaction.
      data.assertNotSuspendingTransaction();
      data.beginTransaction();
      try {
          // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
          // back the whole list, so no partial import is kept.
          this.insertAdapter.insert(airports);
          data.setTransactionSuccessful();
      } finally {
          data.endTransaction();
      }
  }

  public Airport findAirportByIata(final String s) {
      // Taken from Room's shared query pool with one argument slot. It must be released once the
      // query finishes.
      final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from Airport where iata = ?", 1);
      acquire.bindString(1, s);
      final RoomDatabase data = (AppDatabase_Impl) this.data;
      data.assertNotSuspendingTransaction();
      final Cursor query = DbUtil.query(data, acquire, false);
      try {
          // Columns are found by name rather than position, and a missing column throws instead of
          // reading the wrong data.
          final int m = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "id");
          final int m2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "longitude");
          final int m3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "latitude");
          final int m4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "iata");
          final int m5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "name");
          final int m6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "shortName");
          final int m7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "cityName");
          final int m8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "cityId");
          final int m9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "countryName");
          final int m10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "countryCode");
          final int m11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "region");
          final int m12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "popularity");
          final int m13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "metro");
          final int m14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "airportNameClean");
          final int m15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "cityNameClean");
          final int m16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "countryNameClean");
          final int m17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "zalmebexAirportId");
          final int m18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "countryId");
          Airport airport;
          // Only the first row is read. Further rows with the same iata are ignored, and no match
          // returns null.
          if (query.moveToFirst()) {
              final int int1 = query.getInt(m);
              final float float1 = query.getFloat(m2);
              final float float2 = query.getFloat(m3);
              final String string = query.getString(m4);
              final String string2 = query.getString(m5);
              final String string3 = query.getString(m6);
              final String string4 = query.getString(m7);
              final String string5 = query.getString(m8);
              final String string6 = query.getString(m9);
              final String string7 = query.getString(m10);
              final String string8 = query.getString(m11);
              final int int2 = query.getInt(m12);
              final String string9 = query.getString(m13);
              final String string10 = query.getString(m14);
              final String string11 = query.getString(m15);
              final String string12 = query.getString(m16);
              // Unlike the other integer columns, which getInt reads as 0 when NULL, this one
              // keeps NULL as a null Integer.
              final Integer value = query.isNull(m17) ? null : query.getInt(m17);
              airport = new Airport(int1, float1, float2, string, string2, string3, string4, string5, string6, string7, string8, int2, string9, string10, string11, string12, value, query.getInt(m18));
          }
          else {
              airport = null;
          }
          return airport;
      }
      finally {
          // Runs on success and on exceptions alike, closing the cursor and handing the pooled
          // query back.
          query.close();
          acquire.release();
      }
  }
  
  @Override
  public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat windowInsetsCompat) {
      // The pager applies the insets itself first. If it consumed them, the children are not
      // consulted.
      final WindowInsetsCompat h = ViewCompat.onApplyWindowInsets(v, windowInsetsCompat);
      if (h.isConsumed()) {
          return h;
      }
      final Rect rect = (Rect) this.data;
      rect.left = h.getSystemWindowInsetLeft();
      rect.top = h.getSystemWindowInsetTop();
      rect.right = h.getSystemWindowInsetRight();
      rect.bottom = h.getSystemWindowInsetBottom();
      final ViewPager viewPager = (ViewPager) this.target;
      // Every page receives the same full insets h, not what earlier pages left. The rect keeps,
      // per side, the smallest inset any page returned, starting from h so that a pager without
      // children returns h unchanged.
      for (int childCount = viewPager.getChildCount(), i = 0; i < childCount; ++i) {
          final WindowInsetsCompat b = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), h);
          rect.left = Math.min(b.getSystemWindowInsetLeft(), rect.left);
          rect.top = Math.min(b.getSystemWindowInsetTop(), rect.top);
          rect.right = Math.min(b.getSystemWindowInsetRight(), rect.right);
          rect.bottom = Math.min(b.getSystemWindowInsetBottom(), rect.bottom);
      }
      // Example: a top inset of 48 where one page returns 0 and another returns 48 gives min 0, so
      // top counts as consumed once any single page consumed it.
      return h.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
  }
  
  @Override
  public void onResponse(final Call call, final Response response) throws IOException {
      final boolean successful = response.isSuccessful();
      final ListenerAdapter request = (ListenerAdapter) this.data;
      if (successful) {
          // Reads the whole body as one string.
          final String string = response.body().string();
          Log.i("SOURCE_POINT_CLIENT", string);
          // The session is fetched from the listener adapter's target. The response fields are set
          // on it before UserConsents is built, the data is stored and onConsentReady is called.
          final ConsentSession d = (ConsentSession) request.target;
          try {
              final JSONObject jsonObject = new JSONObject(string);
              final JSONObject jsonObject2 = jsonObject.getJSONObject("userConsent");
              d.euconsent = jsonObject2.getString("euconsent");
              d.consentUuid = jsonObject.getString("uuid");
              d.meta = jsonObject.getString("meta");
              final String uuid = d.consentUuid;
              final ErrorReporter errorReporter = d.errorLogger;
              d.userConsent = new UserConsents(errorReporter, uuid, jsonObject2);
              d.storeData();
              d.onConsentReady();
          }
          catch (ConsentLibException ex) {
              d.onError(ex);
          }
          catch (Exception ex2) {
              d.errorLogger.report(new InvalidResponseConsentException("Error trying to parse response from sendConsents.", ex2));
              d.onError(new ConsentLibException("Error trying to parse response from sendConsents.", ex2));
          }
      }
      else {
          // A non-success status is reported the same way as a transport failure: to the listener
          // adapter and to the client's error reporter. Then the response is closed.
          Log.d("SOURCE_POINT_CLIENT", "Failed to load resource https://cdn.privacy-mgmt.com/wrapper/tcfv2/v1/gdpr/consent?inApp=true due to " + response.code() + ": " + response.message());
          request.reportConsentError(new ConsentLibException("Fail to send consent to: https://cdn.privacy-mgmt.com/wrapper/tcfv2/v1/gdpr/consent?inApp=true"));
          ((com.lorrefen.gdpr_cmplibrary.ConsentClient) this.target).errorReporter.report(new InvalidResponseConsentException("Fail to send consent to: https://cdn.privacy-mgmt.com/wrapper/tcfv2/v1/gdpr/consent?inApp=true", null));
          response.close();
      }
  }
  
  /**
   * When updateHeader is false, the items and flags go to the callback unchanged. Otherwise the
   * header checkbox is set from the rows themselves: enabled rows count as checked and disabled
   * rows as unchecked.
   */
  public void dispatchSelection(ArrayList items, boolean allSelected, boolean noneSelected, boolean updateHeader) {
      final Function4 callback = (Function4) this.target;
      if (updateHeader) {
          int size = items.size();
          int uncheckedCount = 0;
          int checkedCount = 0;
          int skippedCount = 0;
          for (FilterListViewItem item : (ArrayList<FilterListViewItem>) items) {
              // empty and title rows carry no check state
              if (!(item instanceof FilterListViewItemEmpty) && !(item instanceof FilterListViewItemTitle)) {
                  if (!item.enabled) {
                      uncheckedCount++;
                      continue;
                  }
                  checkedCount++;
                  continue;
              }
              skippedCount++;
          }
          final FilterListView listView = (FilterListView) this.data;
          // Example: five items with one title and four enabled rows give size - skipped = 4 and
          // checked = 4, so this branch runs. A list holding only title or empty rows, or no rows
          // at all, also lands here, because both counts are 0.
          if (uncheckedCount == 0 && checkedCount == size - skippedCount) {
              final TriStateCheckboxLayout layout = listView.getCheckboxLayout();
              final Runnable onChecked = layout.getDoOnCheckAll();
              if (onChecked != null) {
                  final RunnableAction action = new RunnableAction(onChecked, 0);
                  layout.getCheckbox().setChecked(action);
              }
              final String string = layout.getContext().getString(R.string.click_dispatcher_4);
              layout.getLabel().setText(string);
              final Object[] array = items.toArray(new FilterListViewItem[0]);
              final Boolean yes = Boolean.TRUE;
              final Boolean no = Boolean.FALSE;
              // The computed state replaces the caller's flags: all selected is true, none
              // selected is false, and the header flag is false.
              callback.invoke(array, yes, no, no);
          } else if (uncheckedCount == size - skippedCount && checkedCount == 0) {
              final TriStateCheckboxLayout layout = listView.getCheckboxLayout();
              final Runnable onUnchecked = layout.getDoOnUncheckAll();
              if (onUnchecked != null) {
                  final RunnableAction action = new RunnableAction(onUnchecked, 1);
                  layout.getCheckbox().setUnchecked(action);
              }
              final String string = layout.getContext().getString(R.string.click_dispatcher_3);
              layout.getLabel().setText(string);
              final Object[] array = items.toArray(new FilterListViewItem[0]);
              final Boolean no = Boolean.FALSE;
              // Mirrors the all-checked branch: none selected is true and the other two flags are
              // false.
              callback.invoke(array, no, Boolean.TRUE, no);
          } else {
              // Mixed rows leave the header indeterminate, and the caller's own flags are
              // forwarded.
              listView.getCheckboxLayout().setStateIndeterminate();
              callback.invoke(items.toArray(new FilterListViewItem[0]), allSelected, noneSelected, updateHeader);
          }
      } else {
          callback.invoke(items.toArray(new FilterListViewItem[0]), allSelected, noneSelected, updateHeader);
      }
  }
  
  @Override
  public String toString() {
      // Only type 11 has a custom form. Every other type uses Object's default.
      switch (this.type) {
          default: {
              return super.toString();
          }
          case 11: {
              // Example: entries "a=1" and "b=2" with a target of class Foo print as Foo{a=1,
              // b=2}. The capacity of 100 is only a starting size, and the builder grows past it.
              final StringBuilder sb = new StringBuilder(100);
              sb.append(this.target.getClass().getSimpleName());
              sb.append('{');
              final List list = (ArrayList) this.data;
              for (int size = list.size(), i = 0; i < size; ++i) {
                  sb.append((String) list.get(i));
                  if (i < size - 1) {
                      sb.append(", ");
                  }
              }
              sb.append('}');
              return sb.toString();
          }
      }
  }
}
