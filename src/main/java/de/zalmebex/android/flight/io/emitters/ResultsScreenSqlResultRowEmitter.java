/*
 * Builds a row emitter for a results query in which every ? placeholder gets the same flight id,
 * with the given order by clause attached.
 */
package de.zalmebex.android.flight.io.emitters;

import de.zalmebex.android.flight.io.SQLite;

import io.reactivex.Observable;

public class ResultsScreenSqlResultRowEmitter extends DefaultSqlResultRowEmitter {

  public ResultsScreenSqlResultRowEmitter(SQLite sqlite, String statement, int requiredSqlArgs, long flightId,
                                          String orderByClause) {

    super(sqlite, statement, args(requiredSqlArgs, flightId));
    orderByClause(orderByClause);
  }

  // fills every selection argument with the flight id
  private static String[] args(int requiredSqlArgs, long flightId) {
    // For example, requiredSqlArgs 3 and flightId 42 give {"42","42","42"}. 0 gives an empty
    // array, which the parent turns into null.
    return Observable.range(0, requiredSqlArgs)
        .collectInto(new String[requiredSqlArgs],
            (args, index) -> args[index] = String.valueOf(flightId))
        .blockingGet();
  }
}
