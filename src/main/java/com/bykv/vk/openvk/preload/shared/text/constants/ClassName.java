/*
 * Holds shared string constants, including message fragments, map keys, labels and a SQL selection
 * clause, all as public static fields. The fields are not final, so any code can reassign them at
 * run time, and every later reader sees the change.
 */
package com.bykv.vk.openvk.preload.shared.text.constants;

public class ClassName {
   /**
    * This field and separator are fragments meant to be concatenated with other values, and the
    * trailing space is part of the text.
    */
   public static String updatedBlobMessage = "Updated blob ";
   public static String separator = ", ";
   public static String allDataSuffix = ".allData";
   public static String eventPayloadKey = "eventPayload";
   public static String intentKey = "intent";

   /**
    * Ends with an opening quote, which quoteMark can close after the appended name.
    */
   public static String unableToOpenMessage = "Unable to open '";
   public static String apiLabel = "API";
   public static String tlsInstanceExpression = "getInstance(\"TLS\", provider)";
   /**
    * A selection clause with a single placeholder. Binding 10 matches the ten rows of messages
    * with the lowest rowid.
    */
   public static String deleteOldestMessagesQuery = "rowid in (select rowid from messages order by rowid asc limit ?)";

   /**
    * networkTypeLabel below holds identical text, so either field yields the same key.
    */
   public static String networkTypeKey = "network_type";
   public static String versionKey = "version";
   public static String definedByJavascriptValue = "DEFINED_BY_JAVASCRIPT";
   /**
    * Matches the JVM's internal name for constructors.
    */
   public static String constructorName = "<init>";
   public static String totalPrivateDirtyKey = "totalPrivateDirty";
   public static String emptyString = "";
   public static String dataKey = "data";
   /**
    * Begins with a comma, so it joins onto text already built, such as an earlier field and its
    * value.
    */
   public static String readTimeoutSeparator = ", readTimeout=";

   public static String thumbElementPrefix = "ThumbElement(interactionSource=";
   public static String callerKey = "caller";
   public static String speechLabel = "Speech";
   public static String jsVideoBridgeName = "JS-Video-Brigde";
   public static String numFailedRealtimeStreamsKey = "num_failed_realtime_streams";
   public static String eSerializerName = "eSerializer";
   public static String metricTypeKey = "metricType";
   public static String acKey = "ac";
   public static String butHadSeparator = ", but had '";
   /**
    * Begins with a space and reads as the tail of a sentence, so the caller places the rejected
    * timeout number in front of it.
    */
   public static String revertingTimeoutMessage = " milliseconds. Reverting to default timeout: 60000 milliseconds.";

   public static String cacheDirMissingCode = "CACHE_DIRECTORY_DOESNT_EXIST";
   public static String renderSuccessKey = "render_success";
   public static String audioMhm1Mime = "audio/mhm1";
   public static String directionArgumentMessage = "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.";

   public static String encodedValue = "aeAomfmT`f}_e`k]ua}a`";
   public static String categoryKey = "category";
   public static String quoteMark = "'";
   public static String networkTypeLabel = "network_type";
   public static String cannotNavigatePrefix = "Cannot navigate to ";
   public static String stethoRhinoMissingMessage = "Not supported without stetho-js-rhino dependency";
   public static String emptyValue = "";
   public static String customRenderedLabel = "CustomRendered";
   public static String redPrefix = "red_";
   public static String requestKey = "request";
   public static String itKey = "it";
   public static String smartLabel = "smart";
   public static String monitorLabel = "monitor";
   public static String h5Label = "h5";
}
