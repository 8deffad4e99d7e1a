/*
 * Collects unrelated text constants in one singleton object whose fields Java sees as public
 * static strings. The values include header names, MIME types, permission names and message
 * pieces. Each field is a var, so code anywhere can replace a value, and every later read returns
 * the replacement.
 */
package com.mbridge.msdk.video.dynview.h.bVy

object XNscBrNRha {
    @JvmField var AQLBndDR = "mbridge_native_ec_layout"

    @JvmField var AjMkvRs = "ContentFetchThread: paused, pause = true"

    @JvmField var BdyzpCi = ""

    @JvmField var BwZCPvlrkYBl = "com.google.android.gms.auth.api.phone.internal.IOngoingSmsRequestCallback"

    /**
     * Same closing parenthesis as vLQ below; the two are independent fields that start with equal
     * values.
     */
    @JvmField var CnYbTBSchiloP = ")"

    @JvmField var EGJrPNvZrk = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var ErZio = "video/mp42"

    @JvmField var FENn = "Attempt to register non-equal serializer for already existing object of type: "

    @JvmField var HflwSLnBGLV = "name"

    /**
     * A comparison operator padded with spaces, for building messages such as "a < b".
     */
    @JvmField var IxRIvnVHQlPh = " < "

    /**
     * Standard HTTP header name.
     */
    @JvmField var OgwKkIxizGRioFu = "User-Agent"

    @JvmField var RqhWAhMY = "Any"

    /**
     * Error message prefix whose trailing space separates it from the value appended after it, as
     * in "byteCount < 0: -1".
     */
    @JvmField var TAYbEpP = "byteCount < 0: "

    @JvmField var TuecVsK = "xMidYMax"

    @JvmField var UGgrfhFmccvru = "registerForActivityResult(...)"

    @JvmField var UlgpS = "DM_STALE_SYNC_REQUIRED"

    @JvmField var VkgVzyNVyp = "trigger_event_name"

    @JvmField var VqadAOrQl = "url"

    @JvmField var YeyopJfWoaMj = "window"

    @JvmField var ZTttYTruobcm = "package"

    @JvmField var ZrtMm = "input"

    @JvmField var cJZ = "layout"

    @JvmField var dmXHQEAFli = "Invalid google_app_id. Firebase Analytics disabled. See https://goo.gl/NAOOOI. provided id"

    @JvmField var eBkhOWtIJQmID = "parcel"

    @JvmField var eiCaQ = "/Unit"

    @JvmField var fQDRKXWTcXYhlyn = "getContributedFunctions"

    @JvmField var hHqjTHffjjwliJH = "stored_info"

    /**
     * Opening of text in the form a data class toString uses; with a value appended it reads
     * "Image(imageId=7".
     */
    @JvmField var iceUFOSIi = "Image(imageId="

    @JvmField var ivjUoj = "set_timestamp"

    @JvmField var kYXGgSb = "AD_INSPECTOR_INTERNAL_ERROR"

    @JvmField var kjSjYwICQlwN = "androidx.compose.ui.semantics.id"

    @JvmField var mvtebTjP = "null cannot be cast to non-null type org.jetbrains.kotlin.descriptors.impl.TypeAliasConstructorDescriptorImpl"

    @JvmField var oCY = "The AdColonyZone API is not available while AdColony is disabled."

    @JvmField var osaIIT = ", start="

    @JvmField var sgjcgTMVEExDb = "OperateViews"

    @JvmField var tPLtanExHr = "Invalid hexString "

    @JvmField var uSslfLWO = "handleHostMapping, target: "

    @JvmField var ukEb = "UnifiedIdNetworkCallRequested"

    @JvmField var vLQ = ")"

    @JvmField var vUBs = "displayName"

    /**
     * Android permission name string.
     */
    @JvmField var xQFd = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"

    @JvmField var xWFIF = "didSignalVideoCompleted"

    @JvmField var yAMgr = "initMediaPlayer: "

    @JvmField var zLCcRxXPmD = "handleInvocation"
}
