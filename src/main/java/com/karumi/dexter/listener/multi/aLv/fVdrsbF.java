/*
 * Holds a flat pool of named text values: log messages, keys, labels and fragments. Other code
 * reads them by field name; there is no behaviour and no shared logic beyond these values.
 */
package com.karumi.dexter.listener.multi.aLv;

/**
 * Every field is public, static and not final, so any code may reassign one, and every later
 * reader in the process then sees the new value rather than the literal shown here.
 */
public class fVdrsbF {
    public static String CqcIqJLBR = " not supported";
    public static String BNlkaLgXWHVJc = "data";
    public static String CCYslwRvTyijni = "existing_instance_identifier";
    public static String DTCyllIona = "substitutor";
    public static String DWIyQzTmmdx = " group by request_id";
    public static String DgNFsPgUJ = "add";
    public static String DgwGn = "cleanspace_download_after_quite_clean";
    public static String GTdBOUXDzMGol = "2.0.3-rc.9-pangle";
    public static String HCuqD = "callback - onAdScreenWillDisplay";
    /**
     * Its leading comma and space and its trailing '=' let it sit between other text when joined,
     * with no separator added.
     */
    public static String KOI = ", isShowingSubstitution=";
    public static String OxVTJ = "score-count";
    public static String PeDveukVHYosIt = "$this$Button";
    public static String PzlDvZOEaeHZt = "velocityY:";
    public static String QUvVzqMsXxzs = "TLS_RSA_WITH_CAMELLIA_256_CBC_SHA";
    public static String TxboPDfEoyiMRUQ = "local_rid";
    public static String VEHUfffSD = "Missing required view with ID: ";
    public static String WmvqjINTJBDj = "Gospel";
    public static String WpvGlcqEBa = "_ui";
    public static String YnEDgLTtkTQmrN = "closed";
    /**
     * Opens a quoted identifier with a single quote and leaves it unclosed, so a closing quote
     * must come from whatever text is joined after it.
     */
    public static String ZFM = " with id '";
    public static String ZQVNhFtOZVTwe = "YES";
    public static String ZjiktHWpwqIohVR = "";
    public static String acGnpkaPg = "code";
    public static String AUpjEJJVMBwcbvO = "code to string is error";
    /**
     * The ']' here, ')' below and "[]" form bracket fragments that only make sense when joined
     * with other text.
     */
    public static String cEK = "]";
    public static String crKvw = "android.support.useSideChannel";
    public static String dBNKrQyfkx = "JS-Video-Brigde";
    public static String duRPAiMwqBvLPt = "viewGone";
    public static String eKnqbsX = "VideoFeedsPlayer";
    public static String iffuow = "Unable to parse OutputPrefixType: ";
    public static String jdu = "[video] invoke NativeVideoController#playVideo cause exception :";
    public static String plpOF = "CustomTrustRootIndex(trustManager=";
    public static String qdbtJGLUjoBt = "height";
    public static String rDwKkFBXGhmbV = "L90";
    public static String rZXEsdFV = "1ZhioNexfONxLbr8oNixHPTbX/qv3RsJiyYoeeb0m+g=";
    public static String saNiXtsGdRhzL = " isIgnoreCampaignPrivacyConfig: ";
    /**
     * Holds the literal text shown, parentheses and dots included; nothing here calls the method
     * it names.
     */
    public static String tgd = "toLowerCase(...)";
    public static String vHBYUAo = "pluginVersion";
    public static String vKHGjFb = "Punk Rock";
    public static String wClxfKABtoaL = "LIMITED_DEAL_POPUP_LAUNCH";
    public static String wKfEUAgHuj = "<mvpackage>mbridge</mvpackage>";
    public static String wyIVk = "Failed requirement.";
    public static String ycaGezUIthtI = "[]";
    public static String zJAHcaQBRbOXTHh = ")";
    public static String zXJndkE = "ACTION_SELECT";
}
