package stacks

import java.util.Stack

/** Stack helpers of the edit histories. */
object StackUtils {
    /** The top of [stack], or null when it is empty. */
    @JvmStatic
    fun <T> peekOrNull(stack: Stack<T>): T? = if (stack.isEmpty()) null else stack.peek()
}
