/*
 * Shared text held as public static String fields: message and error texts, lookup keys, and
 * fragments such as "adtp=" or ", output=" that get joined with a value. The fields are not final,
 * so any code can reassign one, and every later reader then sees the new text.
 */
package app.strings3;

public class StringConstants {

    /**
     * The leading and trailing spaces are part of the label, so joining it needs no extra spacing.
     */
    public static String LEFT_LABEL = " left = ";

    public static String PRIMARY_PRIMITIVE_ERROR = "you cannot set two primary primitives";

    public static String MRAID_JS_GET_MESSAGE = "Attempting to get MRAID Js.";

    public static String NAME_KEY = "name";

    public static String STYLE_MISSING_ELEMENT_ERROR = "Failed to get style of an element that does not exist, nodeid=";

    /**
     * The width and height figures are written into the text itself, not filled in at run time.
     */
    public static String SIZE_ERROR_MESSAGE = "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648";

    public static String RESULT_KEY = "result";

    public static String EMPTY = "";

    public static String NO_SIM_CARD_MESSAGE = "No SIM card";

    public static String CID_KEY = "cid";

    /**
     * A prefix joined with a value; for example, YEAR_PREFIX + 5 gives "year_5".
     */
    public static String YEAR_PREFIX = "year_";

    public static String TYPE_KEY = "type";

    /**
     * Same text as NAME_KEY. Both start from one interned literal, but reassigning one field
     * leaves the other unchanged.
     */
    public static String NAME_KEY_2 = "name";

    public static String NONAGON_NO_FILL_ERROR_CODE_KEY = "gads:nonagon:return_no_fill_error_code";

    /**
     * Query-style fragments end in "=" and take the value directly after; for example,
     * UNIT_ID_PARAM + "7" gives "unit_id=7".
     */
    public static String ADTP_PARAM = "adtp=";

    public static String FIRE_AD_READY_MESSAGE = "fireAdReady called.";

    public static String DETACHED_FRAGMENT_ERROR = "Can't access ViewModels from detached fragment";

    public static String UNIT_ID_PARAM = "unit_id=";

    public static String RV_ON_BIND_VIEW_LABEL = "RV OnBindView";

    public static String STATUS_KEY = "status";

    public static String MK_VALUE = "MK";

    public static String CONTENT_TYPE_HEADER = "Content-Type";

    public static String ENCODED_TEXT = "cmk`oZusipU\u007fe`k";

    public static String CHANNEL_COUNT_MESSAGE = "channelCount.support, ";

    public static String RESET_MARK_ERROR = "Cannot reset to unset mark position";

    public static String VIRTUAL_VIEW_TEXT_ERROR = "Callbacks must add text or a content description in populateEventForVirtualViewId()";

    public static String IT_TYPE_KEY = "it.type";

    public static String COMMA_SEPARATOR = ", ";

    public static String AMR_HEADER_ERROR = "Could not find AMR header.";

    /**
     * Starts with ", " so it can follow an earlier field in a joined description.
     */
    public static String APP_SUMO_TIER_PARAM = ", appSumoTier=";

    public static String GOOGLE_APP_ID_KEY = "google_app_id";

    public static String OUTPUT_PARAM = ", output=";

    public static String BUILDER_BUILD_SUFFIX = "_builder.build()";

    public static String ASYNC_TAG = "Async";

    public static String NONE_VALUE = "none";

    public static String CLOSED_VALUE = "closed";

    public static String CONTEXT_KEY = "context";

    public static String READ_VIDEO_FROM_CACHE_KEY = "read_video_from_cache";

    public static String SET_NEXT_AD_COMPLETION_MESSAGE = "setNextAdCompletion ";

    /**
     * Same text as COMMA_SEPARATOR; the two fields are independent.
     */
    public static String COMMA_SPACE_SEPARATOR = ", ";

    public static String APP_ID_KEY = "appid";

    public static String TOGGLE_CLOSE_BUTTON_MESSAGE = "toggleCloseBtn,result:";

    public static String DEFAULT_VALUE_PREFIX = "defaultValue_";

    public static String ROLE_FLAGS_LABEL = "role flags";

    public static String FIDO2_START_SERVICE_ACTION = "FIDO2_ACTION_START_SERVICE";
}
