/*
 * Profile-editing form for the signed-in account. onAttach fetches the user with EnsureUserTask
 * when an auth token exists, and displayUser copies it into the views. The userChanged*Data
 * methods copy the form back into the shared user field, which ensureUser creates or wraps as a
 * FlightUser before any write. saveChanges uploads it with UpdateUserDataTask, and delete removes
 * addresses, phone numbers and the account over REST. onCreate must run before onCreateView
 * because the country autocomplete and the country field both read the two maps that onCreate
 * builds from Locale.
 */
package de.zalmebex.android.flight.login.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import de.zalmebex.android.flight.FlightApplication;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.api.APIWrapper;
import de.zalmebex.android.flight.fragments.AbstractFragment;
import de.zalmebex.android.flight.login.activities.UserProfileActivity;
import de.zalmebex.android.flight.login.models.FlightUser;
import de.zalmebex.android.flight.views.DateOfBirthEditText;

import icepick.State;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import reise.idealo.library.account.ApiUserService;
import reise.idealo.library.account.account_util.AccountHelper;
import reise.idealo.library.account.asynctasks.EnsureUserTask;
import reise.idealo.library.account.asynctasks.UpdateUserDataTask;
import reise.idealo.library.account.model.EnsureUser;
import reise.idealo.library.account.model.Links;
import reise.idealo.library.account.model.ensureuser.Address;
import reise.idealo.library.account.model.ensureuser.Addresses;
import reise.idealo.library.account.model.ensureuser.PhoneNumber;
import reise.idealo.library.account.model.ensureuser.PhoneNumbers;
import reise.idealo.library.utils.ReiseUtil;

/**
 * Registers itself as the OnDateSetListener of every DatePickerFragment it opens, so all picked
 * dates arrive in onDateSet.
 */
public abstract class UserProfileFragment extends AbstractFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * These are the two values dateSelection can take; they are set just before a picker is shown.
     */
    private static final int DATESELECTION_BIRTHDATE = 1;

    private static final int DATESELECTION_PASSPORT = 2;

    /**
     * Radio button id as loaded from the server; userChangedUserData only writes a sex when the
     * current selection differs from it.
     */
    @State int checkedGender;
    @State String initialDateOfBirth;
    /**
     * Holds one of the DATESELECTION_* values. onDateSet only acts on DATESELECTION_BIRTHDATE, so
     * a passport date is not stored here. Icepick keeps it for a picker rebuilt after a rotation.
     */
    @State int dateSelection; // Indicates which date input was last clicked.
    private TextView viewFirstName;
    private TextView viewLastName;
    private RadioGroup viewGender;
    private DateOfBirthEditText viewDateOfBirth;
    private TextView viewStreet;
    private TextView viewPostalCode;
    private TextView viewCityName;
    private AppCompatAutoCompleteTextView viewCountryCode;
    private TextView viewPhoneNumber;
    private TextView viewExtraEmail;
    /**
     * Null until EnsureUserTask delivers a user or ensureUser creates one; subclasses read it
     * directly.
     */
    protected EnsureUser user;
    /**
     * Set by userChangedAddressData to the address it edited; null before that runs.
     */
    private Address address;
    private PhoneNumber phoneNumber;
    private ProgressDialog progressDialog;
    /**
     * Set through setApiWrap before onAttach to replace the default APIWrapper that onAttach
     * otherwise creates.
     */
    private APIWrapper apiWrap;
    /**
     * Holds the default-country subscription from onCreateView and is disposed in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    // mapping from 2-char country code to country name (with capital letters)
    Map<String, String> countryCodesToCountryNamesMap;
    // mapping from country name to 2-char country code (with capital letters)
    Map<String, String> countryNamesToCountryCodesMap;

    public void setApiWrap(APIWrapper apiWrap) {
        this.apiWrap = apiWrap;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the country maps here because onCreateView and setFormularFields read them.
        prepareCountryMappings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a UserProfileActivity, otherwise this cast throws ClassCastException.
        UserProfileActivity activity = (UserProfileActivity) getActivity();
        if (activity == null) {
            return;
        }
        activity.setToolbarTitle(getString(R.string.title_activity_user_profile));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (apiWrap == null) {
            apiWrap = new APIWrapper(FlightApplication.get());
        }

        // Without a token nothing is fetched, so the form keeps its defaults: female and Germany.
        if (!AccountHelper.hasAuthToken(context)) {
            return;
        }

        // Fetch user data from REST API.
        WeakReference<Context> context2 = new WeakReference<>(context);
        // The task runs with the stored auth token; a null result is ignored, so a failed fetch
        // leaves the form unchanged.
        ApiUserService api = apiWrap.getUserServiceApi();
        new EnsureUserTask(user -> {
            if (user == null) {
                return;
            }
            displayUser(context, user);
        }, api, context2).execute(AccountHelper.getAuthToken(context));
    }

    /**
     * Writes into the views through setFormularFields, so the views from onCreateView must already
     * exist.
     */
    public void displayUser(Context context, EnsureUser user) {
        this.user = user;
        setFormularFields(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userprofile, container, false);
        viewGender = view.findViewById(R.id.rd_group_gender);
        // Female is preselected; setFormularFields overrides it once a user arrives.
        viewGender.check(R.id.rd_button_female);
        viewFirstName = (TextInputEditText) view.findViewById(R.id.firstname);
        viewLastName = view.findViewById(R.id.lastname);
        // On Next from the last name, the birth date picker opens instead of the keyboard moving
        // into the date field.
        viewLastName.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Open the date picker dialog.
                openBirthDatePicker();
                viewDateOfBirth.requestFocus();
                closeTheKeyboard();
                return true;
            }
            return false; // pass on to other listeners.
        });
        viewDateOfBirth = view.findViewById(R.id.dateofbirth);
        // Consumes every touch by returning true, so the field cannot be edited directly. The
        // picker opens only on ACTION_UP, so one tap opens it once.
        viewDateOfBirth.setOnTouchListener((v, event) -> {
            v.performClick();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Open the date picker dialog.
                openBirthDatePicker();
                v.requestFocus();
                closeTheKeyboard();
            }
            return true;
        });

        viewStreet = view.findViewById(R.id.userprofile_street);
        viewPostalCode = view.findViewById(R.id.userprofile_postalcode);
        viewCityName = view.findViewById(R.id.userprofile_cityname);
        viewCountryCode = view.findViewById(R.id.userprofile_countrycode);
        // Next on the country field jumps straight to the phone field.
        viewCountryCode.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Focus edittext view for phone number.
                viewPhoneNumber.requestFocus();
                return true;
            }
            return false;
        });
        viewPhoneNumber = view.findViewById(R.id.userprofile_phone);

        viewExtraEmail = view.findViewById(R.id.extramail);
        // Done on the extra e-mail field saves the profile exactly as the save button does.
        viewExtraEmail.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Persist data.
                saveChanges();
                return true;
            }
            return false; // pass on to other listeners.
        });

        View changesBtn = view.findViewById(R.id.save_changes);
        changesBtn.setOnClickListener(saveChanges -> saveChanges());
        View deleteBtn = view.findViewById(R.id.delete_button);
        deleteBtn.setOnClickListener(deleteAcc -> delete());
        // set autocompletion for countrycode-textview
        ArrayAdapter<Country> countryAdapter = countryAdapter(view.getContext());
        // Country.toString returns the name, so suggestions show country names and picking one
        // inserts the name, not the code.
        viewCountryCode.setAdapter(countryAdapter);

        // Select Germany as default value.
        Disposable disposable = Observable.range(0, countryAdapter.getCount())
                .map(countryAdapter::getItem)
                .filter(item -> "DE".equals(item.code))
                .subscribe(item -> viewCountryCode.setText(item.name));
        // The range 0..count-1 visits every adapter item, and the item with code DE writes its
        // display name into the field. Without a scheduler this runs synchronously before the view
        // is returned; the disposable is kept so onDestroy can dispose it.
        disposables.add(disposable);

        return view;
    }

    /**
     * Does nothing when detached. Otherwise it hides the keyboard using the window token of the
     * activity's content view.
     */
    public void closeTheKeyboard() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Check if a soft keyboard was shown before. In this case close the keyboard now.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    /**
     * Any sex other than "m", including null, checks the female button. Phone and address views
     * are written only when the user has them, so otherwise they keep their previous text.
     */
    private void setFormularFields(Context context) {
        if (user == null) {
            return;
        }

        viewGender.check("m".equals(user.getSex()) ? R.id.rd_button_male : R.id.rd_button_female);
        // Remembers the loaded selection so userChangedUserData can tell whether the user changed
        // it.
        checkedGender = viewGender.getCheckedRadioButtonId();
        viewFirstName.setText(user.getFirstName());
        viewLastName.setText(user.getLastName());

        /* Format and convert to given pattern */
        String dobStr = "";
        // A missing birth date shows as empty text; otherwise it is parsed and printed with the
        // app's date_format pattern.
        if (user.getBirthDate() != null) {
            DateTime dateOfBirth = ReiseUtil.parseDateTime(user.getBirthDate());
            DateTimeFormatter dtf = DateTimeFormat.forPattern(context.getString(R.string.date_format));
            dobStr = dtf.print(dateOfBirth);
        }
        viewDateOfBirth.setText(dobStr);
        viewExtraEmail.setText(user.getEmail());
        if (user.hasPhoneNumber()) {
            viewPhoneNumber.setText(user.getPhoneNumbers().getPhoneNumberString());
        }
        if (user.hasAddress()) {
            Address address = user.getAddresses().getAddress();
            viewStreet.setText(address.getAddressLine1());
            viewPostalCode.setText(address.getZip());
            viewCityName.setText(address.getCity());
            // The lookup upper-cases the code, so "de" and "DE" both give the display name. An
            // unknown code gives null text.
            viewCountryCode.setText(countryCodesToCountryNamesMap.get(address.getCountryCode()));
        }
    }

    /**
     * Sets dateSelection before showing the picker so that onDateSet stores the result as the
     * birth date. An existing birth date is passed as the initial value under "CALENDAR", and the
     * maximum date of now blocks future dates.
     */
    public void openBirthDatePicker() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        dateSelection = DATESELECTION_BIRTHDATE;
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        if (user != null && user.getBirthDate() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CALENDAR", ReiseUtil.parseDateTime(user.getBirthDate()));
            datePickerFragment.setArguments(bundle);
        }
        datePickerFragment.setListener(this).setMaxDate(DateTime.now().getMillis());
        datePickerFragment.show(fm, null);
    }

    /**
     * Limits the picker to the start of today up to 15 years later. With dateSelection set to 2,
     * onDateSet ignores the chosen date.
     */
    public void openPassportValidationDatePicker() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        dateSelection = DATESELECTION_PASSPORT;
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        if (user != null && user.getBirthDate() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CALENDAR", DateTime.now().withTimeAtStartOfDay());
            datePickerFragment.setArguments(bundle);
        }
        datePickerFragment.setListener(this).setMinDate(DateTime.now().withTimeAtStartOfDay().getMillis())
            .setMaxDate(DateTime.now().withTimeAtStartOfDay().plusYears(15).getMillis());
        datePickerFragment.show(fm, null);
    }

    /**
     * Called by button click.
     */
    public void saveChanges() {

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!AccountHelper.hasAuthToken(activity)) {
            return;
        }

        String email = AccountHelper.getAccount(activity);
        ensureUser(email);
        // Initialize the progress dialog before starting the execution in background.
        progressDialog = ReiseUtil.createProgressDialog(activity, R.string.progress_message_login_wait);
        // The dialog stays up until the task callback dismisses it through dismissDialog.
        progressDialog.show();

        WeakReference<Context> context = new WeakReference<>(getContext());
        ApiUserService api = apiWrap.getUserServiceApi();
        // The result is forwarded only while the fragment is still attached; the progress dialog
        // is dismissed in either case.
        final UpdateUserDataTask updateUserDataTask = new UpdateUserDataTask(success -> {
            dismissDialog();
            if (getActivity() != null) {
                onUpdateUserDataFinished(success);
            }
        }, api, context, user);

        updateUserDataTask.execute(AccountHelper.getAuthToken(activity));
    }

    /**
     * Success shows a toast and finishes the activity. Failure shows a cancelable dialog: Again
     * starts a fresh saveChanges, and the negative button finishes the activity.
     */
    public void onUpdateUserDataFinished(boolean success) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (success) {
            Toast.makeText(getContext(), getString(R.string.profile_update_successful), Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.user_synchroniziation_failed_title);
            builder.setMessage(R.string.user_synchroniziation_failed_message);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.again, (dialog, id) -> {
                dialog.dismiss();
                saveChanges();
            });
            builder.setNegativeButton(R.string.user_synchroniziation_cancel, (dialog, id) -> {
                dialog.dismiss();
                activity.finish(); // return to previous activity.
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Safe to call when no dialog was created or it is already hidden.
     */
    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Creates the user object used when no user has been loaded yet.
     */
    protected EnsureUser newEnsureUser() {
        // Wraps a blank EnsureUser in FlightUser, so ensureUser does not need to wrap it again.
        return new FlightUser(new EnsureUser());
    }

    /**
     * Afterwards user is never null and is always a FlightUser. A new user gets id 1 and the given
     * account e-mail, while an existing user keeps its data and only gains the wrapper.
     */
    private void ensureUser(String email) {
        if (user == null) {
            user = newEnsureUser();
            user.setId(1);
            user.setEmail(email);
        } else {
            if (!(user instanceof FlightUser)) {
                user = new FlightUser(user);
            }
        }

    }

    /**
     * Finishes the activity at once, whether or not deletion started, without waiting for the
     * background thread.
     */
    public void delete() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (AccountHelper.hasAuthToken(activity)) {
            // Delete the user together with its addresses and phone numbers in the background.
            new Thread(() -> {
                // Delete addresses, then phone numbers through the REST-API.
                if (user != null) {
                    final String accessToken = AccountHelper.getAuthToken(activity);
                    final ApiUserService userServiceApi = apiWrap.getUserServiceApi();
                    // Each non-null address and then each non-null phone number is deleted through
                    // its own links. The user's self link is deleted only afterwards.
                    for (Address a : user.getAddresses().get_embedded()) {
                        if (a != null) {
                            userServiceApi.deleteLink(accessToken, a.get_links());
                        }
                    }
                    for (PhoneNumber p : user.getPhoneNumbers().get_embedded()) {
                        if (p != null) {
                            userServiceApi.deleteLink(accessToken, p.get_links());
                        }
                    }
                    user.setPhoneNumbers(null);
                    // Delete data of user through the REST-API.
                    Links links = user.get_links();
                    // Without a self link only the sub-resources are removed.
                    if (links.getSelf() != null) {
                        // The URL is the service base URL concatenated with the self link. The
                        // request uses DELETE with a Bearer token and the SSO user id type header.
                        String url = userServiceApi.baseUrl + links.getSelf();
                        new StringBuilder("API.userServiceDeleteUser url=").append(url);
                        Request request = new Request.Builder()
                                .url(url)
                                .addHeader("Authorization", "Bearer " + accessToken)
                                .addHeader("Useridtype", "SSO")
                                .method("DELETE", Util.EMPTY_REQUEST)
                                .build();
                        // Try-with-resources closes the response. Any exception is swallowed, and
                        // no result reaches the UI.
                        try (Response response = FirebasePerfOkHttpClient.execute(userServiceApi.client.newCall(request))) {
                            new StringBuilder("API.userServiceDeleteUser code=").append(response.code());
                        } catch (Exception e) {
                        }
                    }
                }
            }).start();
        }
        getActivity().finish(); // return to previous activity.
    }

    /**
     * Copies changed identity fields into user. StringUtils.equals is null-safe, so a null stored
     * first name next to an empty field counts as a change and stores "". A birth date is only
     * cleared here when the field is empty, because picked dates are stored by onDateSet.
     */
    protected void userChangedUserData() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ensureUser(AccountHelper.getAccount(context));

        // Has the gender been changed?
        int checkedId = viewGender.getCheckedRadioButtonId();
        if (checkedGender != checkedId) {
            user.setSex(checkedId == R.id.rd_button_male ? "m" : "f");
        }

        if (!StringUtils.equals(user.getFirstName(), viewFirstName.getText().toString())) {
            user.setFirstName(viewFirstName.getText().toString());
        }

        if (!StringUtils.equals(user.getLastName(), viewLastName.getText().toString())) {
            user.setLastName(viewLastName.getText().toString());
        }

        if (StringUtils.isEmpty(viewDateOfBirth.getText())) {
            user.setBirthDate((String) null);
        }

        String initEmail = user.getEmail();
        String viewEmail = viewExtraEmail.getText().toString();
        if (!viewEmail.equals(initEmail)) {
            user.setEmail(viewEmail);
        }

    }

    /**
     * Reuses the user's existing address or creates a default main address and attaches it. The
     * country name is mapped back to a code by exact, case-sensitive lookup, so a typed name not
     * in the map stores a null country code.
     */
    protected void userChangedAddressData() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ensureUser(AccountHelper.getAccount(context));

        // Use existing or new addresses object?
        Addresses addresses;
        if (user.hasAddress()) {
            // Use exising address data.
            address = user.getAddresses().getAddress();
        } else {
            // New addresses object and its main item for new user account.
            addresses = new Addresses();
            address = new Address();
            address.setDefault(true);
            addresses.setMainAddress(address);
            user.setAddresses(addresses);
        }

        // Compare user input with address data.
        if (!StringUtils.equals(address.getAddressLine1(), viewStreet.getText().toString())) {
            address.setAddressLine1(viewStreet.getText().toString());
        }

        if (!StringUtils.equals(address.getZip(), viewPostalCode.getText().toString())) {
            address.setZip(viewPostalCode.getText().toString());
        }

        if (!StringUtils.equals(address.getCity(), viewCityName.getText().toString())) {
            address.setCity(viewCityName.getText().toString());
        }

        if (!StringUtils.equals(address.getCountryCode(), countryNamesToCountryCodesMap.get(viewCountryCode.getText().toString()))) {
            address.setCountryCode(countryNamesToCountryCodesMap.get(viewCountryCode.getText().toString()));
        }
    }

    /**
     * Reuses the main phone number or attaches a new one. A null stored number is left null when
     * the field is empty, so an untouched empty field does not become "" on the server.
     */
    protected void userChangedPhoneNumberData() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ensureUser(AccountHelper.getAccount(context));

        // Use existing or new phoneNumbers object?
        if (user.hasPhoneNumber()) {
            // Use exising phoneNumber data.
            phoneNumber = user.getPhoneNumbers().getPhoneNumber();
        } else {
            // New phoneNumbers object and its main item for new user account.
            PhoneNumbers phoneNumbers = new PhoneNumbers();
            phoneNumber = new PhoneNumber();
            phoneNumbers.setMainPhoneNumber(phoneNumber);
            user.setPhoneNumbers(phoneNumbers);
        }

        // Compare user input with phone number data.
        String phone = viewPhoneNumber.getText().toString();
        if (!StringUtils.equals(phoneNumber.getNumber(), phone)) {
            if (!(phoneNumber.getNumber() == null && StringUtils.isEmpty(phone))) {
                phoneNumber.setNumber(viewPhoneNumber.getText().toString());
            }
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        DateTime calendar = new DateTime(year, month + 1, day, 0, 0);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String email = AccountHelper.getAccount(activity);
        ensureUser(email);
        // Only a birth date selection is stored. After it is stored, the formatted date is shown
        // and focus moves to the street field.
        if (dateSelection == DATESELECTION_BIRTHDATE) {
            user.setBirthDate(calendar);
            DateTimeFormatter dtf = DateTimeFormat.forPattern(getString(R.string.date_format));
            viewDateOfBirth.setText(dtf.print(calendar));
            // Set focus to next input field in this case.
            focusView(activity, viewStreet);
        }
    }

    /**
     * Posts the focus and keyboard request to run 50 ms later on the view's queue instead of
     * running it at once.
     */
    private void focusView(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        view.postDelayed(() -> {
            view.requestFocus();
            if (imm != null) {
                imm.showSoftInput(viewStreet, 0);
            }
        }, 50);
    }

    /**
     * Both maps come from Locale.getISOCountries, with names in the default locale and codes in
     * upper case. The code-to-name map upper-cases lookup keys and returns null for a null key. If
     * two codes shared a display name, the later one would win in the name-to-code map.
     */
    private void prepareCountryMappings() {
        String[] isoCountryCodes = Locale.getISOCountries();
        countryNamesToCountryCodesMap = new HashMap<>();
        countryCodesToCountryNamesMap = new HashMap<String, String>() {
            @Override
            public String get(Object o) {
                return o == null ? null : super.get(((String) o).toUpperCase());
            }
        };
        for (String cc : isoCountryCodes) {
            Locale locale = new Locale("", cc);
            String countryName = locale.getDisplayCountry();
            countryCodesToCountryNamesMap.put(cc.toUpperCase(), countryName);
            countryNamesToCountryCodesMap.put(countryName, cc.toUpperCase());
        }
    }

    /**
     * Builds one Country per map entry and sorts them by name. Each country is numbered 0, 1, 2 in
     * sorted order as it is added to the adapter.
     */
    private ArrayAdapter<Country> countryAdapter(Context context) {
        ArrayAdapter<Country> countryAdapter = new ArrayAdapter<>(context, R.layout.item_country);
        List<Country> countries = new ArrayList<>();
        for (Map.Entry<String, String> entry: countryCodesToCountryNamesMap.entrySet()) {
            Country c = new Country();
            c.code = entry.getKey();
            c.name = entry.getValue();
            countries.add(c);
        }
        Collections.sort(countries);
        int pos = 0;
        for (Country country : countries) {
            country.position = pos++;
            countryAdapter.add(country);
        }

        return countryAdapter;
    }

    /**
     * toString gives the name, which the adapter displays. compareTo orders names with the default
     * locale's Collator, not by raw character order.
     */
    class Country implements Comparable<Country> {
        String code;
        String name;
        int position = 0;

        @Override
        public String toString() {
            return name;
        }

        @Override
        public int compareTo(Country country) {
            return Collator.getInstance().compare(this.name, country.name);
        }
    }

}
