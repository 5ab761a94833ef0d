package bookmarks

import android.content.Context
import de.zalmebex.android.hotelkit.database.AppDatabase

/** Hands the hotel database (bookmarks, bookmark lists, search history) to the bookmark view models. */
class DbHandler(context: Context) {
    val database: AppDatabase = AppDatabase.getInstance(context)
}
