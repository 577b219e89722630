/*
 * Null-safe equality and array-based hashing of several values. On KitKat and later the calls go
 * through the nested ObjectsImpl, and below it the same expressions run inline, so results match
 * on every API level.
 */
package pool;

import android.os.Build;

import java.util.Arrays;

public final class ObjectsCompat {
    public static boolean objectsEqual(Object a, Object b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ObjectsImpl.equalsImpl(a, b);
        }
        // Two nulls are equal, and a null first argument never reaches equals.
        return a == b || (a != null && a.equals(b));
    }

    public static int hashObjects(Object... values) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ObjectsImpl.hashImpl(values);
        }
        return Arrays.hashCode(values);
    }

    public static final class ObjectsImpl {
        public static boolean equalsImpl(Object a, Object b) {
            return a == b || (a != null && a.equals(b));
        }

        public static int hashImpl(Object... values) {
            return Arrays.hashCode(values);
        }
    }
}
