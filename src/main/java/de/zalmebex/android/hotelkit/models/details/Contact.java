package de.zalmebex.android.hotelkit.models.details;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Check-in and check-out are stored raw. Only the getters normalise them, so toString shows the
 * unformatted values.
 */
public class Contact {

    private String phone;
    private String checkin;
    private String checkout;
    private String email;

    // Tries several input time formats and returns the first match as "HH:mm", or "" if none parses
    private static String reFormatTime(String untrustedString) {
        if (untrustedString == null) return "";
        String date = "";
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe and this method is static.
        SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm", Locale.GERMANY);
        // The first format that parses wins, so order matters. For example, "1430" fails "HH:mm"
        // and then matches "HHmm", giving "14:30". The forms with an AM/PM marker come first, as a
        // 24-hour form stops before the marker and reads "2:30 PM" as "02:30".
        for (String format : new String[]{"hh:mm a", "hh a", "h:mm a", "HH:mm", "HHmm"}) {
            // The English locale is needed so that "AM"/"PM" markers parse.
            SimpleDateFormat inFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            try {
                date = outFormat.format(inFormat.parse(untrustedString));
                break;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public String getCheckin() {
        // The value is reformatted on every call. An unparseable or null value yields "".
        return reFormatTime(checkin);
    }

    public String getCheckout() {
        return reFormatTime(checkout);
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        return "Contact{" +
                "phone='" + phone + '\'' +
                ", checkin='" + checkin + '\'' +
                ", checkout='" + checkout + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
