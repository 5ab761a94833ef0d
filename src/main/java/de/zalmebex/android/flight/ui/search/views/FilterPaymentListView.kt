/*
 * Specializes FilterListView for payment filters by overriding localizeName, which maps known
 * payment codes to localized string resources. Titles still go through the inherited
 * localizeTitle, which returns them unchanged. List filling, padding and the tri-state checkbox
 * all come from the parent class unchanged.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import de.zalmebex.android.flight.R

class FilterPaymentListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : FilterListView(context, attrs) {

    /**
     * Replaces the parent hook, which returns the name as given; this version returns a resource
     * string whenever the code is one it knows.
     */
    override fun localizeName(context: Context, originalName: String): String {
        // Matching is exact, case-sensitive string equality on the whole code, and the two codes
        // "JBC" and "JCB" share one label. A code that is not listed falls through to else and is
        // shown as received, so an unknown payment type still appears in the list rather than
        // being dropped. Each label is read through the context passed in, not through this view's
        // own context.
        return when (originalName) {
            "AACC" -> context.getString(R.string.mobile_fd_label_filter_airplus_accenture_account)
            "ABMA" -> context.getString(R.string.mobile_fd_label_filter_airplus_bma_account)
            "ABNV" -> context.getString(R.string.mobile_fd_label_filter_airplus_bnv_account)
            "ABVI" -> context.getString(R.string.mobile_fd_label_filter_airplus_bremen_account)
            "ACCE" -> context.getString(R.string.mobile_fd_label_filter_airplus_account)
            "AIRP" -> context.getString(R.string.mobile_fd_label_filter_pay_at_airport)
            "AMEX" -> context.getString(R.string.mobile_fd_label_filter_american_express)
            "BCAN" -> context.getString(R.string.mobile_fd_label_filter_diners_club)
            "BLUE" -> context.getString(R.string.mobile_fd_label_filter_billing)
            "CASH" -> context.getString(R.string.mobile_fd_label_filter_cash)
            "JBC", "JCB" -> context.getString(R.string.mobile_fd_label_filter_jcb)
            "LACA" -> context.getString(R.string.mobile_fd_label_filter_laser)
            "CABL" -> context.getString(R.string.mobile_fd_label_filter_cabl)
            "CABU" -> context.getString(R.string.mobile_fd_label_filter_burgan_bank_account)
            "CHEC" -> context.getString(R.string.mobile_fd_label_filter_check)
            "CONN" -> context.getString(R.string.mobile_fd_label_filter_credit_or_charge_card)
            "DELT" -> context.getString(R.string.mobile_fd_label_filter_delta_card)
            "DICL" -> context.getString(R.string.mobile_fd_label_filter_dicl)
            "DIDE" -> context.getString(R.string.mobile_fd_label_filter_debit)
            "DISC" -> context.getString(R.string.mobile_fd_label_filter_discover)
            "ELCA" -> context.getString(R.string.mobile_fd_label_filter_electron)
            "EURO" -> context.getString(R.string.mobile_fd_label_filter_euro)
            "GIPA" -> context.getString(R.string.mobile_fd_label_filter_giropay)
            "GIRO" -> context.getString(R.string.mobile_fd_label_filter_giro)
            "IDEA" -> context.getString(R.string.mobile_fd_label_filter_idea)
            "INAD" -> context.getString(R.string.mobile_fd_label_filter_in_advance)
            "INST" -> context.getString(R.string.mobile_fd_label_filter_installment)
            "MADE" -> context.getString(R.string.mobile_fd_label_filter_maestro)
            "MAES" -> context.getString(R.string.mobile_fd_label_filter_intl_bank_transfer)
            "MAST" -> context.getString(R.string.mobile_fd_label_filter_mastercard)
            "ONAC" -> context.getString(R.string.mobile_fd_label_filter_online_account)
            "ONDE" -> context.getString(R.string.mobile_fd_label_filter_onde)
            "ONLI" -> context.getString(R.string.mobile_fd_label_filter_online_check)
            "PAYP" -> context.getString(R.string.mobile_fd_label_filter_pay_pal)
            "SOFO" -> context.getString(R.string.mobile_fd_label_filter_sofortueberweisung)
            "SOLO" -> context.getString(R.string.mobile_fd_label_filter_solo)
            "SWIT" -> context.getString(R.string.mobile_fd_label_filter_switch)
            "UATP" -> context.getString(R.string.mobile_fd_label_filter_UATP)
            "UBCA" -> context.getString(R.string.mobile_fd_label_filter_unionpay_unionpay_chinacard)
            "VIDE" -> context.getString(R.string.mobile_fd_label_filter_vide)
            "VIEL" -> context.getString(R.string.mobile_fd_label_filter_visa_electron)
            "VISA" -> context.getString(R.string.mobile_fd_label_filter_visa)
            else -> originalName
        }
    }
}
