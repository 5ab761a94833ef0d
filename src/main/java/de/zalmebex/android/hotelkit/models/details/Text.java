/*
 * Groups five titled text blocks: overview, room, amenities, partner and location, each a
 * TextTitle holding a title and a text. TextTitle is an inner class, so it needs an enclosing Text
 * instance. Text has no toString of its own, so printing it shows only the default Object form.
 */
package de.zalmebex.android.hotelkit.models.details;

public class Text {

    private TextTitle overview;
    private TextTitle room;
    private TextTitle amenities;
    private TextTitle partner;
    private TextTitle location;

    public class TextTitle {

        private String text;
        private String title;


        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return "TextTitle{" +
                    "text='" + text + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    public TextTitle getAmenities() {
        return amenities;
    }

    public TextTitle getLocation() {
        return location;
    }

    public TextTitle getOverview() {
        return overview;
    }

    public TextTitle getPartner() {
        return partner;
    }

    public TextTitle getRoom() {
        return room;
    }
}
