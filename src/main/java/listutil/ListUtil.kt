package listutil

/** The last element of [list], or null when it is empty. */
fun <T> peekLast(list: List<T>): T? = list.lastOrNull()
