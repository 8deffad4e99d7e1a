/*
 * Holds one reassignable string, reachable from Java as a static field.
 */
package a.Mwnn

object VugOYxnsPovfgl {
    @JvmField var ksXnVHYbqW = "remove_wire"
}
