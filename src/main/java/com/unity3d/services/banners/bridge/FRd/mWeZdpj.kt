/*
 * Defines a singleton that only stores string constants as public mutable fields, which JvmField
 * compiles to static fields so Java code reaches them directly. No method here reads or writes
 * them; all use happens elsewhere. A reassignment of any field is seen by every reader afterward.
 */
package com.unity3d.services.banners.bridge.FRd

object mWeZdpj {
    @JvmField var BZcnlUAVP = " entries"

    @JvmField var BcpOtDgNUR = "executor rejected"

    @JvmField var DGYLGpS = "canvas"

    @JvmField var DNQkAGUygOgZtEh = "Gamma 2.2"

    @JvmField var ESdLtycN = "TextFieldValue(text='"

    @JvmField var FQS = "LensSpecification"

    @JvmField var GqyNLevba = "Offset to encryption data was negative."

    @JvmField var InAfqjHRSPHnLV = "/proc/"

    /**
     * Ends in an escaped double quote, so the adapter name appended next appears after an opening
     * quote.
     */
    @JvmField var Kdl = "Failed to initialize rewarded video mediation adapter \""

    @JvmField var OrkuqNCRDlCurq = "common_google_play_services_sign_in_failed_title"

    @JvmField var RexTVzGbuyysKrI = "descriptor"

    @JvmField var SEUkZxMBPzNOduX = "dynamic_creative"

    @JvmField var TTEMLDXLSHiD = "Loading from retry Handler "

    @JvmField var TjYQEtXBjv = "image"

    @JvmField var WDsHQyiBqlSmCei = "u_i_l_l_b_d"

    @JvmField var WQJVlOj = " is not supported by Vungle SDK."

    @JvmField var WjvYMNBpUp = "wrt"

    @JvmField var WuTn = "omidAdSession"

    @JvmField var XKZWzjvjyorwtd = "hyperId"

    @JvmField var XgoBZbMK = "tomato"

    @JvmField var ZpzHDMlLkQgVn = "analysis_log_"

    @JvmField var btXuNV = ")"

    @JvmField var dIeI = " created"

    @JvmField var dsWXOfTSsXqjCi = "POPUP_SAVED_IMAGE_CLICK_GO_HOME"

    @JvmField var dwriBjcVVeb = "Failed evaluation of arguments"

    @JvmField var fUBCWPcTrKGheR = ""

    @JvmField var fdcqsBgWtxgbC = "]"

    @JvmField var fpXpmKxRKRCG = "Chorus"

    /**
     * The leading comma and space continue a list of fields, for example "a, size=3".
     */
    @JvmField var gPmbeGIzwbwwbYT = ", size="

    @JvmField var iHz = "You cannot auto lock an already locked options object, try clone() first"

    @JvmField var iIhXlPe = "null cannot be cast to non-null type kotlin.Long"

    @JvmField var iUiNSCbut = "putUserData"

    @JvmField var iWPWBUFBNpiAPjQ = "RetouchResponse(imageId="

    @JvmField var iiYChfeip = " state - CREATED"

    @JvmField var ipFAxPaFQUG = "n3"

    @JvmField var jHitvMstoFQXjVe = "getStorageManager"

    @JvmField var jtez = "Mintegral"

    @JvmField var pJeHsn = "response is null"

    /**
     * The escaped dollar sign keeps the nested-class separator literal in this JVM internal class
     * name.
     */
    @JvmField var paOQy = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager\$LockBasedNotNullLazyValueWithPostCompute"

    @JvmField var pwzNqw = "phenotype_hermetic"

    @JvmField var qAHMa = "android.permission.READ_MEDIA_VIDEO"

    /**
     * 2147483647 is Int.MAX_VALUE, the largest signed 32-bit value, which the message names as the
     * limit.
     */
    @JvmField var rRbL = "Skipping atom with length > 2147483647 (unsupported)."

    @JvmField var rRtZ = "banner"

    @JvmField var sEZprfZO = "title"

    @JvmField var tojEgdNTFAGJ = "JSONUtil"

    @JvmField var vFjzOZZMiOlZBUy = "date"

    /**
     * Standard algorithm name accepted by java.security.MessageDigest.getInstance.
     */
    @JvmField var wQAiu = "MD5"

    @JvmField var wZJdtEYwoFwF = "%"

    @JvmField var yyMPBZsoPeDTQpB = "TAG"

    /**
     * Opening of a text that ends in an equals sign, so a state value appended after it completes
     * the entry.
     */
    @JvmField var zZdMGoezx = "SequentialExecutorWorker{state="
}
