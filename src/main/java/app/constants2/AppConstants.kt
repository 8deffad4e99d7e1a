/*
 * A singleton holds a flat set of string constants, with no logic between them. Each entry is a
 * `@JvmField var`, so Java callers reach it as a plain static field. Because each one is a `var`,
 * any caller may reassign it, and every later reader of that field then sees the new value.
 */
package app.constants2

object AppConstants {

    @JvmField var activityKey = "activity"

    @JvmField var sonyBrand = "Sony"
    /**
     * The value is kept exactly as written; nothing in this object decodes, splits or checks it.
     */
    @JvmField var encodedValue =
        "MbAcGuLi+XGl3MsgqAiQYLikemL120ZFxn+dIhaD+rHWJuTeO/M8+1c58cczHjCs"

    @JvmField var sourceKey = "source"

    @JvmField var locationKey = "location"

    @JvmField var decorateNullMessage = "decorate is null !!!"

    @JvmField var uploadVideoUuidKey = "upload_video_uuid"

    @JvmField var strokeLinecapKey = "stroke_linecap"

    @JvmField var notFoundDynamicFile = "NOT_FOUND_DYNAMIC_FILE"

    /**
     * A single forward slash, to be placed between path segments when they are joined.
     */
    @JvmField var pathSeparator = "/"

    @JvmField var jpegFormat = "jpeg"

    @JvmField var placementIdKey = "placement_id"

    @JvmField var logTag = "TAG"

    @JvmField var base64UrlCall = "base64Url()"

    @JvmField var shortCodeKey = "zzh"

    @JvmField var rhythmicSoulGenre = "Rhythmic Soul"


    @JvmField var closeAction = "close"

    /**
     * It starts with a comma and a space, so it is meant to be appended straight after earlier
     * text rather than used on its own.
     */
    @JvmField var metricsEndpointSuffix = ", metricsEndpoint="

    @JvmField var aesAlgorithm = "AES"

    @JvmField var serviceBinderKey = "serviceBinder"

    @JvmField var resumeCoroutineError = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var dataKey = "data"

    @JvmField var nullReturnError = "Cannot return null from a non-@Nullable component method"

    /**
     * It ends with a colon and a space, so the error detail can be appended directly.
     */
    @JvmField var closeErrorMessage = "Encountered unexpected error in processing close request: "

    @JvmField var invalidDictionaryMessage = "invalid dictionary: prefix not unique"

    /**
     * It ends with a field label and no value, so the caller appends the id after it.
     */
    @JvmField var insertEventError = "Failed to insert raw event (got -1). appId"

    @JvmField var compressedBytesError = "compressed bytes cannot be null."

    /**
     * The backslash escapes the dollar sign, so Kotlin keeps it literally instead of reading a
     * string template; the stored text is $STS.
     */
    @JvmField var stsSuffix = "\$STS"

    @JvmField var backStackStatesKey = "android-support-nav:controller:backStackStates"

    @JvmField var unityAdClickMessage = "Unity Ads Show Clicked for placement "

    @JvmField var ps512Algorithm = "PS512"

    @JvmField var htmlUrlKey = "htmlUrl"

    @JvmField var coilTransformationSizeKey = "coil#transformation_size"

    @JvmField var eventKey = "ev"

    @JvmField var nodeConsumerKey = "nodeConsumer"

    @JvmField var adPlayerStopMessage = "AdMediaPlayerView stop"

    @JvmField var openAppEvent = "open_app"

    @JvmField var codeKey = "code"

    @JvmField var wetFormat = "WET"

    @JvmField var popFunkGenre = "Pop/Funk"

    @JvmField var videoControlsKey = "VIDEO_CONTROLS"

    @JvmField var fbDescriptionKey = "fb_description"

    @JvmField var mbWatermarkKey = "mb_wm"

    @JvmField var oneValue = "ONE"

    @JvmField var addToWishlistEvent = "add_to_wishlist"

    @JvmField var lenovoTabletModel = "Lenovo TB-X616"

    /**
     * Leading and trailing spaces let it sit between two concatenated names without extra
     * separators.
     */
    @JvmField var notSupportedBy = " is not supported by "

    @JvmField var xKey = "x"

    @JvmField var ikKey = "ik"

    @JvmField var lifetimeCountKey = "lifetime_count"

    @JvmField var uriKey = "uri"


    @JvmField var eventPayloadsKey = "event_payloads"

    @JvmField var doubleType = "DOUBLE"

    /**
     * As with stsSuffix, the escaped dollar keeps the stored text as $context.
     */
    @JvmField var contextKey = "\$context"

    @JvmField var messageKey = "message"

    @JvmField var metricsReportUtilName = "MetricsReportUtil"





}
