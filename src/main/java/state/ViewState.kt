package state

import android.os.Parcelable

/** The saved state of a view's store, parcelled with the view's instance state. */
interface ViewState : Parcelable
