/*
 * A writable float property: set unboxes the Float and hands it to setValue, so a null value
 * throws NullPointerException during unboxing.
 */
package app.property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FloatProperty<T> extends Property<T, Float> {

    @SuppressWarnings("PropertyName")
    public FloatProperty(String name) {
        super(name);
    }

    public abstract void setValue(@NonNull T object, float value);

    @Override
    final public void set(@NonNull T object, @Nullable Float value) {
        setValue(object, value);
    }
}
