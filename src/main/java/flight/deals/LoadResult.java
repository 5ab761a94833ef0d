package flight.deals;

/**
 * A load state the deals view model posts to its resultsState and bottomSheetState:
 * HasItemsResult after a load, NoArgState when reset.
 */
public abstract class LoadResult {
}
