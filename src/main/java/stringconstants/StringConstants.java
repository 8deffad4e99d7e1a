/*
 * Shared string constants for messages, keys, patterns and query text. The fields are static but
 * not final, so they can be reassigned at run time.
 */
package stringconstants;

public class StringConstants {
    public static String IS_READY = "isReady";
    /**
     * Leading and trailing spaces let it sit between two concatenated values.
     */
    public static String NULL_PRESENT_MESSAGE=" is present but null: ";
    public static String ANALYTICS_MISSING = "HomeAnalytics is not provided";
    public static String EXTENSION_RECEIVER_CLASS = "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver";
    public static String PLAYER_UNMUTE_ERROR="playerUnmute error ";
    /**
     * Matches a full value such as "bytes 0-99/200", capturing the start, end and total as groups
     * 1 to 3.
     */
    public static String CONTENT_RANGE_PATTERN="^bytes (\\d+)-(\\d+)/(\\d+)$";
    public static String UNKNOWN_ENUM_VALUE="Can't get the number of an unknown enum value.";
    public static String STREAM_CACHE_IN_PROGRESS="Stream cache already in progress at ";
    public static String NAMED="named";
    public static String NAME_NOT_FOUND="Could not find name";
    public static String LISTENER="listener";
    public static String WINDOW="window";
    public static String ON_SERVICE_CLICK="onServiceClick";
    public static String CHAR="char";
    public static String UTF8_BOM_HEX="efbbbf";
    public static String CACHE_HIT_REFRESH_NEEDED="cache-hit-refresh-needed";
    public static String THIS_MODULE_PARAM="$this$module";
    /**
     * Needs two selection arguments, one for each placeholder.
     */
    public static String STATE_FILTER = "state = ? OR state = ?";
    /**
     * Ends with "=" so a value can be appended directly.
     */
    public static String RID_PARAM="rid_n=";
    public static String IA_EXT2 = "ia_ext2";
    public static String DEVICE_MODEL = "ASUS_X00AD_2";
    public static String EMPTY_TEXT = "";
    /**
     * Matches the end of input, a "?" query or a "#" fragment.
     */
    public static String URL_SUFFIX_PATTERN="($|(\\?(.)*)|(\\#(.)*))";
    public static String OUTPUT="output";
    public static String CLOSE_PAREN = ")";
    public static String UNDERSCORE = "_";
    public static String TS = "ts";
    public static String MASK_ID = "maskId";
    public static String NAME_NOT_TRIMMED = "name is not trimmed";
    /**
     * Starts with ", " so it can be joined into a longer description.
     */
    public static String ALIGNMENT_SEPARATOR=", alignment=";
    public static String EMPTY = "";
    public static String SUFFIX_E = "_e";
    public static String CLEAR = "clear";
    public static String ZZH = "zzh";
    public static String SCREEN_BRIGHTNESS = "screen_brightness";
    public static String OS = "OS";
}
