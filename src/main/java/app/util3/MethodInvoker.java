/*
 * Calls a public method on an object by name through reflection.
 */
package app.util3;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class MethodInvoker {
    public static final int DEFAULT_FLAGS = 0;

    public static final Object invokeMethod(Object obj, String str, Object... objArr) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // The lookup uses an empty parameter type list, so it resolves only a public no-argument
        // method, inherited ones included.
        return obj.getClass().getMethod(str, new Class[0]).invoke(obj, Arrays.copyOf(Arrays.copyOf(objArr, objArr.length), objArr.length));
    }
}
