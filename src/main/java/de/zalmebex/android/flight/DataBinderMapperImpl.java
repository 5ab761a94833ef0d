package de.zalmebex.android.flight;

import a0.a;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List a() {
        // Capacity 1 matches the single mapper, the base adapters one.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
