/*
 * Holds shared string literals as fields of one object: keys, labels, message text and names.
 * @JvmField lets Java code read each one as a static field with no getter. Every entry is a var,
 * so any caller may reassign it, and each later reader then sees the new value.
 */
package com.vungle.mediation.constants

object StringConstants {
    @JvmField var keyMaterialMissingMessage = "Cannot build without key material"
    @JvmField var id3Tag = "ID3"
    @JvmField var paymentInfoAvailableKey = "PAYMENT_INFO_AVAILABLE"
    @JvmField var doneValue = "done"
    @JvmField var itemOutOfRangeMessage = "Item is not in pre-composed item range"
    @JvmField var dataKey = "data"
    /**
     * The leading space lets this follow a word directly, so "IP" plus this gives "IP address".
     */
    @JvmField var addressSuffix = " address"
    @JvmField var nonbehavioralUserProperty = "user.nonbehavioral"
    @JvmField var conscryptProviderName = "Conscrypt"
    @JvmField var defaultJsNotifyProxyName = "DefaultJSNotifyProxy"
    /**
     * It opens with a comma and ends with "=", so it is appended after earlier text and followed
     * by a value, giving ", outputPrefixType=X".
     */
    @JvmField var outputPrefixTypeLabel = ", outputPrefixType="
    @JvmField var inputStreamCloseError = "Error occured when calling InputStream.close"
    @JvmField var omidSessionCreatedMessage = "OMID ad session created and WebView container registered with OMID"
    @JvmField var mbridgeEffectKey = "mbridgeEffect"
    @JvmField var nativeAdViewDelegateCreatorClass = "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator"
    /**
     * The trailing space separates the label from the interval value appended after it.
     */
    @JvmField var intervalSetMessage = "Interval set to: "
    @JvmField var fMarker = "f"
    @JvmField var localClassViewModelError = "Local and anonymous classes can not be ViewModels"
    /**
     * It opens with a quote and a parenthesis, so it closes a quoted value written just before it,
     * and text is expected after "Found ".
     */
    @JvmField var retainedFragmentsMessage = "\") must not contain retained fragments. Found "
    @JvmField var resumeBeforeInvokeError = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var mutableLabel = "Mutable"
    @JvmField var androidTitleKey = "android.title"
    @JvmField var tagKey = "tag"
    @JvmField var onHandleImagesSuccessCallback = "onHandleImagesSuccess"
    @JvmField var landingPageActivityName = "TTAD.LandingPageAct"
    @JvmField var unexpectedSchemeMessage = "unexpected scheme: "
    @JvmField var callbackIgnoredMessage = "callback ignored - isDestroyed - "
    @JvmField var utf8Charset = "utf-8"
    @JvmField var closeOperationError = "closeOperte error"
    /**
     * The trailing slash lets an identifier be appended directly, so "abc" gives "projects/abc".
     */
    @JvmField var projectsPathPrefix = "projects/"
    @JvmField var slashSeparator = "/"
    @JvmField var gzipEncoding = "gzip"
    /**
     * It has a leading space and a trailing "=", so a number can follow it, as in " length=5".
     */
    @JvmField var lengthLabel = " length="
    @JvmField var sdkConfigTestEndMessage = "End of pangolin sdk initial configuration test"
    @JvmField var getAdListenerNotImplemented = "getIAdListener not implemented"
    @JvmField var contextKey = "context"
    @JvmField var offlinePingsDatabaseName = "AdMobOfflineBufferedPings.db"
    @JvmField var rx2NewThreadPriorityProperty = "rx2.newthread-priority"
    @JvmField var heightKey = "height"
    @JvmField var closingAngleSemicolon = ">;"
    @JvmField var sowtFormat = "sowt"
    @JvmField var cascadeAction = "CASCADE"
}
