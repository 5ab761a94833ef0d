/*
 * Pairs a shop's offer ranking with whether the shop is an aggregator; the ranking deserializer
 * creates one per shop. Both fields are final and set only in the constructor.
 */
package de.zalmebex.android.hotelkit.models;

public class ShopRankingItem
{
    private final int offerRanking;
    private final boolean isAggregator;


    public ShopRankingItem(int offerRanking, boolean isAggregator)
    {
        this.offerRanking = offerRanking;
        this.isAggregator = isAggregator;
    }


    public int getOfferRanking()
    {
        return this.offerRanking;
    }


    public boolean isAggregator()
    {
        return isAggregator;
    }


    @Override
    public String toString()
    {
        return "ShopRankingItem{" + "offerRanking=" + offerRanking + ", isAggregator=" + isAggregator + '}';
    }
}
