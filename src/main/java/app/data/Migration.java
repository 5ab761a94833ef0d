package app.data;

/**
 * One schema step from startVersion to endVersion. The no-argument form means 4 to 5 with flags 0.
 */
public final class Migration {
	public final int endVersion;
	public int flags;
	public final int startVersion;

	public Migration(int startVersion, int endVersion, int flags) {
		this(startVersion, endVersion);
		this.flags = flags;
	}

	public Migration() {
		this(4, 5);
		flags = 0;
	}

	public Migration(int startVersion, int endVersion) {
		this.startVersion = startVersion;
		this.endVersion = endVersion;
	}
}
