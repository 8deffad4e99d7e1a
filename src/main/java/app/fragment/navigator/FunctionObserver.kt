/*
 * Adapts a function to an Observer: onChanged passes each value to function, and equality and
 * hashing depend only on that function.
 */
package app.fragment.navigator

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import ixvelio.app.remove.screen.selective.SelectiveActionHandler

/**
 * Any kind but 0 requires function to be a SelectiveActionHandler, or the cast in onChanged throws
 * ClassCastException.
 */
class FunctionObserver( @JvmField val kind : Int, @JvmField val function: Function1<Any?, Unit> ) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> function.invoke(t)
            else -> (function as SelectiveActionHandler).invoke(t)
        }
    }

    override fun getFunctionDelegate(): Function<*>
        = when (kind) {
            else -> function
        }


    /**
     * Both branches agree, so wrappers of equal functions are equal whatever their kind.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 ->{
                if ((other !is Observer<*>) || (other !is FunctionAdapter)) false
                else function == other.functionDelegate
            }
            else -> {
                other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
            }
        }
    }

    override fun hashCode(): Int {
        return when(kind) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
