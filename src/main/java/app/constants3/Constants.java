/*
 * Gathers string values as public static fields: map and setting keys, message fragments, type and
 * member names, and error texts. The fields are not final, so any code can reassign one, and every
 * reader then sees the new value.
 */
package app.constants3;

public class Constants {
    public static String maxBufferMsKey = "maxBufferMs";
    public static String andOperator = "and";
    public static String space = " ";
    public static String apiKeyExtra = "com.google.firebase.auth.KEY_API_KEY";
    /**
     * Ends with an underscore, which shapes it as a prefix for a suffix appended to it.
     */
    public static String valuePrefix = "value_";
    public static String colorStandard = "color-standard";
    public static String anime = "Anime";
    /**
     * The trailing space separates this text from whatever is appended after it.
     */
    public static String serviceLoaderMessage = "Service loader found ";
    public static String listenerWeakRefSuffix = "$listenerWeakReference";
    /**
     * Ends with a colon and a space, so a detail can follow directly.
     */
    public static String cancelRequestError = "cancelRequest error: ";
    public static String concreteArrayError = "Concrete type array not supported";
    public static String keyVersionError = "Only version 0 keys are accepted";
    public static String longType = "LONG";
    public static String videoExoTreatLoadException = "gads:video_exo_player:treat_load_exception_as_non_fatal";
    /**
     * Ends with an equals sign, so the value that follows is appended directly, giving text such
     * as network_type=4.
     */
    public static String networkTypeParam = "network_type=";
    public static String liteSdkInfoClass = "com.google.android.gms.ads.internal.client.ILiteSdkInfo";
    public static String negativeLength = "Negative length";
    public static String emptyString = "";
    /**
     * Begins with a comma and a space, so it continues text that came before it.
     */
    public static String sizeSeparator = ", Size:";
    /**
     * Begins with a space, so it is appended after a name to form the full message.
     */
    public static String notStringFunction = " is not a String function";
    public static String unsupportedVersion = "UNSUPPORTED_VERSION";
    public static String srCode = "sr";
    public static String unsupportedCharset = "Unsupported charset: ";
    /**
     * Holds a method name with its JVM type descriptor: the arguments are in parentheses, and Z
     * marks a boolean return.
     */
    public static String strictSupertypeSignature = "isStrictSupertype(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z";
    public static String cloudBridgeError = "CloudBridge Settings API response doesn't have valid data";
    public static String tokenKey = "token";
    public static String heightKey = "height";
    public static String precacheError = "Precache error";
    public static String questionMark = "?";
    public static String dataEmptyError = "data is empty";
    public static String dynamicShowType = "dynamic_show_type";
    public static String issClaim = "iss";
    public static String fragmentKey = "fragment";
    public static String listenerKey = "listener";
    public static String painterKey = "painter";
    public static String postDecrementName = "POST_DECREMENT";
    public static String zzeKey = "zze";
    public static String bindOnRequestKeepAliveKey = "gads:cache:bind_on_request_keep_alive";
    public static String colon = ":";
    public static String failed = "FAILED";
    public static String pokeByteArrayName = "pokeByteArray";
    public static String showRewardListener = "ShowRewardListener";
    public static String itKey = "it";
    public static String jsKey = "js";
    public static String ls5017Code = "LS-5017";
    public static String bufferSizeError = "Buffer size < 0";
    public static String cardinalityRepeated = "CARDINALITY_REPEATED";
    public static String sdAppMeasureNpa = "sd_app_measure_npa";
    public static String resumingByEb = "RESUMING_BY_EB";
}
