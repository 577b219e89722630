/*
 * Completes the given future with a value; a future that is already completed stays unchanged.
 */
package com.sh.apm.kotlinx;

import java.util.concurrent.CompletableFuture;

public final class CompletableFutureUtil {

    public static void completeFuture(CompletableFuture $this, Object value) {
        $this.complete(value);
    }

}
