/*
 * Applies one baggage filter item to a filter fragment's checkbox row, as a one-argument callback
 * that always returns Unit. The variant fixed at construction picks the row: 0 drives the
 * hand-luggage title, checkbox and layout, and every other value drives the travel-baggage ones.
 * An active item turns the row on: the title gets the name color, the checkbox is enabled and
 * checked to match the item's selection, and a LuggageClickListener of the matching variant is set
 * on the layout. An inactive or null item turns the row off and removes that listener. Each row
 * field must already be set on the fragment, or Kotlin's UninitializedPropertyAccessException is
 * thrown naming the field.
 */
package app.nav;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.flight.results.FilterListViewItemBaggage;

import de.zalmebex.android.flight.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class BaggageOptionsUpdater extends Lambda implements Function1 {
    /**
     * 0 selects the hand-luggage row; any other value, such as 1, selects the travel-baggage row.
     */
    public final int variant;
    /**
     * Only its context is used, to resolve the title colors.
     */
    public final View view;
    /**
     * Owner of the title, checkbox and layout fields; they are read on each call, not captured
     * here, so the widgets in place at call time are the ones updated.
     */
    public final BaseFilterFragment fragment;

    public BaggageOptionsUpdater(View view, BaseFilterFragment fragment, int variant) {
        // Declares an arity of one to the Kotlin Lambda base, matching the single argument invoke
        // takes.
        super(1);
        this.variant = variant;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to FilterListViewItemBaggage below, so a non-null value of another
        // type throws ClassCastException; null is accepted and styled like an inactive item.
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        View view = this.view;
        BaseFilterFragment baseFilterFragment = this.fragment;
        // Case 0 and default repeat the same logic on the hand-luggage and travel-baggage fields,
        // so a change to one branch has to be made in the other to keep the two rows alike.
        switch (variant) {
            case 0:
                FilterListViewItemBaggage baggageItem = (FilterListViewItemBaggage) obj;
                if (baggageItem != null) {
                    // Example: an item with isActive true and isSelected false gives a colored
                    // title and an enabled but unchecked box. A row tap then toggles the box
                    // through LuggageClickListener variant 0.
                    if (baggageItem.isActive) {
                        TextView textView = baseFilterFragment.handLuggageTitle;
                        if (textView != null) {
                            // R.color.name marks an available option; the inactive and null paths
                            // use default_text_color instead.
                            textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.name));
                            CompoundButton checkBox = baseFilterFragment.handLuggageCheckbox;
                            if (checkBox != null) {
                                checkBox.setEnabled(true);
                                // The field is read a second time instead of reusing checkBox, so
                                // this null check repeats the one just above.
                                CompoundButton activeHandCheckbox = baseFilterFragment.handLuggageCheckbox;
                                if (activeHandCheckbox != null) {
                                    // The box mirrors the item's isSelected state only while the
                                    // item is active; inactive or null items force it unchecked.
                                    activeHandCheckbox.setChecked(baggageItem.isSelected);
                                    View activeHandLayout = baseFilterFragment.handLuggageLayout;
                                    if (activeHandLayout != null) {
                                        // A new listener is built on every call rather than
                                        // reused; variant 0 routes the tap to the hand-luggage
                                        // branch.
                                        activeHandLayout.setOnClickListener(new LuggageClickListener(baseFilterFragment, 0));
                                    } else {
                                        // The throw null after this call is never reached, since
                                        // the call always throws; it only lets Java see that the
                                        // branch ends.
                                        Intrinsics.throwUninitializedPropertyAccessException("handLuggageLayout");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("handLuggageTitle");
                            throw null;
                        }
                    } else {
                        // An inactive item greys the row, disables the box and unchecks it, so a
                        // selection left from an earlier active state does not stay ticked.
                        TextView inactiveHandTitle = baseFilterFragment.handLuggageTitle;
                        if (inactiveHandTitle != null) {
                            inactiveHandTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.default_text_color));
                            CompoundButton inactiveHandCheckbox = baseFilterFragment.handLuggageCheckbox;
                            if (inactiveHandCheckbox != null) {
                                inactiveHandCheckbox.setEnabled(false);
                                CompoundButton inactiveHandCheckboxToClear = baseFilterFragment.handLuggageCheckbox;
                                if (inactiveHandCheckboxToClear != null) {
                                    inactiveHandCheckboxToClear.setChecked(false);
                                    View inactiveHandLayout = baseFilterFragment.handLuggageLayout;
                                    if (inactiveHandLayout != null) {
                                        // Clearing the listener stops taps on the row from
                                        // toggling the disabled box.
                                        inactiveHandLayout.setOnClickListener((View.OnClickListener) null);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("handLuggageLayout");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("handLuggageTitle");
                            throw null;
                        }
                    }
                }
                // This test is the exact complement of the one above, and baggageItem is never
                // reassigned, so only one of the two blocks runs per call.
                if (baggageItem == null) {
                    // A null item gets the same greyed, disabled and unchecked styling as an
                    // inactive one.
                    TextView missingHandTitle = baseFilterFragment.handLuggageTitle;
                    if (missingHandTitle != null) {
                        missingHandTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.default_text_color));
                        CompoundButton missingHandCheckbox = baseFilterFragment.handLuggageCheckbox;
                        if (missingHandCheckbox != null) {
                            missingHandCheckbox.setEnabled(false);
                            CompoundButton missingHandCheckboxToClear = baseFilterFragment.handLuggageCheckbox;
                            if (missingHandCheckboxToClear != null) {
                                missingHandCheckboxToClear.setChecked(false);
                                View missingHandLayout = baseFilterFragment.handLuggageLayout;
                                if (missingHandLayout != null) {
                                    missingHandLayout.setOnClickListener((View.OnClickListener) null);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("handLuggageLayout");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("handLuggageTitle");
                        throw null;
                    }
                }
                // Unit is returned because Function1 requires an Object result.
                return unit;
            default:
                // Same three outcomes as case 0, applied to the travel-baggage title, checkbox and
                // layout.
                FilterListViewItemBaggage travelBaggageItem = (FilterListViewItemBaggage) obj;
                if (travelBaggageItem != null) {
                    // Example: an inactive travel item whose box was checked leaves the box
                    // unchecked and disabled after this call, whatever its isSelected says.
                    if (travelBaggageItem.isActive) {
                        TextView activeTravelTitle = baseFilterFragment.travelBaggageTitle;
                        if (activeTravelTitle != null) {
                            activeTravelTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.name));
                            CompoundButton activeTravelCheckbox = baseFilterFragment.travelBaggageCheckbox;
                            if (activeTravelCheckbox != null) {
                                activeTravelCheckbox.setEnabled(true);
                                CompoundButton activeTravelCheckboxToCheck = baseFilterFragment.travelBaggageCheckbox;
                                if (activeTravelCheckboxToCheck != null) {
                                    activeTravelCheckboxToCheck.setChecked(travelBaggageItem.isSelected);
                                    View activeTravelLayout = baseFilterFragment.travelBaggageLayout;
                                    if (activeTravelLayout != null) {
                                        // Variant 1 routes the row tap to the travel-baggage
                                        // branch of LuggageClickListener.
                                        activeTravelLayout.setOnClickListener(new LuggageClickListener(baseFilterFragment, 1));
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("travelBaggageLayout");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("travelBaggageTitle");
                            throw null;
                        }
                    } else {
                        TextView inactiveTravelTitle = baseFilterFragment.travelBaggageTitle;
                        if (inactiveTravelTitle != null) {
                            inactiveTravelTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.default_text_color));
                            CompoundButton inactiveTravelCheckbox = baseFilterFragment.travelBaggageCheckbox;
                            if (inactiveTravelCheckbox != null) {
                                inactiveTravelCheckbox.setEnabled(false);
                                CompoundButton inactiveTravelCheckboxToClear = baseFilterFragment.travelBaggageCheckbox;
                                if (inactiveTravelCheckboxToClear != null) {
                                    // Forced to false regardless of the item's isSelected, in the
                                    // same way as the hand-luggage path.
                                    inactiveTravelCheckboxToClear.setChecked(false);
                                    View inactiveTravelLayout = baseFilterFragment.travelBaggageLayout;
                                    if (inactiveTravelLayout != null) {
                                        inactiveTravelLayout.setOnClickListener((View.OnClickListener) null);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("travelBaggageLayout");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("travelBaggageTitle");
                            throw null;
                        }
                    }
                }
                // Reached only for a null item, because a non-null item was fully handled above.
                if (travelBaggageItem == null) {
                    TextView missingTravelTitle = baseFilterFragment.travelBaggageTitle;
                    if (missingTravelTitle != null) {
                        missingTravelTitle.setTextColor(ContextCompat.getColor(view.getContext(), R.color.default_text_color));
                        CompoundButton missingTravelCheckbox = baseFilterFragment.travelBaggageCheckbox;
                        if (missingTravelCheckbox != null) {
                            missingTravelCheckbox.setEnabled(false);
                            CompoundButton missingTravelCheckboxToClear = baseFilterFragment.travelBaggageCheckbox;
                            if (missingTravelCheckboxToClear != null) {
                                missingTravelCheckboxToClear.setChecked(false);
                                View missingTravelLayout = baseFilterFragment.travelBaggageLayout;
                                if (missingTravelLayout != null) {
                                    // The layout keeps no tap handler until an active item is
                                    // applied again.
                                    missingTravelLayout.setOnClickListener((View.OnClickListener) null);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("travelBaggageLayout");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("travelBaggageTitle");
                        throw null;
                    }
                }
                return unit;
        }
    }
}
