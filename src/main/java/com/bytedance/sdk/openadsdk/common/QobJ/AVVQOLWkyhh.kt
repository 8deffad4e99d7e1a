/*
 * Keeps a table of string constants as mutable static fields, exposed to Java without accessors
 * through @JvmField. Because each field is a var, a reassignment made anywhere is seen by every
 * later reader. Several values are fragments meant for concatenation, and their leading or
 * trailing spaces are part of the value.
 */
package com.bytedance.sdk.openadsdk.common.QobJ

object AVVQOLWkyhh {
    /**
     * SimpleDateFormat-style pattern: short weekday, two-digit day, short month name, four-digit
     * year, 24-hour time with seconds, then the time zone.
     */
    @JvmField var DVbv = "EEE dd MMM yyyy HH:mm:ss z"
    /**
     * A fully qualified class name held as plain text, so renaming or moving that class would not
     * update it.
     */
    @JvmField var QsBnlQA = "org.conscrypt.Conscrypt"
    @JvmField var HHdRJg = "Failed to specify Ad Manager banner ad options"
    @JvmField var RyNYNmvExlXuYPs = "com.fasterxml.jackson.databind.ext.CoreXMLDeserializers"
    @JvmField var rqLiRAALmHIa = "monitoredResources_"
    @JvmField var BfVNEGTbOt = "build_meta"
    @JvmField var tAiuNNrQGbfauQ = "selectedItemId"
    /**
     * The leading and trailing spaces are part of the value, so text joined on either side stays
     * separated.
     */
    @JvmField var RSAxREBmmoY = ") for "
    @JvmField var BaEh = "# "
    @JvmField var QnrFHxmV = " and value: "
    @JvmField var aoaRtyvt = "message_id"
    @JvmField var kuMIhB = "module"
    @JvmField var oFIXyM = "REQUEST_FOCUS"
    @JvmField var HwUTQcVwNx = "time_interval"
    @JvmField var AuAWLJh = "cv1"
    @JvmField var rye = "DEBUG_MESSAGE"
    @JvmField var nNUrFVWcEF = "reference_iframe"
    @JvmField var GtHATxujwfub = "url"
    @JvmField var BoESWHV = "initialize"
    @JvmField var vSwAQpuH = "AtomicReferenceFieldUpdaterAtomicHelper is broken!"
    @JvmField var sRvo = "mfaEnrollmentId"
    @JvmField var lBFTwgc = "UnitCacheCtroller"
    @JvmField var SRVlNbcYNIWKu = "Scoped provider was invoked recursively returning different results: "
    @JvmField var JVvmMkjX = "TAG"
    @JvmField var hWJkUmaBtMjsqPs = ""
    @JvmField var hwBIJBCcfDsrLhJ = "compile(...)"
    @JvmField var oooXcAbKYqq = "VAST_ACTION_BUTTON"
    @JvmField var ZTkXibVSN = "current_bundle_count"
    @JvmField var NPAXEXErpTIqT = "randomUUID().toString()"
    @JvmField var rkSTOSkyLpt = "internalName"
    @JvmField var oJCDAhuQp = "gaid2"
    @JvmField var liufTsbODHx = "custom_java"
    @JvmField var XpkrHTQOkRAS = "mask_id"
    @JvmField var hVmOCWVJ = "no creator with arguments specified"
    @JvmField var ePjpFQY = "adSessionId"
    /**
     * Equal to KSVMxeCxTeOIwo, yet each field can be reassigned on its own.
     */
    @JvmField var dia = "it"
    @JvmField var TAspVQg = "boolean"
    @JvmField var OKYgzbRKZPlPJUN = "Cannot set min crop result width value to a number < 0 "
    @JvmField var wSmbsExQCq = "DOUBLE"
    @JvmField var tBJLTNVB = "Float"
    /**
     * The standard URL that loads an empty page.
     */
    @JvmField var THhPrUMixwzAa = "about:blank"
    @JvmField var KSVMxeCxTeOIwo = "it"
    @JvmField var SrKGxBuIpprljpp = "dest"
    @JvmField var jKGqjOwBUXJl = "reportAdClick"
    @JvmField var jcZzCfyxfeKgz = "l`qwgiodc"
    @JvmField var jvdSCruyuTULER = "version_name"
    @JvmField var vSPqdF = "null cannot be cast to non-null type org.jetbrains.kotlin.types.checker.NewCapturedType"
    @JvmField var TwGNqSWzH = "IsShowingTextSubstitution"
    @JvmField var sCDnfN = "gad:interstitial_for_multi_window"
    @JvmField var xjG = "isAvailable() returned false"
}
