/*
 * Single-method callback that hands a ChartContainerView to whoever implements it.
 */
package callback;

public interface ResultCallback {
  void onResult(ChartContainerView chart);
}
