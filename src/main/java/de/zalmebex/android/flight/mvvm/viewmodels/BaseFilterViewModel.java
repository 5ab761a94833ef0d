/*
 * Base for filter view models over lists of Selectable items. It keeps the database wrapper and
 * analytics for subclasses, and on each update it applies a select-all or clear-all choice before
 * publishing the list. Subclasses report which button was last clicked through
 * getClickedButtonState.
 */
package de.zalmebex.android.flight.mvvm.viewmodels;

import de.zalmebex.android.flight.analytics.Analytics;
import de.zalmebex.android.flight.io.DatabaseWrapper;
import de.zalmebex.android.flight.models.Selectable;

import java.util.List;

abstract class BaseFilterViewModel<TYPE extends Selectable> extends BaseViewModel {

    final DatabaseWrapper dbWrap;
    final Analytics analytics;

    BaseFilterViewModel(final LiveDataIndex index, final DatabaseWrapper dbWrap, final Analytics analytics) {
        super(index);

        this.dbWrap = dbWrap;
        this.analytics = analytics;
    }

    /**
     * Only enabled items change, and disabled ones keep their flag. INIT and SINGLE pass the list
     * through as it is. The object must be a List, or the cast throws.
     */
    @Override public void update(final LiveDataIndex index, final Object object) {
        final List<TYPE> list = (List<TYPE>)object;
        final ClickedButtonState buttonState = getClickedButtonState();
        if (buttonState == ClickedButtonState.NONE) {
            for (final TYPE o : list) {
                if (o.isEnabled()) {
                    o.setSelected(false);
                }
            }
        } else if (buttonState == ClickedButtonState.ALL) {
            for (final TYPE o : list) {
                if (o.isEnabled()) {
                    o.setSelected(true);
                }
            }
        }
        super.update(index, list);
    }

    abstract ClickedButtonState getClickedButtonState();

    void enableFilter(final long flightId, final DatabaseWrapper.Filter Filter) {
        dbWrap.setFilterEnabled(Filter, flightId, true);
    }

    void disableFilter(final long flightId, final DatabaseWrapper.Filter Filter) {
        dbWrap.setFilterEnabled(Filter, flightId, false);
    }

    enum ClickedButtonState {
        INIT, ALL, NONE, SINGLE
    }
}
