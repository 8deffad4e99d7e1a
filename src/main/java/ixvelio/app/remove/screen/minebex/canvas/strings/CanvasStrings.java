/*
 * Holds shared string constants that other code reads by field name: map and bundle keys, message
 * prefixes, suffixes and separators, package and class names, a MIME type and short codes. Every
 * field is a public static String that nothing in the class reads or changes, so a value matters
 * only at the places that use it. Several fields are built to be joined with other text, and their
 * leading or trailing spaces, commas and equals signs are part of that joined output.
 */
package ixvelio.app.remove.screen.minebex.canvas.strings;

public class CanvasStrings {
    /**
     * Ends with a space so that a count appended after it reads as a separate word.
     */
    public static String requestedCharacterCountMessage = "Requested character count ";

    /**
     * Separators of the form ", name=" suit key=value listings: appending a value after each one
     * gives text such as ", icon_Int=3".
     */
    public static String iconIntSeparator = ", icon_Int=";

    public static String bufferedNanosKey = "buffered_nanos";

    public static String titleKey = "title";

    public static String isSingletonOrAnonymousObjectKey = "isSingletonOrAnonymousObject";

    public static String gmsChimeraPackage = "com.google.android.gms.chimera";

    public static String contentRectSeparator = ", contentRect=";

    public static String rewardedVideoKey = "rewarded_video";

    /**
     * The leading space lets this be appended directly after a name.
     */
    public static String inConstraintsSuffix = " in Constraints";

    public static String callbackKey = "callback";

    public static String octetStreamMimeType = "application/octet-stream";

    public static String texelHeightKey = "texelHeight";

    public static String messagesSeparator = ", messages=";

    public static String genericKey = "generic";

    public static String emptyString = "";

    public static String pangleVideoPlayStateKey = "pangle_video_play_state";

    public static String defaultUserKey = "defaultUser";

    public static String emptyValue = "";

    /**
     * The trailing colon matches the androidx lifecycle default key prefix, which is followed by a
     * class name.
     */
    public static String viewModelDefaultKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:";

    public static String bcCode = "BC";

    public static String identityKey = "identity";

    public static String buttonDenyKey = "buttonDeny";

    public static String mraidCapabilitiesError = "Error occurred while obtaining the MRAID capabilities.";

    public static String cvCode = "CV";

    public static String viewCoveredMessage = "View Judge : Covered by ViewGroup.";

    public static String contentCaptureFlag = "--contentcapture";

    public static String onReceivedErrorPrefix = "OnReceivedError - errorCode - ";

    public static String getInitializationStatusName = "getInitializationStatus";

    public static String stPrefix = "st=";

    public static String zzpKey = "zzp";

    public static String mbridgeTvCountKey = "mbridge_tv_count";

    public static String dataChangedSuffix = "_dataChanged";

    /**
     * JVM method-descriptor form: one int parameter "(I)" and an int return "I".
     */
    public static String lastIndexOfSignature = "lastIndexOf(I)I";

    public static String comparableName = "Comparable";

    public static String toUpperCaseSignature = "toUpperCase(...)";

    public static String listenerEventManagerClassName = "com.bytedance.sdk.component.log.impl.IListenerEventManager";

    public static String isDartKey = "is_dart";

    public static String nameKey = "name";

    public static String interceptorPrefix = "interceptor ";

    public static String uninterpretedOptionPrefix = "uninterpretedOption_";

    public static String binariesKey = "binaries";

    /**
     * Holds the same text as callbackKey, but it is a separate field, so reassigning one leaves
     * the other unchanged.
     */
    public static String callbackLabel = "callback";

    public static String commaSeparator = ", ";

    /**
     * Cache-Control directive prefix; a number of seconds is appended after the equals sign.
     */
    public static String sMaxAgePrefix = "s-maxage=";

    public static String accountNameRequiredMessage = "accountName must be provided";

    public static String bottomBarKey = "bottomBar";
}
