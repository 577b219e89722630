/*
 * One container with three layouts chosen by storageType. Type 1 keeps a growable int list, type 2
 * reads an encoded byte sequence starting at a given offset, and any other value keeps a bounded
 * Object stack used as a pool. Pool code calls acquire and release, int code calls appendInt and
 * getInt, and toString renders types 1 and 2. Calling a method that belongs to another layout
 * fails with ClassCastException. The no-argument constructor makes an int list with initial
 * capacity 10.
 */
package pool;

public class SimplePool<T> implements ObjectPool<T> {
    public int storageType;
    public Object storage;
    /**
     * Count of stored items in the int and pool layouts. In layout 2 it is instead the offset of
     * the length byte.
     */
    public int index;

    public SimplePool() {
        this(10, 1);
    }

    public SimplePool(int maxSize, int storageType) {
        this.storageType = storageType;
        // Only the pool layout rejects a non-positive size. An int list may start empty because
        // appendInt grows it.
        if (storageType == 1) {
            this.storage = new int[maxSize];
        } else if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        } else {
            this.storage = new Object[maxSize];
        }
    }

    public SimplePool(byte[] compressed, int length) {
        this.storageType = 2;
        this.storage = compressed;
        this.index = length;
    }

    @Override // pool.ObjectPool
    public T acquire() {
        int position;
        T result = null;
        // Last in, first out. An empty pool returns null, and the vacated slot is cleared so the
        // pool no longer references the item.
        if (this.index > 0) {
            position = this.index - 1;
            Object[] storageArray = (Object[]) this.storage;
            T item = (T) storageArray[position];
            storageArray[position] = null;
            this.index--;
            result = item;
        }
        return result;
    }

    @Override // pool.ObjectPool
    public boolean release(T instance) {
        boolean hasElement = false;
        int index = 0;
        // Duplicates are detected by identity over the occupied slots, not by equals.
        while (true) {
            if (index >= this.index) {
                break;
            } else if (((Object[]) this.storage)[index] != instance) {
                index++;
            } else {
                hasElement = true;
                break;
            }
        }
        if (hasElement) {
            throw new IllegalStateException("Already in the pool!");
        }
        // A full pool drops the instance and reports false.
        if (this.index < ((Object[]) this.storage).length) {
            ((Object[]) this.storage)[this.index] = instance;
            this.index++;
            return true;
        }
        return false;
    }

    public final void appendInt(int value) {
        int currentCapacity = ((int[]) this.storage).length;
        if (this.index == currentCapacity) {
            // Growth example: a full capacity of 10 becomes (10 + 16) * 3 / 2 = 39, and capacity 0
            // becomes 24.
            int[] newArray = new int[((currentCapacity + 16) * 3) / 2];
            System.arraycopy(this.storage, 0, newArray, 0, this.index);
            this.storage = newArray;
        }
        ((int[]) this.storage)[this.index] = value;
        this.index++;
    }

    public final int getInt(int index) {
        // Bounds are checked against the count, so unused capacity is never readable.
        if (this.index <= index) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return ((int[]) this.storage)[index];
    }

    @Override
    public final String toString() {
        switch (this.storageType) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                for (int i = 0; i < this.index; i++) {
                    if (i > 0) {
                        sb.append(", ");
                    }
                    sb.append(((int[]) this.storage)[i]);
                }
                sb.append(']');
                return sb.toString();
            case 2:
                // The byte at index holds the pair count, followed by pairs of kind and argument.
                // Starting at index, the bytes 2, 0, 0, 3, 5 render as "[5;".
                int count = ((byte[]) this.storage)[this.index];
                StringBuilder sb2 = new StringBuilder(count * 2);
                for (int i2 = 0; i2 < count; i2++) {
                    int stackOffset = this.index + (i2 * 2);
                    byte[] bytes = (byte[]) this.storage;
                    switch (bytes[stackOffset + 1]) {
                        case 0:
                            sb2.append('[');
                            break;
                        case 1:
                            sb2.append('.');
                            break;
                        case 2:
                            sb2.append('*');
                            break;
                        case 3:
                            sb2.append((int) bytes[stackOffset + 2]);
                            sb2.append(';');
                            break;
                        default:
                            // Any kind code other than 0 to 3 is treated as corrupt input.
                            throw new AssertionError();
                    }
                }
                return sb2.toString();
            default:
                return super.toString();
        }
    }
}
