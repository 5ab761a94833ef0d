package dao;

import androidx.lifecycle.LiveData;

import entities.BookmarkList;
import ge.Bookmark;

import java.util.List;

/**
 * The bookmarks and the bookmark lists of the hotel database.
 */
public interface BookmarkDao {

    /** Adds the bookmark and returns its new row id. */
    long insert(Bookmark bookmark);

    /** Adds a bookmark of the hotel, for the given stay, to the list of that name. */
    void insertBookmark(String listName, int hotelId, String checkIn, String checkOut, int adults, List<Integer> children, int rooms, String startAirportIata);

    void removeById(int id);

    LiveData<List<Bookmark>> getBookmarksByListId(int listId);

    List<Bookmark> getBookmarksByIds(List<Integer> ids);

    /** The hotels last seen, newest first. */
    LiveData<List<Bookmark>> lastSeenHotels();

    LiveData<BookmarkList> getBookmarkListById(int id);

    /** The lists that hold the hotel. */
    LiveData<List<BookmarkList>> listsForHotel(int hotelId);

    LiveData<List<BookmarkList>> getAllListsLiveData();
}
