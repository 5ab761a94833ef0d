/*
 * Groups rating data from three places: per-shop scores, a Zalmebex block with an overall score
 * and per-category details, and a trustYou string. Shops, Zalmebex, Overall and Details are inner
 * (non-static) classes, so each instance needs an enclosing instance of the type around it. This
 * Details is a different type from Reviews.Customer.Details. isEmpty tells a Zalmebex block with
 * no data apart from one that has scores. The toString methods nest, and arrays are printed
 * through Arrays.toString.
 */
package de.zalmebex.android.hotelkit.models.details;

import java.util.Arrays;

public class Ratings {

    /**
     * May be null, in which case Arrays.toString in toString prints "null" instead of throwing.
     */
    private Shops[] shops;
    private Zalmebex zalmebex;
    private String trustYou;

    public Zalmebex getZalmebex() {
        return zalmebex;
    }

    /**
     * Returns the stored array as is, which is null if the field was never set.
     */
    public Shops[] getShops() {
        return shops;
    }

    public String getTrustYou() {
        return trustYou;
    }

    public class Shops {
        private int score;
        private int shopId;
        private String shopName;

        public int getScore() {
            return score;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        @Override
        public String toString() {
            return "Shops{" +
                    "score=" + score +
                    ", shopId=" + shopId +
                    ", shopName='" + shopName + '\'' +
                    '}';
        }
    }

    public class Zalmebex {

        private Overall overall;
        private Details[] details;


        public class Overall {

            private int count;
            private int score;

            public int getCount() {
                return count;
            }

            public int getScore() {
                return score;
            }

            @Override
            public String toString() {
                return "Overall{" +
                        "count=" + count +
                        ", score=" + score +
                        '}';
            }
        }

        public class Details {

            private String name;
            private int score;
            private String displayName;

            public String getDisplayName() {
                return displayName;
            }

            public String getName() {
                return name;
            }

            public int getScore() {
                return score;
            }

            @Override
            public String toString() {
                return "Details{" +
                        "score=" + score +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        public Details[] getDetails() {
            return details;
        }

        public Overall getOverall() {
            return overall;
        }

        /**
         * Empty only when all three hold together: overall score 0 (or no overall), count 0, and a
         * details array of length 0 (or no details). Any non-zero value or any detail entry makes it non-empty.
         */
        public boolean isEmpty() {
            // Zalmebex reads the private score and count of Overall directly, which Java allows
            // between classes nested in one top-level class. The null tests short-circuit before
            // those reads.
            return (overall == null || (overall.score == 0 && overall.count == 0))
                    && (details == null || details.length == 0);
        }


        @Override
        public String toString() {
            return "Zalmebex{" +
                    "overall=" + overall +
                    ", details=" + Arrays.toString(details) +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "Ratings{" +
                "shops=" + Arrays.toString(shops) +
                ", zalmebex=" + zalmebex +
                ", trustYou='" + trustYou + '\'' +
                '}';
    }
}
