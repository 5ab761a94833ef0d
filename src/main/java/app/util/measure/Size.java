/*
 * An immutable width and height pair with value equality; the constructor takes width first,
 * although height is declared first.
 */
package app.util.measure;

import app.network.Utils2;

public final class Size {

  public final int height;

  public final int width;

  public Size(final int width, final int height) {

    this.width = width;
    this.height = height;
  }

  public final boolean equals(final Object other) {
    if (this == other) return true;

    if (!(other instanceof Size)) return false;

    final Size that = (Size) other;

    if (this.width != that.width) return false;

    return this.height == that.height;
  }

  public final int hashCode() {
    final int widthHash = Integer.hashCode(this.width);
    final int heightHash = Integer.hashCode(this.height);

    // Integer.hashCode returns the value itself, so Size(2, 3) hashes to 2 * 31 + 3 = 65.
    return widthHash * 31 + heightHash;
  }

  public final String toString() {
    StringBuilder builder = (new StringBuilder()).append("Size(width=").append(this.width);
    builder = builder.append(", height=");

    return Utils2.appendValue(builder, this.height, ')');
  }
}
