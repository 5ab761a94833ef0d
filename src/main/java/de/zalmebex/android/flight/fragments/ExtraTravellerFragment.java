/*
 * Edits one extra traveller. onCreate picks the traveller from saved state, then from the
 * "EXTRA_TRAVELLER" argument, then a new instance. onCreateView binds the views and fills them
 * from that traveller. Radio clicks and the date picker change the model at once, while the name
 * fields are read only in saveChanges. Saving and deleting write to the Database on an io thread
 * and then return to ExtraTravellerListFragment, either by popping the back stack or, when nothing
 * can be popped, by replacing the container. The one shared piece of state is extraTraveller,
 * which every handler reads or mutates.
 */
package de.zalmebex.android.flight.fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.ViewCollections;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.activities.FlightUserProfileActivity;
import de.zalmebex.android.flight.io.Database;
import de.zalmebex.android.flight.login.activities.UserProfileActivity;
import de.zalmebex.android.flight.login.fragments.DatePickerFragment;
import de.zalmebex.android.flight.models.ExtraTraveller;
import de.zalmebex.android.flight.utils.Util;
import de.zalmebex.android.flight.views.DateOfBirthEditText;
import de.zalmebex.android.reise.utils.Fragments;
import de.zalmebex.android.reise.utils.actions.ButterknifeActions;

import icepick.State;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import reise.idealo.library.account.account_util.AccountHelper;

public class ExtraTravellerFragment extends AbstractFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Saved and restored by the matching Icepick injector; onCreate fills it only if it is still
     * null after super.onCreate, so it is non-null for every later handler.
     */
    @State
    ExtraTraveller extraTraveller;

    @BindView(R.id.gender)
    RadioGroup gender;

    @BindView(R.id.first_name)
    TextView firstName;

    @BindView(R.id.last_name)
    TextView lastName;

    @BindView(R.id.view_date_of_birth)
    DateOfBirthEditText dateOfBirth;

    /**
     * Stops a second picker being stacked on the first. onDateSet clears it, and openDatePicker
     * ignores it once the picker is no longer in the fragment manager.
     */
    private boolean isDatePickerOpened;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound views and click listeners.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order of sources is saved state, then the argument, then a fresh ExtraTraveller, so a
        // missing or null argument still leaves a usable object.
        if (extraTraveller == null) {
            final Bundle arguments = getArguments();
            if (arguments != null) {
                extraTraveller = (ExtraTraveller) arguments.getSerializable("EXTRA_TRAVELLER");
            }

            if (extraTraveller == null) {
                extraTraveller = new ExtraTraveller();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.extra_traveller_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // On the keyboard's Next action from the last name, the date picker opens, focus moves to
        // the date field and the keyboard is hidden. Returning true consumes the action; any other
        // action returns false, so default handling still runs.
        lastName.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    openDatePicker();
                    dateOfBirth.requestFocus();
                    final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
                    }
                }
                return true;
            }

            return false;
        });

        // Returning true for every event keeps the edit text from handling touches itself, so no
        // cursor or keyboard appears. performClick runs for each event and fires the click
        // listener bound to this view, which also calls openDatePicker; the guard in
        // openDatePicker keeps these repeated calls from stacking pickers.
        dateOfBirth.setOnTouchListener((view1, motionEvent) -> {
            view1.performClick();

            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                openDatePicker();
                view1.requestFocus();
                final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
            }

            return true;
        });

        setFormularFields();

        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a UserProfileActivity; otherwise the cast throws.
        final UserProfileActivity activity = (UserProfileActivity) getActivity();
        if (activity != null) {
            activity.setToolbarTitle(getString(R.string.extra_travellers_title));
        }
    }

    /**
     * Copies the model into the views. Any gender other than exactly "m", including null, checks
     * the female button. A null birth date shows an empty string; otherwise the date is formatted
     * with the pattern string resource.
     */
    private void setFormularFields() {
        if (extraTraveller == null) {
            return;
        }
        final int checkedRadioButtonId = "m".equals(extraTraveller.getGender()) ? R.id.view_radio_male : R.id.view_radio_female;
        final String birthDateString = (extraTraveller.getDateOfBirth() != null) ? DateTimeFormat.forPattern(getString(R.string.extra_traveller_birth_date_pattern)).print(extraTraveller.getDateOfBirth()) : "";

        ViewCollections.set(gender, ButterknifeActions.checkRadioButton(), checkedRadioButtonId);
        ViewCollections.set(firstName, ButterknifeActions.textSetter(), extraTraveller.getFirstName());
        ViewCollections.set(lastName, ButterknifeActions.textSetter(), extraTraveller.getLastName());
        ViewCollections.set(dateOfBirth, ButterknifeActions.textSetter(), birthDateString);
    }

    @OnClick
    public void radioButtonSelectFemale() {
        extraTraveller.setGender("f");
    }

    @OnClick
    public void radioButtonSelectMale() {
        extraTraveller.setGender("m");
    }

    /**
     * Offline saving is blocked only when an account exists; without an account it proceeds
     * offline. The names are written only if at least one is non-empty: with both empty nothing is
     * stored, but the screen still navigates back. Navigation does not wait for the io write to
     * finish.
     */
    @OnClick
    public void saveChanges() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (!AccountHelper.isAccountMissing(context) && !FlightApplication.get().isOnline()) {
            Util.networkErrorMessage(getActivity());
            return;
        }

        final String firstNameString = firstName.getText().toString();
        final String lastNameString = lastName.getText().toString();

        if (!StringUtils.isEmpty(firstNameString) || !StringUtils.isEmpty(lastNameString)) {
            // Packs the context and both names into one list in emission order (index 0, 1, 2).
            // collectInto emits that list once, and the unpacking below depends on this order.
            Observable.just(context, firstNameString, lastNameString)
                    .collectInto(new ArrayList<>(), ArrayList::add)
                    .subscribeOn(Schedulers.io())
                    .subscribe(data -> {
                        final Context c = (Context) data.get(0);
                        final String first = (String) data.get(1);
                        final String last = (String) data.get(2);

                        // An id of -1 marks a traveller that was never stored. It gets the highest
                        // stored id plus one; for example, a last id of 4 gives 5.
                        if (extraTraveller.getId() == -1) {
                            extraTraveller.setId(Database.get(c).lastExtraTravellerId() + 1);
                        }
                        extraTraveller.setFirstName(first);
                        extraTraveller.setLastName(last);
                        Database.get(c).insertOrUpdateExtraTraveller(extraTraveller);
                    });
        }

        final FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        final boolean didPop = fm.popBackStackImmediate();

        // if did not pop backstack, replace fragment
        if (!didPop) {
            ((FlightUserProfileActivity) context).setFragmentId(2);
            Fragments.of(getActivity(), new ExtraTravellerListFragment(), R.id.fragment_container).doReplace();
        }
    }

    /**
     * Deletes the current traveller and then checks whether any remain. With none left the
     * activity finishes; otherwise the screen goes back to the list, as in saveChanges. The same
     * account and online check applies first.
     */
    @OnClick
    public void deleteEntry() {
        final FlightUserProfileActivity activity = (FlightUserProfileActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (!AccountHelper.isAccountMissing(activity) && !FlightApplication.get().isOnline()) {
            Util.networkErrorMessage(getActivity());
            return;
        }

        // subscribeOn applies to the whole chain wherever it is placed, so the delete and the
        // hasExtraTravellers query run on io. observeOn moves only the final subscriber to the
        // main thread, which is where the activity and fragment manager are touched.
        Observable.just(activity)
                .doOnNext(c -> Database.get(c).deleteExtraTraveller(extraTraveller))
                .map(c -> Pair.of(c, Database.get(c).hasExtraTravellers()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(pair -> {
                    final FlightUserProfileActivity ac = pair.getLeft();
                    final Boolean hasExtras = pair.getRight();

                    if (!hasExtras) {
                        ac.finish();
                        return;
                    }

                    final boolean didPop = getFragmentManager().popBackStackImmediate();
                    // if did not pop backstack, replace fragment
                    if (!didPop) {
                        ac.setFragmentId(2);
                        Fragments.of(ac, new ExtraTravellerListFragment(), R.id.fragment_container).doReplace();
                    }
                });
    }

    /**
     * Opens the picker if no earlier open is recorded, or if the tagged picker is no longer in the
     * fragment manager. That covers a picker dismissed without onDateSet, which leaves the flag
     * true.
     */
    @OnClick
    public void openDatePicker() {
        if (!isDatePickerOpened || getFragmentManager().findFragmentByTag("DATE_PICKER") == null) {
            isDatePickerOpened = true;
            final DatePickerFragment datePicker = new DatePickerFragment();

            if (extraTraveller.getDateOfBirth() != null) {
                final Bundle bundle = new Bundle();
                // The stored birth date is passed as "CALENDAR" so the picker can start on it;
                // with no date, no arguments are set.
                bundle.putSerializable("CALENDAR", extraTraveller.getDateOfBirth());
                datePicker.setArguments(bundle);
            }
            datePicker.setListener(this).setMaxDate(DateTime.now().getMillis());
            datePicker.show(getFragmentManager(), "DATE_PICKER");
            // Runs the show transaction at once, so the very next openDatePicker call already
            // finds the "DATE_PICKER" tag.
            getFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
        // DatePicker months start at 0 and Joda months at 1, so month 0 becomes January. The time
        // is midnight in the default zone.
        final DateTime dateTime = new DateTime(year, month + 1, dayOfMonth, 0, 0);
        extraTraveller.setDateOfBirth(dateTime);
        ViewCollections.set(dateOfBirth, ButterknifeActions.textSetter(), DateTimeFormat.forPattern(getString(R.string.extra_traveller_birth_date_pattern)).print(dateTime));

        isDatePickerOpened = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
