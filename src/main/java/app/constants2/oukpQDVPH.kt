package app.constants2

/**
 * String-pool holder; each field compiles to a public static non-final Java field.
 */
object oukpQDVPH {
    @JvmField var FRRblbpSusl = "upload_video_uuid"
}
