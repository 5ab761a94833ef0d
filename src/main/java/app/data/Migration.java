package app.data;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.storage.StorageHelper;

/**
 * One schema step from startVersion to endVersion. The no-argument form means 4 to 5 with flags 0.
 */
public final class Migration extends androidx.room.migration.Migration {
	public int flags;

	public Migration(int startVersion, int endVersion, int flags) {
		this(startVersion, endVersion);
		this.flags = flags;
	}

	public Migration() {
		this(4, 5);
		flags = 0;
	}

	public Migration(int startVersion, int endVersion) {
		super(startVersion, endVersion);
	}

	/** Creates the tables the step's version lacks; every CREATE is IF NOT EXISTS. */
	@Override
	public void migrate(SupportSQLiteDatabase db) {
		new StorageHelper(null, 9).createAllTables(db);
	}
}
