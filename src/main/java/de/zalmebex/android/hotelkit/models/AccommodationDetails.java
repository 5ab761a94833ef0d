/*
 * Read-only holder for one accommodation's detail data: identity, stars, currency, best price,
 * images, certificates, approvals, tag categories, ratings, location, contact, text, reviews, shop
 * links, type and SEO data. No code in the class assigns a field, so each value stays at its Java
 * default (0, false or null) unless it is filled from outside, for example reflectively. The
 * getters return the stored references themselves, including the list and arrays, so a caller that
 * edits them changes this object.
 */
package de.zalmebex.android.hotelkit.models;

import de.zalmebex.android.hotelkit.models.details.AccommodationType;
import de.zalmebex.android.hotelkit.models.details.BestPrice;
import de.zalmebex.android.hotelkit.models.details.Certificates;
import de.zalmebex.android.hotelkit.models.details.Contact;
import de.zalmebex.android.hotelkit.models.details.ZalmebexApproved;
import de.zalmebex.android.hotelkit.models.details.Images;
import de.zalmebex.android.hotelkit.models.details.Ratings;
import de.zalmebex.android.hotelkit.models.details.Reviews;
import de.zalmebex.android.hotelkit.models.details.SEO;
import de.zalmebex.android.hotelkit.models.details.ShopLinks;
import de.zalmebex.android.hotelkit.models.details.TagCategories;
import de.zalmebex.android.hotelkit.models.details.Text;

import java.util.ArrayList;
import java.util.Arrays;

public class AccommodationDetails
{
    private int id;
    private String name;
    private String currency;
    private int stars;
    private BestPrice bestPrice;
    /**
     * Images are kept as a mutable list while the other collections are arrays; any of them may be
     * null if the source had no value.
     */
    private ArrayList<Images> images;
    private Certificates[] certificates;
    private ZalmebexApproved[] zalmebexApproved;
    private TagCategories[] tagCategories;
    private Ratings ratings;
    /**
     * Fully qualified because this package has its own Location class, which the simple name would
     * resolve to.
     */
    private de.zalmebex.android.hotelkit.models.details.Location location;
    private Contact contact;
    private Text text;
    private Reviews reviews;
    private ShopLinks[] shopLinks;
    private AccommodationType accommodationType;
    private SEO seo;


    public int getId()
    {
        return id;
    }


    public String getName()
    {
        return name;
    }


    public String getCurrency()
    {
        return currency;
    }


    public int getStars()
    {
        return stars;
    }


    public BestPrice getBestPrice()
    {
        return bestPrice;
    }


    /**
     * Returns the same list instance, not a copy, so additions or removals by the caller are
     * visible through later calls.
     */
    public ArrayList<Images> getImages()
    {
        return images;
    }


    public Certificates[] getCertificates()
    {
        return certificates;
    }


    public ZalmebexApproved[] getZalmebexApproved()
    {
        return zalmebexApproved;
    }


    public TagCategories[] getTagCategories()
    {
        return tagCategories;
    }


    public Ratings getRatings()
    {
        return ratings;
    }


    public de.zalmebex.android.hotelkit.models.details.Location getLocation()
    {
        return location;
    }


    public Contact getContact()
    {
        return contact;
    }


    public Text getText()
    {
        return text;
    }


    public Reviews getReviews()
    {
        return reviews;
    }


    public SEO getSeo()
    {
        return seo;
    }


    public ShopLinks[] getShopLinks()
    {
        return shopLinks;
    }


    public AccommodationType getAccommodationType()
    {
        return accommodationType;
    }


    /**
     * Arrays are printed through Arrays.toString so their elements appear instead of an identity
     * hash, and a null array prints as "null". The list and the nested objects rely on their own
     * toString, so output detail depends on those classes.
     */
    @Override
    public String toString()
    {
        return "AccommodationDetails{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", currency='" + currency + '\'' +
                ", stars=" + stars +
                ", bestPrice=" + bestPrice +
                ", location=" + location +
                ", contact=" + contact +
                ", text=" + text +
                ", images=" + images +
                ", ratings=" + ratings +
                ", reviews=" + reviews +
                ", shopLinks=" + Arrays.toString(shopLinks) +
                ", zalmebexApproved=" + Arrays.toString(zalmebexApproved) +
                ", certificates=" + Arrays.toString(certificates) +
                ", seo=" + seo +
                ", tagCategories=" + Arrays.toString(tagCategories) +
                ", accommodationType=" + accommodationType +
                '}';
    }
}
