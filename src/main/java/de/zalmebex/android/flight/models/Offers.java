/*
 * A list of offers that never holds two equal offers. Every add, addAll and set path checks
 * Offer.equals before it writes. The copy constructor goes through addAll, so duplicates in the
 * source list are dropped as well.
 */
package de.zalmebex.android.flight.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class Offers extends ListDelegator<Offer> implements Serializable {

    public Offers() {
        super(new ArrayList<Offer>());
    }

    public Offers(Offers offers) {
        this();
        addAll(offers);
    }

    public boolean containsShopId(int shopId) {
        for (Offer offer : this) {
            if (offer.getShopId() == shopId) return true;
        }
        return false;
    }

    @Override
    public boolean add(Offer offer) {

        // contains is checked first, so super.add never runs for a duplicate and the call returns
        // false; the check is a linear scan.
        return !contains(offer) && super.add(offer);
    }

    @Override
    public void add(int index, Offer offer) {

        if (!contains(offer)) super.add(index, offer);
    }

    @Override
    public boolean addAll(Collection<? extends Offer> collection) {

        // Keeps only items not yet present, without repeats, in the order in which they were
        // given.
        Set<Offer> set = new LinkedHashSet<>(this);
        set.addAll(collection);
        set.removeAll(this);

        return super.addAll(set);
    }

    @Override
    public boolean addAll(int index, Collection<? extends Offer> collection) {

        // Applies the same filtering as addAll(Collection), then inserts the remaining new offers
        // together at index.
        Set<Offer> set = new LinkedHashSet<>(this);
        set.addAll(collection);
        set.removeAll(this);

        return super.addAll(index, set);
    }

    @Override
    public Offer set(int index, Offer offer) {

        // When the offer is already present, the list stays unchanged and the argument itself is
        // returned instead of the element at index.
        return contains(offer) ? offer : super.set(index, offer);
    }

    public void sort() {

        Collections.sort(this);
    }
}
