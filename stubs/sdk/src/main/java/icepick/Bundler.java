/*
 * Stand-in for Icepick (no registry serves it): writes and reads one value of a custom type.
 */
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}
