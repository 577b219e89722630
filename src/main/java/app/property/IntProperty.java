/*
 * A writable int property: set ignores the target object and forwards the unboxed value to
 * setValue, so a null value throws NullPointerException.
 */
package app.property;

import androidx.annotation.NonNull;

public abstract class IntProperty<T> extends Property<T, Integer> {

    @SuppressWarnings("PropertyName")
    public IntProperty(@NonNull String name) {
        super(name);
    }

    public abstract void setValue(int value);

    @Override
    public final void set(Object object, Integer value) {
        setValue(value);
    }
}
