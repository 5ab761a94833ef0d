/*
 * Sorts tags by pagePriority from highest to lowest. Tags with the same name always tie, and equal
 * priorities fall back to alphabetical name order.
 */
package de.zalmebex.android.hotelkit.models.search

class TagOrder : Comparator<Tag> {
    override fun compare(tag1: Tag, tag2: Tag): Int {
        return if (tag1.name == tag2.name) {
            0
        } else if (tag2.pagePriority < tag1.pagePriority) {
            -1
        } else if (tag1.pagePriority < tag2.pagePriority) {
            1
        } else {
            tag1.name.compareTo(tag2.name)
        }
    }
}
