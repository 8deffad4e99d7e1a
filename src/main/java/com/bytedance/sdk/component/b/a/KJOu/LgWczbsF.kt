package com.bytedance.sdk.component.b.a.KJOu

object LgWczbsF {
    @JvmField var hWQorzXyyWEO = "getApplicationName:"
    @JvmField var KsTjjEnfM = "SERVER_TRANSACTION"
    @JvmField var HjNSAvzlQ: String = "video/x-vnd.on2.vp9"
    @JvmField var xXYJIYzEgX = "Cast exception, return data"
    @JvmField var AWKdCUVRHYKkCV: String = "www.googletagmanager.com"
    @JvmField var TTTqGz: String = "This function should only be used for 2-D focus search"
    @JvmField var DSPOfpsn: String = "was expecting double-quote to start field name"
    @JvmField var APVgoP: String = "call to 'resume' before 'invoke' with coroutine"
    /**
     * Regex for one or more whitespace characters anchored at the end of the input, the form used
     * to strip trailing blanks.
     */
    @JvmField var LULAkKuMayRKzIE: String = "\\s+$"
    @JvmField var cSNV: String = "reload: find"
    @JvmField var nACQCogU: String = "f."
    @JvmField var fwmNSwviTMGFE: String = ""
    @JvmField var fxcK: String = "(this as java.lang.String).substring(startIndex)"
    @JvmField var Xtf: String = "mute"
    @JvmField var gZaaeXlHZ: String = "eventId"
    @JvmField var GRFY: String = "jobRunner"
    @JvmField var TtKIZSAjuTS = "client_fill"
    @JvmField var RIQ = "wrap-adapter"
    /**
     * The backslash keeps the dollar sign literal, so the value is the text $status and not a
     * string template.
     */
    @JvmField var WcDtjQTeEearmti: String = "\$status"
    @JvmField var NZYCZSy: String = ", endedAt="
    @JvmField var TokrIIPLEn: String = "age"
    @JvmField var mizDlVP: String = "other"
    @JvmField var njgeWqMvEDbi: String = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*"
    @JvmField var plWi: String = "Encountered invalid base64 watermark."
    @JvmField var svHpiEjeoLWm: String = "OMSDK"
    @JvmField var HRrFizErV = "integrated_wx"
    /**
     * Same value as qZT, but the two fields are separate, so reassigning one leaves the other
     * unchanged.
     */
    @JvmField var vJzJVqWGHsQ = "key"
    @JvmField var BlcwT = "download_video_start_sdk"
    @JvmField var ehOdKoaJN: String = "x"
    @JvmField var CuvtvyQWlmQVme: String = "RxCachedWorkerPoolEvictor"
    @JvmField var Ebzi = "self"
    @JvmField var psWzubCrRODzCn: String = "fetch_time_key"
    @JvmField var mbaNVTMpMaRycZk: String =
        "Cannot release anything but an EngineResource"
    @JvmField var sfayFyorQM: String = "vp09"
    @JvmField var CIPVW = "StringSet"
    @JvmField var KfljJS = "Filled.Check"
    @JvmField var DdCLlZJtMVyX = "EnhanceResponse(originalImageFilePath="
    /**
     * Holds two positional parameters, bound in order: the backend name first, then the priority.
     */
    @JvmField var MXcvtPYUJSmYsDP: String =
        "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?"
    @JvmField var AwExUlqsAZiN = "uploadLogEvent"
    @JvmField var Hbj = "remove_background"
    @JvmField var PwOHNzrQw: String = "application/x-quicktime-tx3g"
    @JvmField var GjXaUKhIy = "ONBOARD_SURVEY_CLICK_SKIP"
    @JvmField var qZT: String = "key"
    @JvmField var ECpZgfGWk = "_eventName_md5"
    @JvmField var tOoWsyUUVYuX: String = "fb_content_id"
    @JvmField var EulQEYsqPqjiC = "rnvbp`Ysado"
    @JvmField var VfWG = "oqgm[db"
    @JvmField var QZiiOvPHHpG = ", overrideDescendants="
}
