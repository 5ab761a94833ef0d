package de.zalmebex.android.flight.mvvm.viewmodels;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.zalmebex.android.flight.mvvm.views.Renderer;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a number of {@link MutableLiveData}, one for each {@link LiveDataIndex}.
 * Each {@link MutableLiveData} can be updated or its current values can be obtained
 */
public abstract class BaseViewModel extends ViewModel {
    /**
     * One MutableLiveData per index, all created in the constructor. No entries are added later,
     * so any other index stays absent.
     */
    private final Map<LiveDataIndex, MutableLiveData> liveData = new HashMap<>();

    /**
     * A repeated index replaces the earlier MutableLiveData, so each index keeps exactly one
     * entry.
     */
    BaseViewModel(final LiveDataIndex index, final LiveDataIndex ... moreIndexes) {
        liveData.put(index, new MutableLiveData<>());

        if(moreIndexes.length > 0) {
            for(final LiveDataIndex moreIndex : moreIndexes) {
                liveData.put(moreIndex, new MutableLiveData<>());
            }
        }
    }

    /**
     * Get the value of the specified {@link LiveDataIndex} object
     * @param index the object containing the data
     * @param <TYPE> the type of data
     * @return the data (of the given {@link LiveDataIndex}) contained within this {@link BaseViewModel} or null
     */
    public <TYPE> TYPE getValue(final LiveDataIndex index) {
        final MutableLiveData lData = liveData.get(index);
        if(lData == null) {
            return null;
        }
        return (TYPE)lData.getValue();
    }

    /**
     * Update the data to be held by this class. Will trigger a redraw.
     * @param index the object that holds the data
     * @param object the object holding the data
     */
    public void update(final LiveDataIndex index, final Object object) {
        // Throws NullPointerException for an index not given to the constructor, unlike getValue,
        // which returns null. LiveData.setValue must be called on the main thread.
        liveData.get(index).setValue(object);
    }

    /**
     * Binds the {@link MutableLiveData} of the given index to a {@link Renderer}, which
     * then observes it.
     *
     * @param renderer the {@link Renderer} to be bound
     * @param index the object containing the data
     * @param owner owner of the live data
     * @param <TYPE> the type of the returned view model
     * @return an instance of {@link BaseViewModel} to continue binding
     */
    public <TYPE extends BaseViewModel> TYPE bindRenderer(final Renderer renderer, final LiveDataIndex index, final LifecycleOwner owner) {
        renderer.setViewModel(this);
        // Each call adds an observation, so one renderer bound to several indexes receives values
        // from all of them. LiveData rejects the same renderer observed with a different owner.
        liveData.get(index).observe(owner, renderer);
        // Unchecked cast: if the caller expects a type other than the runtime class, a
        // ClassCastException is raised at the call site.
        return (TYPE)this;
    }
}
