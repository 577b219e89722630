/*
 * Base class for named accessors. Subclasses must read a value from an object and can make it
 * writable by overriding set, whose default throws UnsupportedOperationException naming the
 * property.
 */
package app.property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Property<T, V> {

    @NonNull
    public final String name;

    public Property(@NonNull String name) {
        this.name = name;
    }

    abstract public V get(@NonNull T object);

    public void set(@NonNull T object, @Nullable V value) {
        throw new UnsupportedOperationException("Property " + name + " is read-only");
    }
}
