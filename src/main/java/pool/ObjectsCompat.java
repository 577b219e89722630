package pool;

import android.os.Build;

import java.util.Arrays;

public final class ObjectsCompat {
    /**
     * Null-tolerant equality: two nulls are equal. Both branches compare the same way.
     */
    public static boolean objectsEqual(Object obj, Object obj2) {
        if (Build.VERSION.SDK_INT >= 19) {
            return ObjectsImpl.equalsImpl(obj, obj2);
        }
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    /**
     * A null array hashes to 0.
     */
    public static int hashObjects(Object... objArr) {
        if (Build.VERSION.SDK_INT >= 19) {
            return ObjectsImpl.hashImpl(objArr);
        }
        return Arrays.hashCode(objArr);
    }

    public static final class ObjectsImpl {
        public static boolean equalsImpl(Object obj, Object obj2) {
            return obj == obj2 || (obj != null && obj.equals(obj2));
        }

        public static int hashImpl(Object... objArr) {
            return Arrays.hashCode(objArr);
        }
    }
}
