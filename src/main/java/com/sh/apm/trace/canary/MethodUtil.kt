/*
 * Builds default attachBaseContext and onResume methods that AppStartTransform adds to a class
 * lacking them; each body only passes its arguments on and returns, giving the timing hooks a
 * method to be injected into.
 */
package com.sh.apm.trace.canary

import qd.c_2
import qd.f0_2
import qd.i_2
import qd.j_2
import qd.t_2
import qd.u

/**
 * Public, with ALOAD 0 and ALOAD 1 pushing the receiver and the Context argument for the
 * INVOKESPECIAL, then RETURN.
 */
fun c_2.getDefaultAttachBaseContext(): u {
    // access 1 = ACC_PUBLIC
    return u(1, "attachBaseContext", "(Landroid/content/Context;)V", null, null).apply {
        val codeBlockStart = i_2()
        codeBlockStart.a(f0_2(25, 0)) // ALOAD 0
        codeBlockStart.a(f0_2(25, 1)) // ALOAD 1
        codeBlockStart.a(
            t_2(
                183, // INVOKESPECIAL
                this@getDefaultAttachBaseContext.g,
                e,
                f,
                false
            )
        )
        codeBlockStart.a(j_2(177)) // RETURN
        t.c(codeBlockStart)
        v = 1
    }
}

/**
 * Like getDefaultAttachBaseContext, a default public onResume that only forwards to the
 * superclass version.
 */
fun c_2.getDefaultOnResume(): u {
    // access 1 = ACC_PUBLIC
    return u(1, "onResume", "()V", null, null).apply {
        val codeBlockStart = i_2()
        codeBlockStart.a(f0_2(25, 0)) // ALOAD 0
        // Only ALOAD 0 comes before this call because ()V takes no arguments.
        codeBlockStart.a(
            t_2(
                183, // INVOKESPECIAL
                this@getDefaultOnResume.g,
                e,
                f,
                false
            )
        )
        codeBlockStart.a(j_2(177)) // RETURN
        t.c(codeBlockStart)
        v = 1
    }
}
