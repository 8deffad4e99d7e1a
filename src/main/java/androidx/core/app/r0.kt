package androidx.core.app

/**
 * App helper kept under this name by its callers: base of the tools' use cases (remove background,
 * anime style...). [a] holds the use case's input; A0 runs it.
 */
abstract class r0(@JvmField val a: Any?) {
    abstract suspend fun A0(): Any?
}
