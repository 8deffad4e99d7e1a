/*
 * Supplies a singleton of named string constants, each a public mutable field that Java sees as a
 * static field. The object has no methods and no state beyond these fields, which are read in
 * place wherever their values are needed.
 */
package com.mbridge.msdk.thrid.okhttp.internal.SB

object jvim {
    @JvmField var AKBcqyFk = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var EIZWwAevwo = "Failed requirement."

    @JvmField var GFuxN = "out_of_quota_policy"

    @JvmField var GKgfXPVTePy = ""

    @JvmField var HeDRSEyrmIFtImS = "Index:"

    @JvmField var IvUrbofP = "zzo"

    @JvmField var JXPxJQd = "mbridge_full_tv_install"

    /**
     * The leading space and trailing equals sign shape a label for concatenation, so " hex=" +
     * "0a" reads " hex=0a".
     */
    @JvmField var MYEZUF = " hex="

    @JvmField var NjsXRcPpEbNHeuX = "band_width"

    @JvmField var OwXB = "sign"

    @JvmField var PNL = "backgroundHexColor_"

    @JvmField var PNfM = "accessibility"

    @JvmField var PpWckzW = "service"

    @JvmField var PqlRDQZ = "typeParameterConstructors"

    @JvmField var RaOwQTyWX = "REPLACE_IMAGE"

    @JvmField var TUqdv = "errorCode"

    @JvmField var UIaDPJJMyXNT = "UMTS"

    /**
     * Spaces on both sides let a message and a path be joined around it, for example "x at path
     * y".
     */
    @JvmField var UePOTdWjGKn = " at path "

    @JvmField var YDKMGhkS = "events"

    @JvmField var YuVbBQYsa = "mbridge_splash_native_template_h_v1.xml"

    /**
     * Standard charset name accepted by java.nio.charset.Charset.forName.
     */
    @JvmField var ZuRFQKRSbDH = "ISO-8859-1"

    @JvmField var aFBf = "Is not check big template download status"

    @JvmField var aiwvbwDwcrVmkoI = "gads:null_key_bundle_to_json:enabled"

    @JvmField var ayiOHIihQqdCNr = "campaign_success"

    @JvmField var brkPsFEBcXTV = "Argument must not be null"

    @JvmField var clXWD = "getContext(...)"

    @JvmField var dZZ = "VideoClicks"

    @JvmField var fBnvgQZHBDK = "TOP_DOWN"

    @JvmField var fgR = "In processInMobiNativeBrowserScheme"

    @JvmField var fguev = "audio/x-wav"

    @JvmField var gPM = "span"

    @JvmField var gmgnuuP = "Entry"

    @JvmField var hBspd = "H60"

    @JvmField var hRdrFhHXjPpO = "request"

    @JvmField var jnvEfpprFTDP = "_ev"

    @JvmField var lduLa = "QUARTILE_EVENT"

    @JvmField var ldvOzH = "application/ttml+xml"

    /**
     * Holds the digit one as text rather than as an Int.
     */
    @JvmField var mSZGEp = "1"

    @JvmField var mwUKpW = "JS_THIRD_PARTY_APP_PACKAGE_NAME_NOT_ALLOWED"

    @JvmField var nbJwdSEpiQpGn = "ridCount"

    @JvmField var tEEXD = "ad_tracking"

    @JvmField var uYDTNk = "data: "

    @JvmField var wIXPATNOcdHBM = "sessionRepository"

    @JvmField var worqJYWzIcMh = ", textSize="

    @JvmField var yTflC = "Cannot decode gif byte array"

    @JvmField var ykBlG = "split-line"

    /**
     * A single space, the same text as the separator fields in the sibling objects.
     */
    @JvmField var zkU = " "
}
