/*
 * Holds one tag with an id, a quality number and a name. The code puts no range on quality. Unset
 * ints read 0 and an unset name reads null.
 */
package de.zalmebex.android.hotelkit.models.details;

public class ZalmebexApproved {

    private int tagId;
    private int quality;
    private String name;

    public String getName() {
        return name;
    }

    public int getQuality() {
        return quality;
    }

    public int getTagId() {
        return tagId;
    }

    @Override
    public String toString() {
        return "ZalmebexApproved{" +
                "tagId=" + tagId +
                ", quality=" + quality +
                ", name='" + name + '\'' +
                '}';
    }
}
