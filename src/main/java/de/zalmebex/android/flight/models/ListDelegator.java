package de.zalmebex.android.flight.models;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;

/**
 * A list that keeps its items in the list it is given, so that a subclass can change what adding
 * and removing mean.
 */
public class ListDelegator<T> extends AbstractList<T> implements Serializable {

    private final List<T> delegate;

    public ListDelegator(List<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get(int index) {
        return delegate.get(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public T set(int index, T element) {
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, T element) {
        delegate.add(index, element);
    }

    @Override
    public T remove(int index) {
        return delegate.remove(index);
    }
}
