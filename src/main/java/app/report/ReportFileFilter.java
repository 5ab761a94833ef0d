/*
 * A FilenameFilter that hands each directory and name to one of two static
 * CrashlyticsReportPersistence methods, chosen once by type.
 */
package app.report;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    // Chooses which of the two persistence filters is applied.
    public final int type;

    public ReportFileFilter(int i) {
        this.type = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        // Type 0 uses a; every other value, not only 1, uses b.
        switch (this.type) {
            case 0:
                return CrashlyticsReportPersistence.a(file, str);
            default:
                return CrashlyticsReportPersistence.b(file, str);
        }
    }
}
