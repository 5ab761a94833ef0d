/*
 * Throwable with no message. It extends Throwable directly, so catch (Exception) blocks do not
 * catch it.
 */
package app.flight.search;

public final class CancelSignalException extends java.lang.Throwable {
   public CancelSignalException() {
      super();
   }
}
