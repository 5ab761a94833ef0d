/*
 * Holds one picture's shop id, URL and numeric type, all set in the constructor. There are no
 * setters, so the values do not change after construction.
 */
package de.zalmebex.android.hotelkit.models;

public class PictureDetails
{
    private int shopId;
    private String url;
    private int type;


    public PictureDetails(int shopId, String url, int type)
    {
        this.shopId = shopId;
        this.url = url;
        this.type = type;
    }


    public int getType()
    {
        return this.type;
    }


    public String getUrl()
    {
        return this.url;
    }


    public int getShopId()
    {
        return shopId;
    }


    @Override
    public String toString()
    {
        return "PictureDetails{" + "shopId=" + shopId + ", url='" + url + '\'' + ", type=" + type + '}';
    }
}
