package androidx.core.app

/**
 * A picked item's processing task (remove background, style transfer): [a] is the item it works
 * on; [A0] runs the processing and returns its result.
 */
abstract class r0(@JvmField val a: Any?) {
    abstract suspend fun A0(): Any?
}
