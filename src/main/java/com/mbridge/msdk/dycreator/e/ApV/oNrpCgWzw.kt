/*
 * Holds one shared string, ", type=", as a reassignable static field.
 */
package com.mbridge.msdk.dycreator.e.ApV

object oNrpCgWzw {
    @JvmField var rPrTRGFa = ", type="
}
