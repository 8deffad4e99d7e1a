/*
 * Assembles the multipart pieces of an object-erase request. Each setter turns a file, an ID or a
 * mask list into an f0_2 part under a fixed form name and stores it in the matching field. Fields
 * stay null until their setter is called. invokeSd is a plain flag and is never turned into a
 * part.
 */
package ixvelio.app.remove.network.model

import com.google.gson.Gson
import okhttp3.MultipartBody.Part as f0_2
import app.util3.Converter

import java.io.File

data class EraseObjectModel(
    var originalSessionId: f0_2? = null,
    var sessionId: f0_2? = null,
    var originalImage: f0_2? = null,
    var maskBase: f0_2? = null,
    var maskBrush: f0_2? = null,
    var maskObjects: f0_2? = null,
    var maskText: f0_2? = null,
    var maskWire: f0_2? = null,
    var invokeSd: Boolean = false,
){
    fun setMaskBase(maskBaseFile: File) {
        maskBase = Converter.createImagePart(maskBaseFile, MASK_BASE)
    }

    fun setMaskBrush(maskBrushFile: File) {
        maskBrush = Converter.createImagePart(maskBrushFile, MASK_BRUSH)
    }

    // The selected masks are sent as a JSON form field
    fun setMaskObjects(selectedMasks: List<MaskObject>) {
        // A fresh Gson turns the list into a JSON array, so an empty list becomes "[]".
        val maskObjectsJson = Gson().toJson(selectedMasks)
        // createFormData with a string value makes a plain text field rather than a file part.
        maskObjects = f0_2.createFormData(MASK_OBJECTS, maskObjectsJson)
    }

    fun setMaskText(maskFile: File) {
        maskText = Converter.createImagePart(maskFile, MASK_TEXT)
    }

    fun setMaskWire(maskFile: File) {
        maskWire = Converter.createImagePart(maskFile, MASK_WIRE)
    }

    fun setOriginalPreviewImage(processingImageFile: File) {
        originalImage = Converter.createImagePart(processingImageFile, ORIGINAL_PREVIEW_IMAGE)
    }

    fun setOriginalSessionId(sessionId: String) {
        // The session ID form names are written inline here, while the image and mask names come
        // from the constants below.
        this.originalSessionId = f0_2.createFormData("original_session_id", sessionId)
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = f0_2.createFormData("session_id", sessionId)
    }

    /**
     * These are the form-field names the parts are sent under, so changing one changes the request
     * the server receives.
     */
    companion object{
        const val ORIGINAL_PREVIEW_IMAGE = "original_preview_image"
        const val MASK_WIRE = "mask_wire"
        const val MASK_TEXT = "mask_text"
        const val MASK_OBJECTS = "mask_objects"
        const val MASK_BRUSH = "mask_brush"
        const val MASK_BASE = "mask_base"
    }
}
