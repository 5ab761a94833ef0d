/*
 * Describes a payment method: its numeric id, a four-letter code, type, popularity and logo, plus
 * two UI flags that both start true. getName turns the code into a localized label through a
 * string resource and falls back to an empty string for unknown codes. getMinPrice asks
 * DatabaseWrapper for the cheapest price for this payment within a trip. compareTo orders payments
 * by popularity.
 */
package de.zalmebex.android.flight.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.io.DatabaseWrapper;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class Payment implements Selectable, Serializable, Comparable<Payment> {

    private long id;
    /**
     * Gson fills this field from the JSON key "4cc" rather than from the field name.
     */
    @SerializedName("4cc")
    private String code;
    private String type;
    private int popularity;
    private String logo;
    /**
     * Both flags start true, so a new payment counts as selected and enabled until a setter
     * changes it.
     */
    @Getter
    @Setter
    private boolean selected = true;
    @Setter
    @Getter
    private boolean enabled = true;

    /**
     * subscribeOn moves the query onto RxJava's io scheduler, but blockingGet still makes the
     * calling thread wait for the result and rethrows any error the query emits.
     */
    public Double getMinPrice(long tripId, DatabaseWrapper databaseWrapper) {

        return databaseWrapper.selectPaymentsMinPrice(tripId, this.id).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Override
    public String getName(Context context) {
        // Matching is exact and case-sensitive. Java's switch on a String throws
        // NullPointerException when code is null.
        switch (this.code) {
            case "VISA":
                return context.getString(R.string.payment_visa);
            case "MAST":
                return context.getString(R.string.payment_mastercard);
            case "UBCA":
                return context.getString(R.string.payment_universal_bank_card);
            case "VIDE":
                return context.getString(R.string.payment_visa_debit);
            case "DICL":
                return context.getString(R.string.payment_diners_card_mc);
            case "DIDE":
                return context.getString(R.string.payment_diners_debit);
            case "AMEX":
                return context.getString(R.string.payment_american_express);
            case "ABNV":
                return context.getString(R.string.payment_aib_visa);
            case "CABL":
                return context.getString(R.string.payment_bankcard);
            case "BLUE":
                return context.getString(R.string.payment_blue);
            case "GIRO":
                return context.getString(R.string.payment_giropay);
            case "MAES":
                return context.getString(R.string.payment_maestro);
            case "PAYP":
                return context.getString(R.string.payment_paypal);
            case "CHEC":
                return context.getString(R.string.payment_check);
            case "CONN":
                return context.getString(R.string.payment_connect);
            case "ACCE":
                return context.getString(R.string.payment_access);
            // Both spellings map to the same label.
            case "JCB":
            case "JBC":
                return context.getString(R.string.payment_jcb);
            case "ABMA":
                return context.getString(R.string.payment_banca_mastercard);
            case "CABU":
                return context.getString(R.string.payment_banco_bradesco);
            case "EURO":
                return context.getString(R.string.payment_eurocard_mastercard);
            case "DELT":
                return context.getString(R.string.payment_delta_debit);
            case "VIEL":
                return context.getString(R.string.payment_visa_electron);
            case "SOLO":
                return context.getString(R.string.payment_solo_card);
            case "AIRP":
                return context.getString(R.string.payment_air_plus);
            case "ELCA":
                return context.getString(R.string.payment_elcard);
            case "ABVI":
                return context.getString(R.string.payment_bank_austria_visa);
            case "INAD":
                return context.getString(R.string.payment_invoice);
            case "ONLI":
                return context.getString(R.string.payment_online);
            case "DISC":
                return context.getString(R.string.payment_discount);
            case "ONDE":
                return context.getString(R.string.payment_online_debit_card);
            case "GIPA":
                return context.getString(R.string.payment_girogo);
            case "SWIT":
                return context.getString(R.string.payment_switch_card);
            case "INST":
                return context.getString(R.string.payment_installments);
            case "SOFO":
                return context.getString(R.string.payment_solo);
            case "LACA":
                return context.getString(R.string.payment_laser_card);
            case "UATP":
                return context.getString(R.string.payment_uatp);
            case "AACC":
                return context.getString(R.string.payment_acces_card);
            case "IDEA":
                return context.getString(R.string.payment_zalmebex);
            case "BCAN":
                return context.getString(R.string.payment_bank_card);
            case "MADE":
                return context.getString(R.string.payment_mastercard_deferred_debet_card);
            case "ONAC":
                return context.getString(R.string.payment_on_account);
            case "CASH":
                return context.getString(R.string.payment_cash);
            // Codes not listed here get an empty label rather than an exception.
            default:
                return "";
        }
    }

    @Override
    public int compareTo(Payment another) {
        // Orders by ascending popularity; equal popularity yields 0.
        return Integer.compare(this.popularity, another.popularity);
    }

}
