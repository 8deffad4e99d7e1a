/*
 * Holds a fixed set of text values (map keys, tags, error messages and short tokens) in one shared
 * object, with no logic of its own. Each value is a mutable field, so any caller can reassign it
 * at runtime. A reassignment is seen by every later reader for the rest of the process.
 */
package app.strings2

object StringConstants {
    @JvmField var bitmapValue = "bitmap"
    @JvmField var methodKey = "method"
    @JvmField var inMobiName = "InMobi"
    @JvmField var logIdKey = "logId"
    @JvmField var unidentifiedValue = "u_n_d_r_r"
    @JvmField var missingContentLengthMessage = "Response doesn't present Content-Length!"
    @JvmField var resumeBeforeInvokeMessage =
        "call to 'resume' before 'invoke' with coroutine"
    @JvmField var pangleWebViewTag = "TTAD.PangleWebView"
    @JvmField var infoKey = "info"
    /**
     * Starts with ", " and ends with a space, so it can be placed straight between a preceding
     * item and a following list.
     */
    @JvmField var setterListPrefix = ", setter(s): "
    @JvmField var ultraName = "Ultra"
    @JvmField var closeParen = ")"
    @JvmField var fourGValue = "4g"
    @JvmField var layoutInflaterCall = "getLayoutInflater(...)"
    @JvmField var h5TypeKey = "h5_type"
    @JvmField var zzdKey = "zzd"
    @JvmField var nativeCallbackLostMessage =
        "Lost reference to InMobiNative! callback cannot be given"
    @JvmField var viewKey = "view"
    @JvmField var thisPlaceholder = "<this>"
    @JvmField var deviceShakeKey = "device_shake"
    @JvmField var f01jCode = "F01J"
    @JvmField var emptyString = ""
    @JvmField var v4iapKey = "v4iap"
    @JvmField var tokenBindingPrefix = "TokenBindingStatus "
    @JvmField var arrowsKey = "arrows"
    /**
     * The trailing space lets a decoder description be appended directly.
     */
    @JvmField var drmSecureDecoderMessage = "Drm session requires secure decoder for "
    @JvmField var tplPreloadErrorMessage =
        "errorCode: 3505 errorMessage: tpl temp preload success but isReady false"
    @JvmField var objectFieldOffsetKey = "objectFieldOffset"
    @JvmField var questionMark = "?"
    @JvmField var evdoB = "EVDO_B"
    @JvmField var geckoDownloadEndEvent = "download_gecko_end"
    @JvmField var urlKey = "url"
    @JvmField var computeFunctionsKey = "computeFunctions"
    @JvmField var skipKey = "skip"
    @JvmField var slash = "/"
    @JvmField var errorCodePrefix = "error code:"
    @JvmField var midpointKey = "midpoint"
    @JvmField var textFieldKey = "TextField"
    @JvmField var htmlAdTrackerKey = "htmlAdTracker"
    @JvmField var hstValue = "HST"
    @JvmField var compositionBeforeMeasureMessage =
        "performComposition() must be called before performMeasure()"
    @JvmField var keyTypeInvalidMessage = "Key type invalid"
    @JvmField var commonPropertyErrorMessage = "getCommonProperty error"
    @JvmField var locationCallbackInterface =
        "com.google.android.gms.location.ILocationCallback"
    @JvmField var brightnessValueKey = "BrightnessValue"
    @JvmField var codeKey = "code"
    /**
     * Holds the same text as arrowsKey but is a separate field, so reassigning one leaves the
     * other unchanged.
     */
    @JvmField var SNAP_BG_GRAPHIC_CATEGORY_ARROWS = "arrows"
}
