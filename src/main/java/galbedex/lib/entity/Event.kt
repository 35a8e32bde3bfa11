/*
 * Wraps a value so that getContentIfNotHandled returns it once and null afterwards, while
 * peekContent always returns it.
 */
package galbedex.lib.entity

/** A one-shot value for LiveData: its content is handed out once. */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peekContent(): T = content
}
