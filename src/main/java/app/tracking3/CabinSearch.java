package app.tracking3;

/** Where a flight search was started; its value goes out as the search event's search_point. */
public final class CabinSearch {
    public final String value;

    public CabinSearch(String value) {
        this.value = value;
    }
}
