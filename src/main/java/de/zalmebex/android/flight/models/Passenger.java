package de.zalmebex.android.flight.models;

import de.zalmebex.android.flight.affe.FormValue;

import java.util.Locale;

import lombok.Getter;
import lombok.Setter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * A traveller whose data prefills the shops' booking forms: the main passenger (the user) or one
 * of the minors (the extra travellers). The form asks for each value by its mapping id, the name
 * of the property.
 */
@Getter
@Setter
public abstract class Passenger {

    public enum Gender {
        MALE, FEMALE
    }

    private int id;
    private Gender gender;
    private String firstName;
    private String lastName;
    private DateTime dateOfBirth;
    private String email;
    private String phoneAreaCode;
    private String phoneNumber;
    private String street;
    private String postalCode;
    private String cityName;
    private String countryCode;

    public void clearData() {
        id = 0;
        gender = null;
        firstName = null;
        lastName = null;
        dateOfBirth = null;
        email = null;
        phoneAreaCode = null;
        phoneNumber = null;
        street = null;
        postalCode = null;
        cityName = null;
        countryCode = null;
    }

    /**
     * The passenger's value for the mapping id, ignoring its case ("" for an unknown id or an
     * unset value); where the form field has an option for that value, the option's value. The
     * gender is given as MALE or FEMALE, the date of birth as yyyy-MM-dd.
     */
    public static String retrieveValueViaMappingId(Passenger passenger, String mappingId, FormValue formValue) {
        if (formValue != null && formValue.getValue() != null) {
            return formValue.getValue();
        }
        if (passenger == null || mappingId == null) {
            return "";
        }
        Object value;
        switch (mappingId.toLowerCase(Locale.ROOT)) {
            case "gender":
                value = passenger.gender;
                break;
            case "firstname":
                value = passenger.firstName;
                break;
            case "lastname":
                value = passenger.lastName;
                break;
            case "dateofbirth":
                value = passenger.dateOfBirth == null ? null : DateTimeFormat.forPattern("yyyy-MM-dd").print(passenger.dateOfBirth);
                break;
            case "email":
                value = passenger.email;
                break;
            case "phoneareacode":
                value = passenger.phoneAreaCode;
                break;
            case "phonenumber":
                value = passenger.phoneNumber;
                break;
            case "street":
                value = passenger.street;
                break;
            case "postalcode":
                value = passenger.postalCode;
                break;
            case "cityname":
                value = passenger.cityName;
                break;
            case "countrycode":
                value = passenger.countryCode;
                break;
            default:
                value = null;
        }
        return value == null ? "" : value.toString();
    }

    /**
     * The main passenger, the user; there is one.
     */
    public static class Major extends Passenger {
        private static final Major INSTANCE = new Major();

        private Major() {
        }

        public static Major get() {
            return INSTANCE;
        }
    }

    /**
     * An extra traveller, numbered from 2 after the main passenger.
     */
    @Getter
    public static class Minor extends Passenger {
        private final int index;

        public Minor(int index) {
            this.index = index;
        }
    }
}
