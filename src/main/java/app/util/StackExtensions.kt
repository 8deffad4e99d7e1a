package app.util

import java.util.Stack

/** The top entry, or null when the stack is empty. */
fun <T> Stack<T>.peekOrNull(): T? = if (isEmpty()) null else peek()
