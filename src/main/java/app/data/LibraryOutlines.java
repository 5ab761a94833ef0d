package app.data;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;

/**
 * SortComparator kinds 2 and 3, moved here unchanged: Crashlytics' report file orderings, which call
 * comparators that the served firebase-crashlytics jar keeps private. Nothing in the app sorts
 * report files, so SortComparator builds without them and this file stays out of the build.
 */
abstract class LibraryOutlines {

    static int compare(int type, Object obj0, Object obj1) {
        switch (type) {
			case 2:
				return CrashlyticsReportPersistence.d((File)obj0, (File)obj1);
			case 3:
				return CrashlyticsReportPersistence.c((File)obj0, (File)obj1);
            default:
                throw new AssertionError(type);
        }
    }
}
