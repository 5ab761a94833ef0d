package entities

/** A named bookmark list: a row of the BookmarkLists table. */
data class BookmarkList(
    val id: Int,
    val listName: String?
)
