/*
 * Bounded object pool using the Object-array layout of SimplePool. Acquire and release each run
 * under one private lock, so concurrent callers cannot interleave their updates to index and
 * storage.
 */
package pool;

public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object lock;

    public SynchronizedPool(int maxSize) {
        super(maxSize, 0);
        this.lock = new Object();
    }

    @Override // pool.SimplePool
    public final T acquire() {
        T acquire;
        synchronized (this.lock) {
            acquire = super.acquire();
        }
        return acquire;
    }

    @Override // pool.SimplePool
    public final boolean release(T instance) {
        boolean release;
        synchronized (this.lock) {
            release = super.release(instance);
        }
        return release;
    }
}
