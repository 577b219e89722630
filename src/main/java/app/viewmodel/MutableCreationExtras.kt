package app.viewmodel

/**
 * A default [CreationExtras] implementation with methods for modifying the set of keys and values.
 * By default, this class is empty.
 *
 * @param initialExtras Map of values to initialize the object with.
 */
public class MutableCreationExtras : CreationExtras {
    /**
     * With no argument the instance starts from CreationExtras.Empty, so its map starts empty.
     */
    public constructor() : this(CreationExtras.Empty)
    public constructor(initialExtras: CreationExtras) {
        // The entries are copied into this map, so later puts here do not touch the source's map.
        map.putAll(initialExtras.map)
    }
}
