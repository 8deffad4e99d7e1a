/*
 * Keeps shared string literals (log prefixes, JSON and map keys, HTTP names, message fragments and
 * JVM method descriptors) as fields of one object. @JvmField makes each one a public static field
 * on the JVM, and because each is a var, any caller can reassign it for the whole process.
 */
package app.constants4

object StringConstants {

    @JvmField var fireLoadAdTokenSuccessLog = "fireLoadAdTokenUrlSuccessful : "
    @JvmField var bannerAdType = "banner_ad"
    @JvmField var noStandardDescriptorAccessorPrefix = "noStandardDescriptorAccessor_"
    @JvmField var trackingEventsKey = "trackingEvents"
    @JvmField var loadingPrefix = "Loading "
    /**
     * Meant to be followed by a value and then singleQuote, which closes the quote opened after
     * "but is".
     */
    @JvmField var castMismatchSuffix = ", but is '"
    @JvmField var cannotConvertPrefix = "Cannot convert '"
    @JvmField var recipientsKey = "recipients"
    /**
     * hashSymbol and hashSeparator hold equal text but are separate fields, so reassigning one
     * leaves the other unchanged; the same holds for closeParen and closingParen.
     */
    @JvmField var hashSymbol = "#"
    @JvmField var hideIfExistedParam = """, hideIfExisted="""
    /**
     * Ten characters: space, #, %, /, :, ?, @, [, a single backslash (written escaped in the
     * literal) and ].
     */
    @JvmField var unsafeUrlCharacters = " #%/:?@[\\]"
    @JvmField var noResultErrorPrefix = "Unable to get a result for "
    @JvmField var retryAfterHeader = "Retry-After"
    @JvmField var closeParen = ")"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var clothItemParam = """, clothItem="""
    @JvmField var preloadVideoSuccessLog = "FullScreenLog: preload video success with net change "
    @JvmField var hashSeparator = "#"
    @JvmField var headMethod = "HEAD"
    @JvmField var jsCallSuffix = "\");"
    @JvmField var baseUrlKey = "baseURL"
    @JvmField var unrecognizedValue = "UNRECOGNIZED"
    @JvmField var generatedAccessorError = "Unexpected exception thrown by generated accessor method."
    @JvmField var fallbackUrlKey = "fallbackUrl"
    @JvmField var comma = ","
    @JvmField var toStringPlaceholder = "toString(...)"
    @JvmField var singleQuote = "'"
    @JvmField var tagKey = "TAG"
    @JvmField var soundClipName = "Sound Clip"
    @JvmField var firebaseAuthName = "FirebaseAuth"
    @JvmField var noMatchingUnityAdSizeError = "There is no matching Unity Ads ad size for Google ad size: "
    @JvmField var adShowSuccessfulEvent = "AdShowSuccessful"
    @JvmField var dex2oatName = "dex2oat"
    @JvmField var vctnTKey = "vctn_t"
    @JvmField var closingParen = ")"
    @JvmField var receiptDataKey = "receipt_data"
    @JvmField var downTypeKey = "down_type"
    @JvmField var isMoreSpecificName = "isMoreSpecific"
    @JvmField var horizontalScrollAxisRangeSignature = "getHorizontalScrollAxisRange(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Landroidx/compose/ui/semantics/ScrollAxisRange;"
    /**
     * A JVM method descriptor: empty parentheses mean no arguments, and Z is the boolean return
     * type.
     */
    @JvmField var getIdfvSignature = "getIdfv()Z"
    @JvmField var moduleInstallStartAction = "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START"
    @JvmField var typeKey = "type"
    @JvmField var operateViewsName = "OperateViews"
}
