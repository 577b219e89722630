/*
 * Contract for a pool that hands out instances and takes them back.
 */
package pool;

public interface ObjectPool<T> {
    T acquire();

    boolean release(T instance);
}
