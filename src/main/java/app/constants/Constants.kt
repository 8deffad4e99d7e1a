/*
 * Keeps the app's shared strings as fields of one singleton object, and @JvmField makes each a
 * plain static field for Java callers, with no getter or setter. Every field is a var, so any code
 * can reassign one at run time, and all later readers then see the new text.
 */
package app.constants

object Constants {

    @JvmField var clickEventName = "onClick"

    /**
     * The embedded \n splits the message into two lines wherever it is shown.
     */
    @JvmField var unconfirmedClickListenerMessage =
        "setUnconfirmedClickListener: Your account need to be in the allow list to use this feature.\nContact your account manager for more information."

    /**
     * Starts with a space so it can follow a name directly: "list" plus this gives "list is not a
     * read-only collection".
     */
    @JvmField var readOnlyCollectionSuffix = " is not a read-only collection"

    @JvmField var mediumSizeName = "medium"

    /**
     * Format pattern with one %s slot, so formatting it with "X" gives "Unhandled exception X".
     */
    @JvmField var unhandledExceptionFormat = "Unhandled exception %s"

    @JvmField var backgroundItemKey = "backgroundItem"

    @JvmField var connectivityChangeAction = "android.net.conn.CONNECTIVITY_CHANGE"

    /**
     * Joining "a" and "b" with this separator gives "a, b".
     */
    @JvmField var listSeparator = ", "

    @JvmField var signalSuccessKey = "signalSuccess"

    @JvmField var vastProcessingFailedPrefix = "VAST processing failed - "

    @JvmField var metricSampleRateKey = "metricSampleRate"

    @JvmField var idKey = "id"

    @JvmField var noInteractionValue = "no_interaction"

    @JvmField var webViewNullMessage = "WebView is null"

    @JvmField var videoEndTypeKey = "video_end_type"

    @JvmField var permissionsKey = "permissions"

    /**
     * Ends with ": " so the offending offset value can be appended straight after it.
     */
    @JvmField var invalidFirstIfdOffsetMessage = "Invalid first Ifd offset: "

    @JvmField var sansSerifFontFamily = "sans-serif"

    @JvmField var rewardVideoControllerTag = "RewardVideoController"

    @JvmField var pendingInfoPrefix = "PENDING, info=["

    @JvmField var bannerAdType = "BANNER"

    @JvmField var capturedTypeSelfReference = "this@createCapturedIfNeeded.type"

    @JvmField var zeroString = "0"

    @JvmField var emptyString = ""

    @JvmField var destKey = "dest"

    @JvmField var getObjectMethodName = "getObject"

    @JvmField var bannerShownMessagePrefix = "Unity Ads banner ad was shown for placement ID: "

    @JvmField var missingViewModelStoreOwnerMessage = "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"

    @JvmField var blankString = ""

    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"

    @JvmField var zaCode = "ZA"

    @JvmField var defaultEmptyString = ""

    @JvmField var closeBraceSymbol = "}"

    @JvmField var defaultAdErrorType = "err_type_default_ad"

    /**
     * IF EXISTS keeps the statement from failing when the table was never created.
     */
    @JvmField var dropCacheCampaignTableSql = "DROP TABLE IF EXISTS 'CacheCampaign'"

    @JvmField var signatureAlgorithmMessage = " Signature algorithm '"

    @JvmField var dormantState = "DORMANT"

    @JvmField var classNamesLazyDescriptor = "getClassNamesLazy()Ljava/util/Set;"

    @JvmField var expressionType = "EXPRESSION"

    @JvmField var screenLockRequiredError = "DM_SCREENLOCK_REQUIRED"

    @JvmField var countryCodeCN = "CN"

    @JvmField var cameraDistanceSuffix = ", cameraDistance="
}
