/*
 * Keeps a pool of text constants in one singleton, each a public mutable string field that other
 * code reads directly. No logic runs here; any field may be reassigned at any time, and every
 * later read then sees the new value.
 */
package com.iab.omid.library.inmobi.a.un

object jomxXOrJZH {
    @JvmField var AownnDyhZD = "x"

    /**
     * Kotlin escapes leave two backslash characters at runtime; used as a regex, that matches one
     * literal backslash.
     */
    @JvmField var BAmNoiCb = "\\\\"

    @JvmField var BnDu = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var CRhfVGdCUyZesn = "substring(...)"

    @JvmField var HfPRAAQ = "."

    /**
     * Same text as the field above, but it is a separate field, so reassigning one leaves the
     * other as it is.
     */
    @JvmField var IASMbXidinQ = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var IezIYtZXqFj = "http"

    @JvmField var JQxSWJZeKrbQ = "ReplaceWith"

    @JvmField var LdkiVP = "bitField0_"

    @JvmField var LprFU = ", position="

    @JvmField var LtXhyqR = "List"

    @JvmField var NYbINu = "Failed to load waterfall banner ad from Liftoff Monetize. Missing or invalid App ID configured for this ad source instance in the AdMob or Ad Manager UI."

    @JvmField var PQOeXb = "stopTrackingForVisibility"

    @JvmField var PunwlsCjeBj = "Techno"

    @JvmField var QCto = "proxy == null"

    @JvmField var QsGGdWqOtVibhsG = "Found hermetic configuration for identityToolkit URL: "

    @JvmField var QxmvTgEoCB = "fullscreen"

    @JvmField var UlGWYcdyxbubzp = "ab_id"

    @JvmField var XPj = "android.app"

    @JvmField var XQSWBmQNJHR = "video_play"

    @JvmField var XxwvFTWK = ","

    @JvmField var YUsXSBBRSJDz = "MODAL"

    @JvmField var ZvmYLeZr = "config"

    @JvmField var bqebbfSaazl = "mixins_"

    @JvmField var dUFrsmoE = "(this as java.lang.String).toLowerCase(locale)"

    @JvmField var dmGMDqsQMnxBzBv = "userdebug"

    @JvmField var fOhBNJGOzhvTp = "embeded_ad"

    @JvmField var fhKTYYdxDzIl = "date"

    @JvmField var gIVCWugKmsmQ = "TAG"

    @JvmField var iAjA = "SDK encountered an unexpected error injecting JavaScript in the Ad container; "

    /**
     * Escaped dollar signs keep this text literal instead of making it a string template.
     */
    @JvmField var jTWkvjxd = "\$this\$viewModel"

    @JvmField var kHtFJzvJCAMK = ", end: "

    @JvmField var oylWNKPYe = "create"

    @JvmField var pUwf = "TYPE_UINT64"

    @JvmField var sHyDYuGHQbhrzZ = "fromJson(...)"

    @JvmField var srhUGV = "BETA"

    @JvmField var tqEDCHmYh = "fb_neighborhood"

    /**
     * As a regex this matches a brace pair and captures what is inside it: in "a{bc}d" the group
     * is "bc".
     */
    @JvmField var ughwfCdCD = "\\{([^}]*)\\}"

    @JvmField var vGL = "ALWAYS"

    @JvmField var wach = "Class "

    @JvmField var xnsJhLSrObsN = "zzd"

    @JvmField var xyRHlUdSTHF = " "

    @JvmField var yqDygNuYsIpeo = "/getOobConfirmationCode"

    @JvmField var ytKoVSX = "upload_video_at"
}
