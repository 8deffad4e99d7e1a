/*
 * Gathers string constants used as keys, labels, format patterns, messages, and class or method
 * names. Every entry except ctyKey is a const val that is inlined at compile time.
 */
package app.strings

// MARK: Статические строки/константы

object Constants {
    const val showToRenderDurationKey : String = "showToRenderDuration"
    /**
     * Starts with a comma and a space so it can be appended after an earlier field, as in ",
     * averageOriginalBitmapSize=12".
     */
    const val averageOriginalBitmapSizeLabel : String = ", averageOriginalBitmapSize="
    const val diskCacheDirConflictMessage : String = "DiskLruCache and DiskCache can't use the same dir"
    const val keyValueSeparator : String = ": "
    const val batteryRemainingPctKey : String = "battery_remaining_pct"
    const val usnKey : String = "usn"
    /**
     * Android's permission string for posting notifications.
     */
    const val postNotificationsPermission : String = "android.permission.POST_NOTIFICATIONS"
    /**
     * Matches "exts=" after a word boundary. Group 1 is either a quoted value, matched lazily up
     * to the first closing quote (such as "a b" in exts="a b"), or an unquoted run of visible
     * characters (such as png in exts=png).
     */
    const val extsPattern : String = "\\bexts=(\"[\\p{Graph}|\\p{Blank}]+?\"|\\p{Graph}+\\b)"
    const val advertisementValue : String = "advertisement"
    const val secureAvcDecoderName : String = "OMX.amlogic.avc.decoder.awesome.secure"
    /**
     * Declared as a plain val, so reads go through a getter instead of being inlined.
     */
    val ctyKey : String = "cty"
    const val invalidUrlMessage : String = "Invalid URL"
    const val microsecondsUnit : String = "MICROSECONDS"
    const val dashSeparator : String = " -"
    const val urlKey : String = "url"
    const val shortNameAsStringExpr : String = "shortName().asString()"
    const val sendFailCountKey : String = "send_fail_count"
    const val classNameKey : String = "classname"
    const val parsingAdPodsMessage : String = "parsing for ad pods"
    const val nativeCanvasKey : String = "nativeCanvas"
    /**
     * Opens a parenthesis that this value does not close.
     */
    const val rippleConfigurationPrefix : String = "RippleConfiguration(color="
    /**
     * Takes three %s arguments; for example, "index", 5, 3 gives "index (5) must be less than size
     * (3)".
     */
    const val sizeLessThanFormat : String = "%s (%s) must be less than size (%s)"
    /**
     * The %d needs an integer argument, or String.format throws.
     */
    const val unknownPrefixMessage : String = "key %d has unknown prefix"
    const val nullParentSuffix : String = " has null parent"
    const val reportTaskName : String = "ReportTask"
    const val emptyString : String = ""
    const val onlineValue : String = "online"
    const val maxWidthPrefix : String = "maxWidth("
    const val axisXKey : String = "x"
    const val retryableStatusCodesKey : String = "retryableStatusCodes"
    /**
     * Matches the text Kotlin uses when a null value is cast to a non-null type.
     */
    const val onClickListenerCastMessage : String = "null cannot be cast to non-null type android.view.View.OnClickListener"
    const val onFocusGainedEvent : String = "ON_FOCUS_GAINED"
    const val stateKey : String = "state"
    const val sizesLabel : String = ", sizes="
    const val cutoutModeErrorMessage : String = "Error getting layoutInDisplayCutoutMode"
    const val categoryKey : String = "category"
    const val spliceCommandTypePrefix : String = "SCTE-35 splice command: type="
    const val flacLibraryClassName : String = "androidx.media3.decoder.flac.FlacLibrary"
    const val gorgonHeader : String = "X-Gorgon"
    const val encodedLabel : String = "seiF`lrngg"
    /**
     * A JVM method descriptor: the method takes a SemanticsPropertyReceiver and returns a boolean,
     * marked by Z.
     */
    const val isTraversalGroupSignature : String = "isTraversalGroup(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Z"
    const val marginLayoutParamsCastMessage : String = "null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"
    const val setUseSessionTicketsMethod : String = "setUseSessionTickets"
    const val paleGoldenrodColor : String = "palegoldenrod"
    const val inviteValue : String = "INVITE"
    const val checkDeclarationConflictsMode : String = "WHEN_CHECK_DECLARATION_CONFLICTS"
    const val urlParameterNullMessage : String = "@Url parameter is null."
    const val remoteExceptionMfaMessage : String = "RemoteException when sending failure result for mfa"
    const val toSeparator : String = " - to: "
    const val dartType : String = "DART"
    const val destinationCastMessage : String = "null cannot be cast to non-null type androidx.navigation.fragment.FragmentNavigator.Destination"
    const val responseDataTooSmallMessage : String = "The response data less than 1"
    const val postMethod : String = "POST"
    const val fallbackEndcardJudgeKey : String = "fallback_endcard_judge"
    const val vendorDisplaySizeProperty : String = "vendor.display-size"
    const val msgKey : String = "msg"
    const val gppStringKey : String = "IABGPP_HDR_GppString"
    const val defaultJsActivityOnStopTag : String = "DefaultJSActivity-onStop"
    const val signatureKey : String = "signature"
    const val showsUserInterfaceAction : String = "android.support.action.showsUserInterface"
    const val msIndKey : String = "ms-ind"
    const val infoKey : String = "info"
}
