package app.data;

import Q6.m_2;
import Q6.x_2;
import Q6.y_2;

public final class DatabaseProperties {
	/**
	 * Both entries name the same isDBInconsistent key. Index 0 is written on a crash and index 1
	 * is read when the database opens.
	 */
	public static final kotlin.reflect.KProperty[] properties;

	// Property references for the "isDBInconsistent" preference delegate.
	static {
		m_2 firstReference = new m_2(DatabaseProperties.class, "isDBInconsistent", "<v#0>");
		y_2 reflectionFactory = x_2.a;
		properties = new kotlin.reflect.KProperty[]{reflectionFactory.d(firstReference), reflectionFactory.d(new m_2(DatabaseProperties.class, "isDBInconsistent", "<v#1>"))};
	}
}
