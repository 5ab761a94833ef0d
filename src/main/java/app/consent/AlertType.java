/*
 * Bundles unrelated helpers in one class, where kind selects the role an instance plays and the
 * untyped fields owner, holder and extra carry that role's state. Each typed constructor fills
 * those fields for one role: a Guava toString helper, a ConstraintLayout child measurer with one
 * reusable Measure and a target container, or a Room DAO over the app database. The consent
 * methods expect holder to be a SharedPreferences, owner its Editor and extra an ErrorReporter,
 * which only the int constructor plus direct field writes can arrange. Each method casts the
 * fields it needs, so calling it on an instance built for another role fails with a
 * ClassCastException, or a NullPointerException where the fields were left null.
 */
package app.consent;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;


import com.lorrefen.gdpr_cmplibrary.ConsentLibException;
import com.lorrefen.gdpr_cmplibrary.exception.InvalidLocalDataException;
import com.lorrefen.gdpr_cmplibrary.exception.ResourceNotFoundException;

import app.locale.DbUtil;

import de.zalmebex.android.flight.database.AppDatabase_Impl;

import com.google.common.base.MoreObjects;
import com.lorrefen.gdpr_cmplibrary.ErrorReporter;
import com.lorrefen.gdpr_cmplibrary.UserConsents;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

import org.json.JSONException;
import org.json.JSONObject;

import app.flight.data.FlightSearchQuery;



import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public final class AlertType {
    // 0: search filter DAO, 1: widget measurer, 2: toString helper, 3: calendar style (LibraryOutlines.calendarStyle)
    public final int kind;
    /**
     * The meaning of owner, holder and extra depends on kind: for kind 2 they are the name, the
     * helper and the helper again; for kind 1 the child list, the Measure and the container; for
     * kind 0 the database, the insert adapter and a ChartBarViewHolder bound to the same database.
     */
    public Object owner;
    public Object holder;
    public Object extra;

    /**
     * Sets only kind and leaves owner, holder and extra null, so the caller must assign every
     * field that the chosen methods cast, such as the preferences, editor and reporter used by the
     * consent methods.
     */
    public AlertType(int kind) {
        this.kind = kind;
    }

    /**
     * The string becomes the prefix before '{'; with owner "Point" and values 1 and 2, toString
     * gives "Point{1, 2}". holder is Guava's ToStringHelper for that name; extra is the same helper.
     */
    public AlertType(String toStringHelper) {
        this.kind = 2;
        this.holder = MoreObjects.toStringHelper(toStringHelper);
        this.extra = this.holder;
        this.owner = toStringHelper;
    }

    /**
     * owner collects the match-constraint children and holder is the shared BasicMeasure.Measure; extra
     * is the container that applyMeasuredSize lays out.
     */
    public AlertType(ConstraintWidgetContainer constraintWidgetContainer) {
        this.kind = 1;
        // Filled by collectWrapContent; measureChild works only on the Measure in holder and does
        // not read this list.
        this.owner = new ArrayList();
        this.holder = new BasicMeasure.Measure();
        this.extra = constraintWidgetContainer;
    }

    /**
     * Both DAO methods use owner as the database; insertSearchFilter writes through the adapter
     * kept in holder, while findSearchFilter queries the database directly.
     */
    public AlertType(AppDatabase_Impl database) {
        this.kind = 0;
        this.owner = database;
        this.holder = new EntityInsertAdapter(database, 3);
        this.extra = new ChartBarViewHolder(database, 2);
        new ChartBarViewHolder(database, 3);
    }

    /**
     * Guard for code paths that only work before Android 10: on API 28 or lower it returns, and on
     * API 29 or later it throws UnsupportedClassVersionError, which is an Error, so an ordinary
     * catch of Exception does not stop it.
     */
    public static void assertPreApi29() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    @Override
    public String toString() {
        // Only kind 2 has a helper to format; every other kind falls back to Object's
        // class-name-and-hash form, because holder there is not a ToStringHelper.
        switch (this.kind) {
            case 2:
                return this.holder.toString();
            default:
                return super.toString();
        }
    }

    // Removes every IAB TCF entry from the stored preferences.
    public void clearIabTcfPrefs() {
        // Removals are only staged on the Editor in owner while the loop runs, so the preferences
        // being iterated do not change under it; the single commit after the loop writes them all
        // synchronously. The prefix test is case-sensitive, so a key such as iabtcf_x is kept.
        Iterator<String> it = ((SharedPreferences)this.holder).getAll().keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (key.startsWith("IABTCF_")) {
                ((SharedPreferences.Editor)this.owner).remove(key);
            }
        }
        ((SharedPreferences.Editor)this.owner).commit();
    }

    /**
     * Returns the stored consent or, when the key sp.gdpr.userConsent is absent, a fresh
     * UserConsents with a null uuid and an empty JSON object. Every failure is both reported
     * through the ErrorReporter in extra and thrown as ConsentLibException.
     */
    public UserConsents loadUserConsent() throws ConsentLibException {
        SharedPreferences holder = (SharedPreferences) this.holder;
        ErrorReporter extra = (ErrorReporter) this.extra;
        try {
            String jsonString = holder.getString("sp.gdpr.userConsent", null);
            UserConsents consents;
            if (jsonString != null) {
                String uuidString = null;
                JSONObject jsonObject = new JSONObject(jsonString);
                try {
                    // A stored object without a uuid key is treated as bad local data: it is
                    // reported as InvalidLocalDataException and thrown, so no UserConsents is
                    // built without an id.
                    uuidString = jsonObject.getString("uuid");
                } catch (JSONException jsonExc) {
                    InvalidLocalDataException localDataExc = new InvalidLocalDataException(jsonExc,"No uuid found on jConsent");
                    extra.report(localDataExc);
                    throw new ConsentLibException("No uuid found on jConsent", jsonExc);
                }
                consents = new UserConsents(extra, uuidString, jsonObject);
                return consents;
            } else {
                return new UserConsents(extra, null, new JSONObject());
            }
        } catch (ConsentLibException consentExc) {
            // Rethrown unchanged so that the missing-uuid error, which was already reported, does
            // not fall into the general handler below and get reported a second time as
            // ResourceNotFoundException.
            throw consentExc;
        } catch (Exception exc) {
            // Reached for any other failure, for example a stored value that is not valid JSON,
            // where the JSONObject constructor throws; the cause is kept inside the thrown
            // ConsentLibException.
            extra.report(new ResourceNotFoundException(exc));
            throw new ConsentLibException("Error trying to recover UserConsents for sharedPrefs", exc);
        }
    }

    /**
     * Measures one child through the given Measurer and copies the measured width, height and
     * baseline back into the widget. Returns true only when the measurer sets
     * measuredNeedsSolverPass during this call, because the flag is cleared to false beforehand.
     */
    public boolean measureChild(int measureStrategy, BasicMeasure.Measurer measurer, ConstraintWidget constraintWidget) {
        // The one Measure in holder is reused for every child, so all its inputs are
        // overwritten here before measuring; otherwise values left by the previous child would
        // leak into this one.
        ((BasicMeasure.Measure)this.holder).horizontalBehavior = constraintWidget.mListDimensionBehaviors[0];
        ((BasicMeasure.Measure)this.holder).verticalBehavior = constraintWidget.mListDimensionBehaviors[1];
        ((BasicMeasure.Measure)this.holder).horizontalDimension = constraintWidget.getWidth();
        ((BasicMeasure.Measure)this.holder).verticalDimension = constraintWidget.getHeight();
        ((BasicMeasure.Measure)this.holder).measuredNeedsSolverPass = false;
        ((BasicMeasure.Measure)this.holder).measureStrategy = measureStrategy;
        // MATCH_CONSTRAINT marks a side, and only such a side is treated as
        // ratio-driven.
        boolean horizontalMatch = ((BasicMeasure.Measure)this.holder).horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = ((BasicMeasure.Measure)this.holder).verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        // Example: a MATCH_CONSTRAINT width of 200 with ratio 1.5 and resolved default
        // MATCH_CONSTRAINT_RATIO_RESOLVED reaches the measurer as FIXED 200, while with a ratio of
        // 0 the same width stays MATCH_CONSTRAINT.
        boolean horizontalRatio = horizontalMatch && constraintWidget.mDimensionRatio > 0.0f;
        boolean verticalRatio = verticalMatch && constraintWidget.mDimensionRatio > 0.0f;
        // A ratio-constrained side is measured as FIXED
        if (horizontalRatio && constraintWidget.mResolvedMatchConstraintDefault[0] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            ((BasicMeasure.Measure)this.holder).horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (verticalRatio && constraintWidget.mResolvedMatchConstraintDefault[1] == ConstraintWidget.MATCH_CONSTRAINT_RATIO_RESOLVED) {
            ((BasicMeasure.Measure)this.holder).verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        // The measurer reads the prepared inputs and fills the measured size, baseline and solver
        // flag in the shared Measure, which the following lines copy into the widget.
        measurer.measure(constraintWidget, (BasicMeasure.Measure) this.holder);
        constraintWidget.setWidth(((BasicMeasure.Measure)this.holder).measuredWidth);
        constraintWidget.setHeight(((BasicMeasure.Measure)this.holder).measuredHeight);
        constraintWidget.setHasBaseline(((BasicMeasure.Measure)this.holder).measuredHasBaseline);
        constraintWidget.setBaselineDistance(((BasicMeasure.Measure)this.holder).measuredBaseline);
        ((BasicMeasure.Measure)this.holder).measureStrategy = 0;
        return ((BasicMeasure.Measure)this.holder).measuredNeedsSolverPass;
    }

    /**
     * Forces the given container to exactly width by height, then runs a pass of layoutMode on the
     * container stored in extra; that stored container is the one laid out, even if a different
     * one is passed in.
     */
    public void applyMeasuredSize(ConstraintWidgetContainer constraintWidgetContainer, int layoutMode, int width, int height) {
        int minWidth = constraintWidgetContainer.getMinWidth();
        int minHeight = constraintWidgetContainer.getMinHeight();
        // The minimums are zeroed first because ConstraintWidget.setWidth and setHeight raise a
        // size below the current minimum up to it; with a minimum width of 100 and a width of 80,
        // the container gets 80 and the minimum of 100 is restored afterwards.
        constraintWidgetContainer.setMinWidth(0);
        constraintWidgetContainer.setMinHeight(0);
        constraintWidgetContainer.setWidth(width);
        constraintWidgetContainer.setHeight(height);
        // A negative saved minimum comes back as 0, so neither minimum is left negative after the
        // call.
        if (minWidth < 0) {
            constraintWidgetContainer.setMinWidth(0);
        } else {
            constraintWidgetContainer.setMinWidth(minWidth);
        }
        if (minHeight < 0) {
            constraintWidgetContainer.setMinHeight(0);
        } else {
            constraintWidgetContainer.setMinHeight(minHeight);
        }
        ((ConstraintWidgetContainer) this.extra).setPass(layoutMode);
        ((ConstraintWidgetContainer) this.extra).layout();
    }

    /**
     * Rebuilds the list in owner from scratch on each call, so a child drops out once neither axis
     * is MATCH_CONSTRAINT, and a child with both axes MATCH_CONSTRAINT is still added only once.
     * Children keep their mChildren order, and the container graph is invalidated only after the
     * list is complete.
     */
    public void collectWrapContent(ConstraintWidgetContainer constraintWidgetContainer) {
        ((ArrayList) this.owner).clear();
        int size = constraintWidgetContainer.mChildren.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = constraintWidgetContainer.mChildren.get(i);
            if (constraintWidget.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                ((ArrayList) this.owner).add(constraintWidget);
            }
        }
        constraintWidgetContainer.invalidateGraph();
    }

    /**
     * Runs the insert in its own transaction: setTransactionSuccessful is reached only if insert
     * returns normally, and endTransaction in finally either commits or, after an exception, rolls
     * back, so a failed insert leaves nothing written.
     */
    public void insertSearchFilter(FlightSearchQuery flightSearchQuery) {
        AppDatabase_Impl database = (AppDatabase_Impl) this.owner;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertAdapter) this.holder).insert(flightSearchQuery);
            ((AppDatabase_Impl) this.owner).setTransactionSuccessful();
        } finally {
            ((AppDatabase_Impl) this.owner).endTransaction();
        }
    }

    public FlightSearchQuery findSearchFilter(long searchId) {
        // The second argument to acquire is the number of bind arguments and matches the single
        // placeholder; bindLong uses 1-based indexes, so index 1 is that placeholder.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("select * from SearchFilter where searchId = ?", 1);
        statement.bindLong(1, searchId);
        ((AppDatabase_Impl) this.owner).assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query((AppDatabase_Impl) this.owner, statement, false);
        try {
            // Each index is looked up by column name, and getColumnIndexOrThrow throws if the
            // column is absent, so a table lacking any of these columns fails here before any row
            // is read.
            int searchIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "searchId");
            int maxStopsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxStops");
            int noBaggageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "noBaggage");
            int flexiRebookingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isFlexiRebookingOn");
            int atmosfairIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isAtmosfairOn");
            int maxOutboundDurationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxOutboundDuration");
            int maxReturnDurationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxReturnDuration");
            int outboundStartTimeFromIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartTimeFrom");
            int outboundStartTimeToIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartTimeTo");
            int outboundArrivalTimeFromIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundArrivalTimeFrom");
            int outboundArrivalTimeToIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundArrivalTimeTo");
            int returnStartTimeFromIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartTimeFrom");
            int returnStartTimeToIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartTimeTo");
            int returnArrivalTimeFromIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnArrivalTimeFrom");
            int returnArrivalTimeToIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnArrivalTimeTo");
            int maxPriceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxPrice");
            int maxOutboundStopoverDurationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxOutboundStopoverDuration");
            int maxReturnStopoverDurationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxReturnStopoverDuration");
            int airlinesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "airlines");
            int paymentsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "payments");
            int shopsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "shops");
            int outboundStartAirportsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartAirports");
            int outboundArrivalAirportsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundArrivalAirports");
            int outboundStopoverAirportsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStopoverAirports");
            int returnStartAirportsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartAirports");
            int returnArrivalAirportsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnArrivalAirports");
            int returnStopoverAirportsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStopoverAirports");
            FlightSearchQuery flightSearchQuery = null;
            // Only the first row is read: when nothing matches the method returns null, and when
            // several rows match the rest are ignored.
            if (cursor.moveToFirst()) {
                // Unlike every other column, searchId is read as a primitive without a null check.
                long storedSearchId = cursor.getLong(searchIdIndex);
                Integer maxStops = cursor.isNull(maxStopsIndex) ? null : Integer.valueOf(cursor.getInt(maxStopsIndex));
                Integer noBaggageValue = cursor.isNull(noBaggageIndex) ? null : Integer.valueOf(cursor.getInt(noBaggageIndex));
                // Flags are stored as integers: NULL stays null, 0 becomes false and any other
                // value, such as 2, becomes true.
                Boolean noBaggage = noBaggageValue == null ? null : Boolean.valueOf(noBaggageValue.intValue() != 0);
                Integer flexiRebookingValue = cursor.isNull(flexiRebookingIndex) ? null : Integer.valueOf(cursor.getInt(flexiRebookingIndex));
                Boolean flexiRebooking = flexiRebookingValue == null ? null : Boolean.valueOf(flexiRebookingValue.intValue() != 0);
                Integer atmosfairValue = cursor.isNull(atmosfairIndex) ? null : Integer.valueOf(cursor.getInt(atmosfairIndex));
                Boolean atmosfair = atmosfairValue == null ? null : Boolean.valueOf(atmosfairValue.intValue() != 0);
                Long maxOutboundDuration = cursor.isNull(maxOutboundDurationIndex) ? null : Long.valueOf(cursor.getLong(maxOutboundDurationIndex));
                Long maxReturnDuration = cursor.isNull(maxReturnDurationIndex) ? null : Long.valueOf(cursor.getLong(maxReturnDurationIndex));
                Long outboundStartTimeFrom = cursor.isNull(outboundStartTimeFromIndex) ? null : Long.valueOf(cursor.getLong(outboundStartTimeFromIndex));
                Long outboundStartTimeTo = cursor.isNull(outboundStartTimeToIndex) ? null : Long.valueOf(cursor.getLong(outboundStartTimeToIndex));
                Long outboundArrivalTimeFrom = cursor.isNull(outboundArrivalTimeFromIndex) ? null : Long.valueOf(cursor.getLong(outboundArrivalTimeFromIndex));
                Long outboundArrivalTimeTo = cursor.isNull(outboundArrivalTimeToIndex) ? null : Long.valueOf(cursor.getLong(outboundArrivalTimeToIndex));
                Long returnStartTimeFrom = cursor.isNull(returnStartTimeFromIndex) ? null : Long.valueOf(cursor.getLong(returnStartTimeFromIndex));
                Long returnStartTimeTo = cursor.isNull(returnStartTimeToIndex) ? null : Long.valueOf(cursor.getLong(returnStartTimeToIndex));
                Long returnArrivalTimeFrom = cursor.isNull(returnArrivalTimeFromIndex) ? null : Long.valueOf(cursor.getLong(returnArrivalTimeFromIndex));
                Long returnArrivalTimeTo = cursor.isNull(returnArrivalTimeToIndex) ? null : Long.valueOf(cursor.getLong(returnArrivalTimeToIndex));
                // Every nullable column goes through the same isNull check, so a missing value
                // reaches FlightSearchQuery as null and not as 0, 0.0 or an empty string.
                Double maxPrice = cursor.isNull(maxPriceIndex) ? null : Double.valueOf(cursor.getDouble(maxPriceIndex));
                Long maxOutboundStopoverDuration = cursor.isNull(maxOutboundStopoverDurationIndex) ? null : Long.valueOf(cursor.getLong(maxOutboundStopoverDurationIndex));
                Long maxReturnStopoverDuration = cursor.isNull(maxReturnStopoverDurationIndex) ? null : Long.valueOf(cursor.getLong(maxReturnStopoverDurationIndex));
                String airlines = cursor.isNull(airlinesIndex) ? null : cursor.getString(airlinesIndex);
                String payments = cursor.isNull(paymentsIndex) ? null : cursor.getString(paymentsIndex);
                String shops = cursor.isNull(shopsIndex) ? null : cursor.getString(shopsIndex);
                String outboundStartAirports = cursor.isNull(outboundStartAirportsIndex) ? null : cursor.getString(outboundStartAirportsIndex);
                String outboundArrivalAirports = cursor.isNull(outboundArrivalAirportsIndex) ? null : cursor.getString(outboundArrivalAirportsIndex);
                String outboundStopoverAirports = cursor.isNull(outboundStopoverAirportsIndex) ? null : cursor.getString(outboundStopoverAirportsIndex);
                String returnStartAirports = cursor.isNull(returnStartAirportsIndex) ? null : cursor.getString(returnStartAirportsIndex);
                String returnArrivalAirports = cursor.isNull(returnArrivalAirportsIndex) ? null : cursor.getString(returnArrivalAirportsIndex);
                String returnStopoverAirports = null;
                if (!cursor.isNull(returnStopoverAirportsIndex)) {
                    returnStopoverAirports = cursor.getString(returnStopoverAirportsIndex);
                }
                flightSearchQuery = new FlightSearchQuery(storedSearchId, maxStops, noBaggage, flexiRebooking, atmosfair, maxOutboundDuration, maxReturnDuration, outboundStartTimeFrom, outboundStartTimeTo, outboundArrivalTimeFrom, outboundArrivalTimeTo, returnStartTimeFrom, returnStartTimeTo, returnArrivalTimeFrom, returnArrivalTimeTo, maxPrice, maxOutboundStopoverDuration, maxReturnStopoverDuration, airlines, payments, shops, outboundStartAirports, outboundArrivalAirports, outboundStopoverAirports, returnStartAirports, returnArrivalAirports, returnStopoverAirports);
            }
            return flightSearchQuery;
        } finally {
            // Closing the cursor and releasing the statement sit in finally, so both run even when
            // a column lookup throws. After release, Room can hand the RoomSQLiteQuery out again,
            // so it must not be used afterwards.
            cursor.close();
            statement.release();
        }
    }
}
