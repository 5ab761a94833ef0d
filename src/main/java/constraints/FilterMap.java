/*
 * Keeps the active search filters, each FilterKey tagged with a FilterSource, and turns them into
 * query text. The map is handed to a FlightQueryBuilder at construction. Each of the three build
 * methods joins the select, from, join and where parts for one ConstraintScope; the flight filter
 * query also adds grouping and ordering. Reads such as get and containsKey take no lock.
 */
package constraints;

import app.consent.FlightQueryBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps FilterKey to FilterSource and builds queries from its entries. put, putAll, remove and the
 * disabled count hold lock. Lookups and removals with keys or values of other types answer as absent
 * instead of casting.
 */
public final class FilterMap extends HashMap {
    /**
     * Separate monitor for writes and for the disabled count, so those steps do not lock on the
     * map itself.
     */
    public final Object lock;
    /**
     * Starts at PRICE_ASCENDING and is not carried over by the copy constructor.
     */
    public SortOrder sortOrder;
    public final FlightQueryBuilder queryBuilder;
    public final Long id;

    public FilterMap(Long id) {
        this.id = id;
        this.lock = new Object();
        this.queryBuilder = new FlightQueryBuilder(this, 8);
        this.sortOrder = SortOrder.PRICE_ASCENDING;
    }

    /**
     * Records a filter as coming from the user, replacing any earlier source for an equal key.
     * filterMap.getClass() throws NullPointerException on a null map before the lock is taken.
     */
    public static void addUserFilter(FilterMap filterMap, FilterKey filter) {
        FilterSource source = FilterSource.USER;
        filterMap.getClass();
        Intrinsics.checkNotNullParameter(filter, "filter");
        synchronized (filterMap.lock) {
            filterMap.put(filter, source);
        }
    }

    /**
     * Concatenates select, from, join and where for FLIGHT_CONSTRAINTS, with no grouping or order
     * clause. The flag is passed only to join and where.
     */
    public final String buildConstraintsQuery(boolean sortOrder) {
        FlightQueryBuilder queryBuilder = this.queryBuilder;
        queryBuilder.getClass();
        StringBuilder builder = new StringBuilder(new String());
        builder.append(queryBuilder.buildSelectClause(ConstraintScope.FLIGHT_CONSTRAINTS));
        builder = new StringBuilder(builder.toString());
        builder.append(FlightQueryBuilder.fromClause(ConstraintScope.FLIGHT_CONSTRAINTS));
        builder = new StringBuilder(builder.toString());
        builder.append(queryBuilder.buildJoinClause(ConstraintScope.FLIGHT_CONSTRAINTS, sortOrder));
        builder = new StringBuilder(builder.toString());
        builder.append(queryBuilder.buildWhereClause(ConstraintScope.FLIGHT_CONSTRAINTS, sortOrder));
        return builder.toString();
    }

    public final boolean containsKey(Object key) {
        return !(key instanceof FilterKey) ? false : super.containsKey((FilterKey)key);
    }

    public final boolean containsValue(Object value) {
        return !(value instanceof FilterSource) ? false : super.containsValue((FilterSource)value);
    }

    /**
     * Builds the same four parts for FLIGHT_FILTER, then the optional grouping, then the order
     * clause. Grouping therefore always sits between where and order.
     */
    public final String buildFlightFilterQuery(boolean sortOrder) {
        FlightQueryBuilder queryBuilder = this.queryBuilder;
        queryBuilder.getClass();
        StringBuilder builder = new StringBuilder(new String());
        builder.append(queryBuilder.buildSelectClause(ConstraintScope.FLIGHT_FILTER));
        builder = new StringBuilder(builder.toString());
        builder.append(FlightQueryBuilder.fromClause(ConstraintScope.FLIGHT_FILTER));
        builder = new StringBuilder(builder.toString());
        builder.append(queryBuilder.buildJoinClause(ConstraintScope.FLIGHT_FILTER, sortOrder));
        builder = new StringBuilder(builder.toString());
        builder.append(queryBuilder.buildWhereClause(ConstraintScope.FLIGHT_FILTER, sortOrder));
        builder = new StringBuilder(builder.toString());
        Shops shopFilter = queryBuilder.findShopFilter();
        // A shop filter naming two shops adds the GROUP BY text. One shop, null names or no shop
        // filter at all adds nothing.
        String grouping = "";
        if (shopFilter != null) {
            Set names = shopFilter.names;
            // several shops: keep only the cheapest offer per flight cluster
            if (names != null && names.size() > 1) {
                grouping = " GROUP by fl.clusterKeySmall \n HAVING min(o.totalPrice) \n";
            }
        }

        builder.append(grouping);
        builder = new StringBuilder(builder.toString());
        builder.append(queryBuilder.buildOrderClause(ConstraintScope.FLIGHT_FILTER));
        return builder.toString();
    }

    /**
     * Offer variant of the constraints query, built over OFFER_CONSTRAINTS with the same four
     * parts.
     */
    public final String buildOfferQuery(boolean sortOrder) {
        FlightQueryBuilder queryBuilder = this.queryBuilder;
        queryBuilder.getClass();
        StringBuilder builder = new StringBuilder(new String());
        builder.append(queryBuilder.buildSelectClause(ConstraintScope.OFFER_CONSTRAINTS));
        builder = new StringBuilder(builder.toString());
        builder.append(FlightQueryBuilder.fromClause(ConstraintScope.OFFER_CONSTRAINTS));
        builder = new StringBuilder(builder.toString());
        builder.append(queryBuilder.buildJoinClause(ConstraintScope.OFFER_CONSTRAINTS, sortOrder));
        builder = new StringBuilder(builder.toString());
        builder.append(queryBuilder.buildWhereClause(ConstraintScope.OFFER_CONSTRAINTS, sortOrder));
        return builder.toString();
    }

    /**
     * Counts keys whose enabled flag is false, holding the lock so a concurrent put cannot change
     * the map mid-iteration. For example, three filters with one disabled give 1.
     */
    public final int countDisabledFilters() {
        int count;
        synchronized (this.lock) {
            count = 0;
            for (Iterator iterator = this.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (!((FilterKey) entry.getKey()).enabled) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A key that is not a FilterKey returns null without a lookup, the same answer as an absent
     * key.
     */
    public final Object get(Object key) {
        return !(key instanceof FilterKey) ? null : super.get((FilterKey)key);
    }

    /**
     * A non-FilterKey key returns the default untouched. For a FilterKey, the default is cast to
     * FilterSource, so a default of another type throws ClassCastException.
     */
    public final Object getOrDefault(Object key, Object defaultValue) {
        return !(key instanceof FilterKey) ? defaultValue : super.getOrDefault((FilterKey)key, (FilterSource)defaultValue);
    }

    /**
     * Casts before checking, so a key or value of the wrong type throws ClassCastException, and a
     * null key or value is rejected by the not-null checks. Returns the previous source, or null
     * if there was none.
     */
    public final Object put(Object key, Object value) {
        FilterKey filterKey = (FilterKey)key;
        FilterSource source = (FilterSource)value;
        Intrinsics.checkNotNullParameter(filterKey, "key");
        Intrinsics.checkNotNullParameter(source, "value");
        synchronized (this.lock) {
            return super.put(filterKey, source);
        }
    }

    /**
     * Copies every entry while holding the lock, so the whole copy is one locked step.
     */
    public final void putAll(Map from) {
        Intrinsics.checkNotNullParameter(from, "from");
        synchronized (this.lock) {
            super.putAll(from);
        }
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof FilterKey)) {
            return null;
        }
        synchronized (this.lock) {
            return super.remove((FilterKey)key);
        }
    }

    /**
     * Removes only when the key maps to exactly that source. Arguments of the wrong type return
     * false without taking the lock.
     */
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof FilterKey)) {
            return false;
        } else {
            if (!(value instanceof FilterSource)) {
                return false;
            }
            synchronized (this.lock) {
                return super.remove((FilterKey)key, (FilterSource)value);
            }
        }
    }

    /**
     * Copies the entries and the id. this(filterContainer.id) reads the argument before the
     * not-null check, so a null argument fails on that field access.
     */
    public FilterMap(FilterMap filterContainer) {
        this(filterContainer.id);
        Intrinsics.checkNotNullParameter(filterContainer, "filterContainer");
        this.putAll(filterContainer);
    }
}
