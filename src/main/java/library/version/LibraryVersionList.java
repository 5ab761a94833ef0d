/*
 * Turns a set of library versions into a space-separated "name/version" string once, at
 * construction, and describe() appends the entries currently held in a MultiHolder whose payload
 * is a HashSet. joinVersions formats both parts. The holder's set is read while holding a lock on
 * the set object itself, so additions made under that same lock are seen consistently.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String versionList;
    /**
     * describe() casts this holder's payload to HashSet, so it must be built with one, as
     * MultiHolder(int) does for every kind other than 23.
     */
    public final MultiHolder holder;

    public LibraryVersionList(Set<LibraryVersion> versions, MultiHolder holder) {
        // The joined text is fixed here; later changes to the passed set do not alter versionList.
        this.versionList = joinVersions(versions);
        this.holder = holder;
    }

    /**
     * Example: a set holding a/1 and b/2 yields "a/1 b/2" in the set's iteration order; an empty
     * set yields "".
     */
    public static String joinVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersion version = it.next();
            sb.append(version.libraryName);
            sb.append('/');
            sb.append(version.version);
            // The separator goes only between entries, so the result has no trailing space.
            if (it.hasNext()) {
                sb.append(' ');
            }

        }
        return sb.toString();
    }

    public final String describe() {
        MultiHolder versionHolder = this.holder;
        Set set;
        synchronized ((HashSet) versionHolder.payload) {
            set = Collections.unmodifiableSet((HashSet) versionHolder.payload);
        }
        // With no extra entries the fixed list is returned as is, without an appended space.
        if (set.isEmpty()) {
            return this.versionList;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.versionList);
        stringBuilder.append(' ');
        Set unmodifialbe;
        String joined;
        // unmodifiableSet is a live view, so iterating it in joinVersions reads the shared HashSet
        // directly; the join therefore runs inside the lock.
        synchronized ((HashSet) versionHolder.payload) {
            unmodifialbe = Collections.unmodifiableSet((HashSet) versionHolder.payload);
            joined = LibraryVersionList.joinVersions(unmodifialbe);
        }
        return stringBuilder.append(joined).toString();
    }
}
