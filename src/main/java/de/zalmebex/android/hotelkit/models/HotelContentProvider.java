/*
 * Builds a header image URL by appending the stored image path directly onto a fixed base URL.
 */
package de.zalmebex.android.hotelkit.models;

public class HotelContentProvider
{
    private static final String serviceUrl = "https://c.content.example/hotel/hotel/images";

    private String headerImage;


    /**
     * No separator is inserted, and a null headerImage is concatenated as the text "null".
     */
    public String getHeaderImageUrl()
    {
        return serviceUrl + this.headerImage;
    }


    @Override
    public String toString()
    {
        return "HotelContentProvider{" + "headerImage='" + headerImage + '\'' + '}';
    }
}
