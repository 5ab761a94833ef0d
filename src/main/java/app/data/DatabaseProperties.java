/*
 * Holds two Kotlin property references, both named isDBInconsistent, that are passed to
 * ConsentRequestHandler's getValue and setValue.
 */
package app.data;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.ReflectionFactory;

public final class DatabaseProperties {
	public static final kotlin.reflect.KProperty[] properties;

	// Property references for the "isDBInconsistent" preference delegate.
	static {
		MutablePropertyReference0Impl firstReference = new MutablePropertyReference0Impl(DatabaseProperties.class, "isDBInconsistent", "<v#0>", 0);
		ReflectionFactory reflectionFactory = new ReflectionFactory();
		// Index 0 is written by DatabaseCrashHandler, and index 1 is read and reset by
		// AppDatabaseProvider; they differ only in their signature strings.
		properties = new kotlin.reflect.KProperty[]{reflectionFactory.mutableProperty0(firstReference), reflectionFactory.mutableProperty0(new MutablePropertyReference0Impl(DatabaseProperties.class, "isDBInconsistent", "<v#1>", 0))};
	}
}
