/*
 * Holds two text fragments as mutable, static Java fields, changeable anywhere.
 */
package yp.LK

object FcDCd {
    @JvmField var ZUua = ", cloth="
    @JvmField var tVfEr = ")"
}
