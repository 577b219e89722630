package pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The object pool's rules: last released is first reused, a full pool refuses, no double release. */
public class SimplePoolTest {

    @Test
    public void reusesTheLastReleasedAndRefusesWhenFull() {
        SimplePool<Object> pool = new SimplePool<>(2, 0);
        Object a = new Object();
        Object b = new Object();
        assertNull(pool.acquire());
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        assertFalse(pool.release(new Object()));
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test(expected = IllegalStateException.class)
    public void releasingAnInstanceTwiceThrows() {
        SimplePool<Object> pool = new SimplePool<>(2, 0);
        Object a = new Object();
        pool.release(a);
        pool.release(a);
    }
}
