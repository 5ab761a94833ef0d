/*
 * Holds customer reviews: one Customer with a summary, a trustYou string and an array of review
 * entries, each with date, text, title, shop id, URL and per-category scores. Every nested type is
 * an inner class, so it needs an enclosing instance of the type around it. Getters return stored
 * references as they are, and the toString methods nest down through the arrays.
 */
package de.zalmebex.android.hotelkit.models.details;

import java.util.Arrays;

public class Reviews {

    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

    public class Customer {

        private String summary;
        /**
         * May be null, and Arrays.toString then prints "null".
         */
        private Details[] details;
        private String trustYou;

        /**
         * One review entry. This Details is separate from Ratings.Zalmebex.Details despite the
         * shared name.
         */
        public class Details {

            /**
             * Kept as a raw long. Nothing here converts it, so toString prints the plain number.
             */
            private long date;
            private String text;
            private String title;
            private int shopId;
            private String url;
            /**
             * Inside Details, the simple name Ratings resolves to the nested Details.Ratings
             * declared below. That class shadows the package's top-level Ratings, and the two have
             * different fields.
             */
            private Ratings[] ratings;

            public long getDate() {
                return date;
            }

            public Ratings[] getRatings() {
                return ratings;
            }

            public int getShopId() {
                return shopId;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }


            /**
             * One category name paired with an integer score. The code puts no fixed set on the
             * category strings or a range on the scores.
             */
            public class Ratings {

                private String category;
                private int score;

                public String getCategory() {
                    return category;
                }

                public int getScore() {
                    return score;
                }

                @Override
                public String toString() {
                    return "Ratings{" +
                            "category='" + category + '\'' +
                            ", score=" + score +
                            '}';
                }
            }

            @Override
            public String toString() {
                return "Details{" +
                        "date=" + date +
                        ", text='" + text + '\'' +
                        ", title='" + title + '\'' +
                        ", shopId=" + shopId +
                        ", url='" + url + '\'' +
                        ", ratings=" + Arrays.toString(ratings) +
                        '}';
            }
        }

        public Details[] getDetails() {
            return details;
        }

        public String getSummary() {
            return summary;
        }

        public String getTrustYou() {
            return trustYou;
        }

        @Override
        public String toString() {
            return "Customer{" +
                    "summary='" + summary + '\'' +
                    ", details=" + Arrays.toString(details) +
                    ", trustYou='" + trustYou + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "Reviews{" +
                "customer=" + customer +
                '}';
    }
}
