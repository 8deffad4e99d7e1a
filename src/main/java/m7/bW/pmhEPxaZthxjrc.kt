/*
 * Holds one shared string that any caller can read or replace.
 */
package m7.bW

object pmhEPxaZthxjrc {
    @JvmField var xTkTYMiU = "#377AFB"
}
