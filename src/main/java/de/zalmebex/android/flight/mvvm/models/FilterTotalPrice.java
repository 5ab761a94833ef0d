package de.zalmebex.android.flight.mvvm.models;

import lombok.Data;

/**
 * The bounds of the results' total prices and the price picked as the filter's most.
 */
@Data
public class FilterTotalPrice {
    private Integer minPrice;
    private Integer maxPrice;
    private Integer selectedPrice;
}
