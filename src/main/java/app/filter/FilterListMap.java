/*
 * A HashMap from String keys to lists of (Integer, String) pairs that can be written to a Parcel.
 * Lookup and removal by key are overridden to check argument types first. A key that is not a
 * String, or a value that is not a List, returns false, null or the supplied default without
 * reaching HashMap. Reading from a Parcel goes through the shared CREATOR.
 */
package app.filter;

import android.os.Parcel;
import android.os.Parcelable;

import app.deals.leadout.DealParcelCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class FilterListMap extends HashMap<String,List<Pair<Integer, String>>> implements Parcelable {

    /**
     * Reading is delegated to DealParcelCreator with argument 2, and what it reads must match the
     * layout writeToParcel writes.
     */
    public static final Creator<FilterListMap> CREATOR = new DealParcelCreator(2);

    public final int describeContents() {
        return 0;
    }

    /**
     * Layout is the entry count, then for each entry the key, the list size, and each pair as an
     * int followed by a string. For example, {"a"=[(1,"x")]} writes 1, "a", 1, 1, "x".
     */
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(size());
        for (Map.Entry<String, List<Pair<Integer, String>>> entry : entrySet()) {
            out.writeString(entry.getKey());
            out.writeInt(entry.getValue().size());
            for (Pair<Integer, String> value : entry.getValue()) {
                out.writeInt(value.getFirst());
                out.writeString(value.getSecond());
            }
        }
    }

    public final boolean containsKey(Object key) {
        if (!(key instanceof String)) {
            return false;
        }
        return super.containsKey((String) key);
    }

    /** @noinspection unchecked*/
    public final boolean containsValue(Object value) {
        if (!(value instanceof List)) {
            return false;
        }
        return super.containsValue((List<Pair<Integer, String>>) value);
    }

    public final List<Pair<Integer, String>> get(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        return super.get((String) key);
    }

    public final List<Pair<Integer, String>> getOrDefault(Object key, List<Pair<Integer, String>> defaultValue) {
        if (!(key instanceof String)) {
            return defaultValue;
        }
        return super.getOrDefault((String) key, defaultValue);
    }

    public final List<Pair<Integer, String>> remove(Object key) {
        if (!(key instanceof String)) {
            return null;
        }
        return super.remove((String) key);
    }

    /** @noinspection unchecked*/
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof String)) {
            return false;
        }

        if (!(value instanceof List)) {
            return false;
        }
        return super.remove((String) key, (List<Pair<Integer, String>>) value);
    }
}
