/*
 * Forwards each accepted value to listener, which must be set first or accept throws
 * NullPointerException.
 */
package callbacks

import androidx.core.util.Consumer

class DelegatingListener<T> : Consumer<T> {
    @JvmField
    var listener: Consumer<T>? = null

    override fun accept(value: T) {
        val current = listener ?: throw NullPointerException("Listener is not set.")
        current.accept(value)
    }
}
