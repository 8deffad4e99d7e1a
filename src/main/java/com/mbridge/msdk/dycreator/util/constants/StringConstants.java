package com.mbridge.msdk.dycreator.util.constants;

/**
 * All fields are public static but not final, so any class can reassign them at run time and every
 * later reader sees the new value. Because they are not compile-time constants, they are not
 * inlined into callers and cannot be used as switch case labels. Several values are fragments
 * meant to be joined with other text, such as ", type=", ", resultSessionId=", "Composable " and
 * "\n\t". Their leading and trailing spaces, punctuation and newlines are part of the value and
 * must be kept exactly. Compare values with equals, since reassignment breaks identity checks.
 */
public class StringConstants {
    // PROPERTY ACCESSOR POLICY
    public static String PROPERTY_ACCESSOR_POLICY_SIGNATURE = "getPropertyAccessorRenderingPolicy()Lorg/jetbrains/kotlin/renderer/PropertyAccessorRenderingPolicy;";

    // ON SDK LOADED
    public static String ON_SDK_LOADED = "onSdkLoaded";

    // AUID PB
    public static String AUID_PB_FILE = "auid.pb";

    // SOURCE DRAG AND DROP
    public static String SOURCE_DRAG_AND_DROP = "SOURCE_DRAG_AND_DROP";

    // JSON 2
    public static String JSON2 = "json2";

    // PSYTRANCE
    public static String PSYTRANCE_GENRE = "Psytrance";

    // F FAMILY
    public static String F_FAMILY = "fFamily";

    // HIGH DB AVI
    public static String HIGH_DB_AVI = "high_db_avi";

    // JS VIDEO BRIDGE
    public static String JS_VIDEO_BRIDGE = "JS-Video-Brigde";

    // RUNNABLE
    public static String RUNNABLE = "runnable";

    // UNEXPECTED JSON ELEMENT
    public static String UNEXPECTED_JSON_ELEMENT = "Unexpected JSON element, expected JsonLiteral, had ";

    // Z80
    public static String Z80 = "Z80";

    // MIMETYPE FOR AIT
    public static String MIME_DVB_AIT = "application/vnd.dvb.ait";

    // HARDWARE
    public static String HARDWARE = "Hardware";

    // IS APP
    public static String IS_APP = "isApp";

    // TCL EU
    public static String TCL_EU = "tcl_eu";

    // PN
    public static String PN = "pn";

    // TT WEBVIEW PAGE FINISHED
    public static String TT_WEBVIEW_PAGE_FINISHED = "TTWebViewClient : onPageFinished";

    // DEFAULT CREATION EXTRAS
    public static String DEFAULT_CREATION_EXTRAS = "defaultCreationExtras";

    // IS SYNTHETIC
    public static String IS_SYNTHETIC_SIGNATURE = "isSynthetic()Z";

    // STRING TYPE
    public static String STRING_TYPE = "STRING";

    // VIDEO VIEWABILITY CONFIG
    public static String VIDEO_VIEWABILITY_CONFIG = "videoViewabilityConfig";

    // EMPTY
    public static String EMPTY = "";

    // FULL PACKAGE
    public static String FULL_PACKAGE = "fullPackage";

    // BUILDER TYPE
    public static String BUILDER_GET_TYPE = "_builder.getType()";

    // NEWLINE TAB
    public static String NEWLINE_TAB = "\n\t";

    // ID 2000123
    public static String ID_2000123 = "2000123";

    // MESSAGE CLASS ERROR
    public static String MESSAGE_CLASS_ERROR = "Message classes must extend GeneratedMessage or GeneratedMessageLite";

    // SYSTEM ID
    public static String SYSTEM_ID = "system_id";

    // ASSETS
    public static String ASSETS = "assets";

    // COMPLETER GC MESSAGE
    public static String COMPLETER_GC_MESSAGE = "The completer object was garbage collected - this future would otherwise never complete. The tag was: ";

    // RENDER CONFIG PARALLEL
    public static String RENDER_CONFIG_PARALLEL = "render-config-parallel";

    // CLASS PROTO CONSTRUCTOR LIST
    public static String CLASS_PROTO_CONSTRUCTOR_LIST = "classProto.constructorList";

    // JA
    public static String JA = "ja";

    // JSON MIME
    public static String JSON_UTF8_MIME = "application/json; charset=utf-8";

    // FUNK GENRE
    public static String FUNK_GENRE = "Funk";

    // ERROR INVALID PROVIDER ID
    public static String ERROR_INVALID_PROVIDER_ID = "ERROR_INVALID_PROVIDER_ID";

    // RESULT SESSION ID SEPARATOR
    public static String RESULT_SESSION_ID_SEPARATOR = ", resultSessionId=";

    // COMPOSABLE PREFIX
    public static String COMPOSABLE_PREFIX = "Composable ";

    // HEADERS
    public static String HEADERS = "headers";

    // GET TYPE PARAMETERS
    public static String GET_TYPE_PARAMETERS = "getTypeParameters";

    // CLOSE PAREN
    public static String CLOSE_PAREN = ")";

    // MIME ZIP
    public static String MIME_ZIP = "application/zip";

    // AD STAGING FLAG
    public static String AD_STAGING_FLAG = "_ad_staging_flag";

    // IS NATIVE COLLECTING METRICS
    public static String IS_NATIVE_COLLECTING_METRICS = "isNativeCollectingMetrics";

    // TYPE SEPARATOR
    public static String TYPE_SEPARATOR = ", type=";

    // KEY SERVICE USE CASE ID
    public static String KEY_SERVICE_USE_CASE_ID = "KEY_SERVICE_USE_CASE_ID";

    // PLAYABLE CODE
    public static String PLAYABLE_CODE = "playable_code";

    // SUFFIX 1
    public static String SUFFIX_1 = "_1";

    // TYPE
    public static String TYPE = "type";

    // EMPTY VALUE
    public static String EMPTY_VALUE = "";

    // GA
    public static String GA = "GA";
}
