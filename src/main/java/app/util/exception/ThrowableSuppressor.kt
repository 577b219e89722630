/*
 * Attaches a suppressed exception to a cause through reflection, looking up Throwable's
 * addSuppressed once, when the nested holder's companion first loads. If no such method is found,
 * addSuppressed does nothing.
 */
package app.util.exception

import java.lang.reflect.Method

internal open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = AddSuppressedMethod.addSuppressedMethod
        if (method != null) {
            // Errors thrown by addSuppressed itself, such as passing the cause as its own
            // suppressed exception, arrive wrapped in InvocationTargetException.
            method.invoke(cause, exception)
        }
    }

    private class AddSuppressedMethod {
        companion object {
            val addSuppressedMethod: Method?

            init {
                val methods: Array<Method> = Throwable::class.java.methods
                val throwableClass = Throwable::class.java
                var found: Method? = null
                for (method in methods) {
                    if ("addSuppressed" == method.name) {
                        val parameters = method.parameterTypes
                        // Only the overload taking exactly one Throwable is accepted.
                        if (parameters.size != 1 || parameters[0] != throwableClass) {
                            continue
                        }
                        found = method
                        break
                    }
                }
                addSuppressedMethod = found
                for (method in methods) {
                    if ("getSuppressed" == method.name) {
                        break
                    }
                }
            }
        }
    }
}
