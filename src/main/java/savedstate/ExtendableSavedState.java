/*
 * Saved view state that carries, beside the chained parent state, a map from string keys to
 * Bundles, and sends both through a Parcel. writeToParcel writes the parent state, the entry
 * count, a key array and then a Bundle array in matching index order. The Parcel constructor reads
 * them back in that same order and rebuilds the map. CREATOR lets the platform recreate instances
 * and passes a null loader when it is given none.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.j_2;

import state.ChainedSavedState;

public final class ExtendableSavedState extends ChainedSavedState {

    public final j_2<String, Bundle> states;

    public ExtendableSavedState(Parcelable parcel) {
        super(parcel);
        this.states = new j_2<>();
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + states + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        int size = this.states.size();
        out.writeInt(size);
        // Key i and bundle i come from the same map index, so each pairing survives the round
        // trip.
        String[] states = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int i = 0; i < size; i++) {
            states[i] = this.states.keyAt(i);
            bundles[i] = this.states.valueAt(i);
        }
        out.writeStringArray(states);
        out.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Reads must mirror the write order exactly: count, then keys, then bundles. The arrays
        // are presized to the count because readStringArray and readTypedArray fill existing
        // arrays.
        int size = in.readInt();
        String[] states = new String[size];
        in.readStringArray(states);
        Bundle[] bundles = new Bundle[size];
        in.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new j_2<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(states[i], bundles[i]);
        }
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public final Object createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }
        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
        @Override
        public final Object createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }
    };
}
