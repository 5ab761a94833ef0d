/*
 * Adds no methods to Future; getUninterruptibly in AppUtils takes it as its parameter.
 */
package app.util;

import java.util.concurrent.Future;

public interface CallbackFuture extends Future {
}
