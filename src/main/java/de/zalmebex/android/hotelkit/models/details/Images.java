/*
 * Serializable holder for one shop image: URL, shop name and id, and an array of type strings.
 */
package de.zalmebex.android.hotelkit.models.details;

import java.io.Serializable;
import java.util.Arrays;

public class Images implements Serializable {

    private String shopName;
    private String url;
    private int shopId;
    private String[] types;

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Returns the stored array itself, so a caller's changes show up in this object and in
     * toString.
     */
    public String[] getTypes() {
        return types;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Images{" +
                "shopName='" + shopName + '\'' +
                ", url='" + url + '\'' +
                ", shopId=" + shopId +
                ", types=" + Arrays.toString(types) +
                '}';
    }
}
