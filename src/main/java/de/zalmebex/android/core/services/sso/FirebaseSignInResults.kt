/*
 * Carries an email and a token between Android components through a Parcel. writeToParcel writes
 * the two strings in a fixed order, and the nested Creator reads them back in that same order.
 */
package de.zalmebex.android.core.services.sso

import android.os.Parcel
import android.os.Parcelable

data class FirebaseSignInResults(
        var email: String,
        var firebaseToken: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(firebaseToken)
    }

    class Creator : Parcelable.Creator<FirebaseSignInResults> {
        override fun createFromParcel(parcel: Parcel): FirebaseSignInResults {
            // Reads must follow the write order (email, then token); a null string read here
            // throws.
            return FirebaseSignInResults(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FirebaseSignInResults?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FirebaseSignInResults> = Creator()
    }

}
