package app.state

import android.os.Parcelable

/** The saved content of a view's state holder, kept across a configuration change. */
interface SavedState : Parcelable
