package dao;

import androidx.lifecycle.LiveData;

import recent.RecentSuggestion;

import java.util.List;

/**
 * The destinations that the user picked in the suggester.
 */
public interface SuggesterHistoryDao {

    /** Adds the suggestion, or replaces the one of the same id. */
    void save(RecentSuggestion suggestion);

    /** The suggestions, last picked first. */
    LiveData<List<RecentSuggestion>> getRecentSuggestions();
}
