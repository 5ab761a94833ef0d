/*
 * Saved state that carries a sparse array of int keys to parcelable values alongside the parent
 * state. The parcel holds the parent state, a count, the key array and the value array, and the
 * parcel constructor reads them back in that same order.
 */
package app.coordinator;

import parcel.ParcelableCreatorFactory;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseSavedState extends AbsSavedState {
   public static final Parcelable.Creator<SparseSavedState> CREATOR = new ParcelableCreatorFactory(1);
   public SparseArray sparseArray;

   public SparseSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      int count = parcel.readInt();
      // Sizing keys from the count matches the length that was written, which readIntArray
      // requires.
      int[] keys = new int[count];
      parcel.readIntArray(keys);
      Parcelable[] values = parcel.readParcelableArray(loader);
      this.sparseArray = new SparseArray(count);

      // Keys come back in the ascending order keyAt wrote them, so each append adds at the end.
      for(int index = 0; index < count; ++index) {
         this.sparseArray.append(keys[index], values[index]);
      }

   }

   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      SparseArray states = this.sparseArray;
      int size;
      // A null array is written as size 0 with empty arrays, and reading that back yields an empty
      // SparseArray rather than null.
      if(states != null) {
         size = states.size();
      } else {
         size = 0;
      }

      parcel.writeInt(size);
      int[] keys = new int[size];
      Parcelable[] values = new Parcelable[size];

      for(int index = 0; index < size; ++index) {
         keys[index] = this.sparseArray.keyAt(index);
         values[index] = (Parcelable)this.sparseArray.valueAt(index);
      }

      parcel.writeIntArray(keys);
      parcel.writeParcelableArray(values, flags);
   }

   public SparseSavedState(Parcelable superState) {
      super(superState);
   }
}
