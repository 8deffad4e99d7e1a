/*
 * Gathers text constants in a singleton whose fields JvmField turns into public static fields, so
 * Java callers read them without getters. The strings serve as keys, MIME types, log fragments and
 * messages. Because they are var fields they can be overwritten, and each read returns whatever
 * was stored last.
 */
package com.mbridge.msdk.playercommon.exoplayer2.upstream.crypto.xaR

object MmKkxlzFO {
    @JvmField var AfPxnclGxDqq = "index"

    @JvmField var BoABdAacmaZ = "load_success_and_no_ad"

    @JvmField var EnchTj = "refresh"

    @JvmField var GPywqMIGTkSumuC = "scaleX:"

    @JvmField var HVetvx = "AdRequest cannot be null."

    @JvmField var IRbPuDpFJDRgBA = "ARRAY"

    @JvmField var JhiX = "audio/eac3"

    /**
     * Percent-encoded form of two dots, which URL decoding turns back into "..".
     */
    @JvmField var JqBwfeHU = "%2e%2e"

    @JvmField var KVCMIQKwjgcv = "AdVerifications"

    @JvmField var LKEbEvfctLKWN = "dyview"

    @JvmField var LmEra = "051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00"

    @JvmField var LznjmqqysIn = "null cannot be cast to non-null type java.lang.String"

    @JvmField var MWo = "SameTools"

    @JvmField var NPLLFBiabm = "application/cea-608"

    @JvmField var SfAEraJRFBbMle = "onUserInteraction"

    @JvmField var TVLCV = ""

    @JvmField var TrcXuq = "mAdded="

    @JvmField var VpYffpHzZr = "app_start_time"

    @JvmField var WdYrEJMAz = "url"

    @JvmField var ZHgEKWrh = "MIX 3"

    @JvmField var asEhayAmZjCBr = "KEY_FROM_ONBOARDING"

    /**
     * Same text as similar fields in the sibling objects; each copy is independent of the others.
     */
    @JvmField var bAtKzho = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var bIF = "AssetDownloaded"

    @JvmField var cmEBJ = "SDK encountered unexpected error in handling open() request from creative "

    @JvmField var eLQgMptGmr = "Failed to read list of signers"

    @JvmField var fxjllw = "close"

    @JvmField var gpruPIFTZvyXI = "projection"

    @JvmField var mZnby = "mobile"

    @JvmField var mfqczpDO = "_ad"

    /**
     * Spaces at both ends let it sit between two concatenated values, so "id" + this + "k1" gives
     * "id with loadkey k1".
     */
    @JvmField var pErkKW = " with loadkey "

    @JvmField var pXwUxaodXzMf = "tpVersion"

    /**
     * Standard TLS cipher suite name.
     */
    @JvmField var qCNz = "TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA"

    @JvmField var qPLBMPPM = "text"

    @JvmField var sPYZCmcvSJKCxm = "c"

    @JvmField var tGrxu = "http"

    @JvmField var tMHx = "IDErrorUtil"

    @JvmField var vWZfKhYAy = "Throwable"

    @JvmField var wRwKEVu = "gads:video_stream_cache:connect_timeout_millis"

    /**
     * A single colon that can serve as a separator when text is joined or split.
     */
    @JvmField var wcp = ":"

    @JvmField var xJib = "Failed to open URL SDK encountered unexpected error"

    @JvmField var xZiepYry = "MBridgeBaseView videoResolution:"

    @JvmField var zDCbPjCs = "MediaFiles"

    @JvmField var zYmNMracBUhceG = "operativeEventRepository"
}
