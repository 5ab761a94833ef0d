/*
 * Builds the offer sort order by nesting five comparators in ChainedComparator: null check, board
 * tags, free cancellation, price, then shop ranking. Each inner comparator reads the factory's
 * optional rankings map and filter, and treats a null offer as having no tags, no free
 * cancellation, price 0 and shop id 0.
 */
package de.zalmebex.android.hotelkit.models.search

import bf.OfferFilter
import de.zalmebex.android.hotelkit.models.ShopRankingItem
import qf.ChainedComparator
import kotlin.math.ceil

class OfferComparatorFactory(
    private val shopOfferRankings: HashMap<Int?, ShopRankingItem>?,
    private val offerFilter: OfferFilter?,
) {
    fun getComparator(): Comparator<Offer> {
        return ChainedComparator(
            ChainedComparator(
                ChainedComparator(
                    ChainedComparator(NullComparator(), BoardTagsComparator()),
                    FreeCancellationComparator()
                ),
                PriceComparator()
            ),
            ShopOfferRankingsComparator()
        )
    }

    /**
     * Puts a present offer before a null one; two nulls or two present offers give 0.
     */
    inner class NullComparator : Comparator<Offer?> {
        override fun compare(o1: Offer?, o2: Offer?): Int {
            if (o1 != null && o2 == null) {
                return -1
            } else if (o1 == null && o2 != null) {
                return 1
            }
            return 0
        }
    }

    inner class BoardTagsComparator : Comparator<Offer?> {
        override fun compare(o1: Offer?, o2: Offer?): Int {
            val offerFilter = offerFilter
            if (offerFilter != null) {
                // Offers matching more of the filtered board tags come first
                val filterSet = offerFilter.boardTags.toSet()
                val offer1BoardTags = o1?.boardTags?.toSet() ?: setOf()
                val offer2BoardTags = o2?.boardTags?.toSet() ?: setOf()
                val offer1Diff = filterSet.intersect(offer1BoardTags)
                val offer2Diff = filterSet.intersect(offer2BoardTags)
                // With filter tags {A,B}, an offer with {A} against one with {A,B} gives 2 - 1 =
                // 1, so the better match sorts first.
                return offer2Diff.size - offer1Diff.size
            }

            return 0
        }
    }

    inner class FreeCancellationComparator : Comparator<Offer?> {
        override fun compare(o1: Offer?, o2: Offer?): Int {
            val offerFilter = offerFilter
            if (offerFilter != null) {
                val o1Free = o1?.isFreeCancellation ?: false
                val o2Free = o2?.isFreeCancellation ?: false

                // Without this flag, or without a filter, free cancellation never affects the
                // order.
                if (offerFilter.sortFreeCancellationFirst) {
                    if (o1Free && !o2Free) {
                        return -1
                    } else if (!o1Free && o2Free) {
                        return 1
                    }
                }
            }
            return 0
        }
    }

    inner class PriceComparator : Comparator<Offer?> {
        override fun compare(o1: Offer?, o2: Offer?): Int {
            // Rounds up like Offer.compareTo, so 120.30 against 119.90 gives 121 - 120 = 1.
            return (ceil(o1?.priceTotal ?: 0.0) - ceil(o2?.priceTotal ?: 0.0)).toInt()
        }
    }

    inner class ShopOfferRankingsComparator : Comparator<Offer?> {
        override fun compare(o1: Offer?, o2: Offer?): Int {
            // Rankings are used only when both shops have an entry, so rank 2 against 5 gives -3.
            // Otherwise the shop ids are subtracted.
            return (shopOfferRankings != null
                    && shopOfferRankings[o1?.shopId] != null
                    && shopOfferRankings[o2?.shopId] != null).let {
                if (it) {
                    shopOfferRankings!![o1?.shopId]!!.offerRanking - shopOfferRankings[o2?.shopId]!!.offerRanking
                } else {
                    (o1?.shopId ?: 0) - (o2?.shopId ?: 0)
                }
            }
        }
    }

}
