/*
 * Collects string literals used as keys, method and class names, messages, separators and labels,
 * each in its own static field. The fields are public, static and not final, so any code can
 * reassign them, and every later reader sees the new value. Nothing is computed here, so reading a
 * field has no side effect beyond loading the class.
 */
package id.dcr;

public class StringConstants {
    public static String htmlLabel = "html";
    public static String uuidKey = "uuid";
    public static String readOnlyCollectionMessage = "Operation is not supported for read-only collection";
    public static String consentStatusKey = "consentStatus";
    public static String audienceNetworkDexFile = "audience_network.dex";
    public static String emptyString = "";
    public static String uriMaskableKey = "URI_MASKABLE";
    public static String focusEvent = "focus";
    public static String policyNameKey = "policyName";
    public static String npthSimpleSetting = "npth_simple_setting";
    public static String didCompleteQ3Flag = "didCompleteQ3";
    public static String processCommand = "ProcessCommand";
    public static String setStateMethod = "setState";
    public static String firebaseInstallationIdKey = "firebase.installation.id";
    public static String colorHexCode = "#AF0FC9";
    public static String headersKey = "headers";
    /**
     * Meant for String.format with two %s placeholders. The first, followed by "()", takes a
     * method name, and the second takes the name of the type actually returned.
     */
    public static String anyGetterNotMapMessage = "Value returned by 'any-getter' %s() not java.util.Map but %s";
    public static String onPurchaseHistoryResponseMethod = "onPurchaseHistoryResponse";
    public static String signalCallbackClassName = "com.google.android.gms.ads.internal.signals.ISignalCallback";
    public static String transferFunctionConstantMessage = "Parameter a or g is zero, and c is zero, the transfer function is constant";
    public static String tiKey = "ti";
    public static String vsSeparator = " vs ";
    public static String nameAsStringExpression = "name.asString()";
    public static String rs384Algorithm = "RS384";
    public static String eciesAlgorithmName = "ECIES_P256_HKDF_HMAC_SHA256_AES128_GCM_RAW";
    public static String connectivityChangeAction = "android.net.conn.CONNECTIVITY_CHANGE";
    public static String singleLetterTag = "a";
    public static String batteryLevelKey = "battery_level";
    public static String middleNameKey = "middle_name";
    public static String openUrlInCctAction = "openUrlInCCT";
    public static String srpKey = "srp";
    public static String sgtmConfigMessage = "sgtm configured with upload_url, server_info";
    /**
     * The leading comma and space let this be appended directly after an earlier value, before the
     * state that follows it.
     */
    public static String stateSeparator = ", state=";
    public static String reauthenticateWithEmailLinkWithDataMethod = "reauthenticateWithEmailLinkWithData";
    public static String landingPageKey = "landingpage";
    public static String messageKey = "MESSAGE";
    /**
     * Holds the same text as emptyString but is a separate field, so reassigning one leaves the
     * other unchanged.
     */
    public static String emptyValue = "";
    /**
     * Holds the same single letter as singleLetterTag, as an independent field that can be
     * reassigned on its own.
     */
    public static String aLabel = "a";
    public static String commaSeparator = ", ";
    public static String perfConKey = "perf_con";
    public static String classValueClassName = "java.lang.ClassValue";
    public static String itKey = "it";
    public static String contentHeightPath = "/contentHeight";
    public static String resultsEnabledKey = "results_enabled";
    public static String typeParameterSuffix = " type parameter";
    public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    public static String semicolonSeparator = ";";
}
