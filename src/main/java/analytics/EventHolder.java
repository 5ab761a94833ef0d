/*
 * Holds one zzdf reference in a final field set by the constructor.
 */
package analytics;

import com.google.android.gms.internal.measurement.zzdf;

public final class EventHolder {
    public final zzdf dataHolder;

    public EventHolder(zzdf dataHolder) {
        this.dataHolder = dataHolder;
    }
}
