/*
 * Immutable value pairing a library name with a version string; equality and hashing use both
 * fields, and toString renders them as LibraryVersion{libraryName=..., version=...}.
 */
package library.version;

public final class LibraryVersion {
    public final String libraryName;

    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is rejected when null; libraryName is stored as given.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // comparison.
        if (!(o instanceof LibraryVersion)) {
            return false;
        }

        LibraryVersion libraryVersion = (LibraryVersion) o;
        String gmpAppId = libraryVersion.libraryName;

        // Both fields must match by String.equals; for example ("a","1") equals ("a","1") but not
        // ("a","2").
        if (this.libraryName.equals(gmpAppId) && this.version.equals(libraryVersion.version)) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Mixes the two string hashes with the multiplier 1000003, so two instances that are equal
        // by both fields always produce the same hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        sb.append(this.version);
        sb.append("}");
        return sb.toString();
    }
}
