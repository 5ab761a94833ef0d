package dao;

import androidx.lifecycle.LiveData;

import ge.SearchHistoryItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The searches that the user ran.
 */
public interface SearchHistoryDao {

    long insert(SearchHistoryItem item);

    /** All searches, newest first. */
    Flow<List<SearchHistoryItem>> getSearchHistory();

    /** The start airport of the newest package search. */
    LiveData<String> latestStartAirport();
}
