/*
 * Holds one mutable static string; later reads see any reassignment.
 */
package com.vungle.mediation.constants

object ZblgobtCwQ {
    @JvmField var XdZHlCC = "onHandleImagesSuccess"
}
