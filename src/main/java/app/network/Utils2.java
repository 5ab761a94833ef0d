/*
 * Static helpers that build strings, size protobuf varints, name numeric codes and wrap small
 * values. They keep no state, so calls may come in any order. The StringBuilder helpers append
 * into the caller's builder, leaving it changed, and return its full text.
 */
package app.network;


import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.fragment.app.Fragment;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.events.AnalyticsParam;
import kotlin.jvm.internal.Intrinsics;

public abstract class Utils2 {

    public static ClassCastException castFailure(Iterator it) {
        // Advances the iterator by one element and calls getClass on it, then returns a fresh
        // ClassCastException without throwing it. An empty iterator makes next throw
        // NoSuchElementException first.
        it.next().getClass();
        return new ClassCastException();
    }


    public static int computeIntFieldSize(int value, int first, int second) {
        // Adds the unsigned varint length of value to two sizes already known. For example, value
        // 300 needs 2 bytes, so with 1 and 3 the result is 6; any negative value counts as 5
        // bytes.
        return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second;
    }

    public static int computeLengthSize(int value, int first, int second, int third) {
        return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second + third;
    }

    public static int computeVarintSize(int value, int first, int second) {
        return CodedOutputStream.computeUInt32SizeNoTag(value) + first + second;
    }

    public static String concatFragment(String str, Fragment target, String str2) {
        return new StringBuilder(str).append(target).append(str2).toString();
    }

    public static String concatIntString(int value, String str) {
        return new StringBuilder(str).append(value).toString();
    }

    public static String concatIntStrings(int value, String str, String str2) {
        return new StringBuilder(str).append(value).append(str2).toString();
    }

    public static String concatStrings(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }


    public static String getOperationName(int op) {
        // Codes 1 to 3 map to names. Any other code, including zero and negatives, returns the
        // four-letter text null, not a null reference.
        if (op == 1) return "NONE";
        if (op == 2) return "ADDING";
        if (op != 3) return "null";
        return "REMOVING";
    }

    public static String getStateName(int state) {
        // Codes 1 to 4 map to REMOVED, VISIBLE, GONE and INVISIBLE; anything else returns the text
        // null.
        if (state == 1) return "REMOVED";
        if (state == 2) return "VISIBLE";
        if (state != 3) return state != 4 ? "null" : "INVISIBLE";
        return "GONE";
    }

    public static StringBuilder newBuilderIntStrings(int value, String str, String str2) {
        return new StringBuilder(str).append(value).append(str2);
    }

    public static StringBuilder newBuilderStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static int scaleOffset(int value, int factor, int divisor, int offset) {
        // Multiplies before dividing, so truncation happens once. For example, value 7, factor 3,
        // divisor 2 and offset 1 give 21 / 2 = 10, plus 1 is 11. A zero divisor throws
        // ArithmeticException.
        return value * factor / divisor + offset;
    }

    public static String joinIntPair(String str, int first, int second, String str2) {
        return new StringBuilder(str).append(first).append(str2).append(second).toString();
    }



    public static ByteString encodeIntBytes(Integer num, ByteBuffer byteBuffer) {
        // putInt writes four bytes at the buffer's position and fails if fewer remain, but array
        // returns the whole backing array. To get just those four bytes, the buffer must be
        // array-backed, hold four bytes and start at position 0.
        return ByteString.copyFrom(byteBuffer.putInt(num).array());
    }


    public static Map unmodifiableCopy(HashMap hashMap) {
        // Copies first, so later changes to the source map do not show through the returned
        // read-only view.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void checkNull(Object obj) {
        // Accepts only null; any other argument raises ClassCastException.
        if (obj != null) throw new ClassCastException();
    }

    public static String appendLongString(StringBuilder builder, long value, String str) {
        builder.append(value);
        builder.append(str);
        return builder.toString();
    }

    public static String appendStringChar(StringBuilder builder, String str, char c) {
        builder.append(str);
        builder.append(c);
        return builder.toString();
    }

    public static String appendThrowableChar(StringBuilder builder, Throwable error, char c) {
        builder.append(error);
        builder.append(c);
        return builder.toString();
    }

    public static int sumScaleOffset(int first, int second, int factor, int offset) {
        // For example, (2 + 3) * 31 + 7 = 162; large inputs wrap around on int overflow.
        return (first + second) * factor + offset;
    }

    /** Appends value and the closing character, e.g. "...isActive=" + true + ')'. */
    public static String appendValue(StringBuilder builder, Object value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    /** Adds the parameter key=value to an analytics event's parameters. */
    public static void putParameter(String key, String value, List<AnalyticsParam> parameters) {
        // The list keeps duplicates, so a repeated key adds a second entry.
        parameters.add(new AnalyticsParam(key, value));
    }

    /** Hash of a navigation action: (start + argumentHash) * multiplier + actionId. */
    public static int combineHash(int start, int argumentHash, int multiplier, int actionId) {
        return (start + argumentHash) * multiplier + actionId;
    }

    /** The bottom navigation row that the fragment injectors hand to each screen. */
    public static app.navigation.BottomRowNavigation newBottomRowNavigation() {
        // Each call creates a new instance.
        return new app.navigation.BottomRowNavigation();
    }

}
