/*
 * Throwable with no message, which PostErrorLambda places in searchError to mark a failed search.
 */
package app.flight.search;

public final class RetrySignalException extends java.lang.Throwable {
   public RetrySignalException() {
      super();
   }
}
