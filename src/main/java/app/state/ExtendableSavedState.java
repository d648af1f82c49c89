/*
 * Saved view state that carries, alongside the superclass state, a map from string keys to
 * Bundles. The parcel layout is: superclass state, entry count, key array, then Bundle array. The
 * constructor reads these in exactly the order writeToParcel writes them, and CREATOR rebuilds
 * instances from a parcel.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(final Parcel parcel, final ClassLoader loader) {
        super(parcel, loader);
        // The count comes first because readStringArray and readTypedArray fill arrays that must
        // already have the written length.
        final int size = parcel.readInt();
        final String[] keys = new String[size];
        parcel.readStringArray(keys);
        final Bundle[] values = new Bundle[size];
        parcel.readTypedArray(values, Bundle.CREATOR);
        states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            // A repeated key would keep only its last Bundle.
            states.put(keys[i], values[i]);
        }
    }

    @Override
    public final String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + states +
                "}";
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        final int size = states.size();
        parcel.writeInt(size);
        final String[] keys = new String[size];
        final Bundle[] values = new Bundle[size];
        for (int i = 0; i < size; i++) {
            // Filling both arrays by the same index keeps keys[i] paired with values[i] across the
            // parcel.
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(values, 0);
    }

    /**
     * A ClassLoaderCreator lets the loader reach AbsSavedState. The one-argument path passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator() {
                @Override
                public final Object createFromParcel(final Parcel parcel) {
                    return new ExtendableSavedState(parcel, null);
                }

                @Override
                public final Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
                    return new ExtendableSavedState(parcel, classLoader);
                }

                @Override
                public final Object[] newArray(final int size) {
                    return new ExtendableSavedState[size];
                }
            };
}
