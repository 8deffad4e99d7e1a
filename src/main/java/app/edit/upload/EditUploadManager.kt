/*
 * Prepares an image for an editing service and publishes progress as an UploadState flow.
 * writeImage launches on the main-thread scope and moves the state from Idle to Uploading. It then
 * calls saveImage, which on the IO dispatcher picks a maximum dimension, writes a resized copy to
 * a file and returns that file's Uri, or null. The state then becomes Finished or Failed.
 * dimensionFor maps each service name to a size limit taken from remote config, premium status or
 * fixed defaults. stateFlow is the one shared state, and Uploading blocks new writes and
 * dismissal.
 */
package app.edit.upload

import android.graphics.Bitmap
import android.net.Uri
import app.config.EditorConfigDefaultsKt
import app.config2.ApiClient
import app.config2.RemoteConfigManager
import app.watermark2.AppUtils
import va.AppContextHolder
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ixvelio.app.remove.data.AIHairConfig
import ixvelio.app.remove.data.BlurBgConfig
import ixvelio.app.remove.data.EditorConfig
import ixvelio.app.remove.data.SelectiveEditConfig
import app.storage.Concatenator
import uploadstate.Failed
import uploadstate.Finished
import uploadstate.Idle
import uploadstate.UploadState
import uploadstate.Uploading

class EditUploadManager(
    val processor: ApiClient
) : ImageSaver {

    /**
     * This is a plain Job, not a SupervisorJob, so an uncaught exception in one launched coroutine
     * cancels the scope and later launches do not run.
     */
    val scope = CoroutineScope(
        Job() + Dispatchers.Main.immediate
    )

    val stateFlow = MutableStateFlow<UploadState>(Idle)

    /**
     * Exposes the same flow that writeImage, dismiss and show update.
     */
    override fun getRepository(): StateFlow<UploadState> = stateFlow

    /**
     * Clears a Finished or Failed result back to Idle. While Uploading the call does nothing, so
     * the running job decides the next state.
     */
    override fun dismiss() {
        if (stateFlow.value !is Uploading) {
            stateFlow.update { Idle }
        }
    }

    /**
     * When a file is passed, the limit is LOCAL_EDITOR's maxBitmapDimension whatever the service.
     * Without one, it comes from dimensionFor. The Uri returned always points at targetFile.
     */
    override suspend fun saveImage(service: String, uri: Uri, file: File?): Uri? {
        return withContext(Dispatchers.IO) {
            try {
                val maxDimension = if (file == null) {
                    dimensionFor(service, uri)
                } else {
                    val editorConfig = RemoteConfigManager.readConfigObject(
                        "LOCAL_EDITOR",
                        EditorConfig::class.java
                    ) ?: EditorConfigDefaultsKt.getDefault()

                    editorConfig.maxBitmapDimension
                }

                // Without a caller-supplied file, the output goes to a fresh file from
                // ApiClient.tempFile().
                val targetFile = file ?: ApiClient.tempFile()

                // anime and hair_ai go through scaleDirect; every other service goes through
                // downscale with this manager's processor.
                if (service == "anime" || service == "hair_ai") {
                    ApiClient.scaleDirect(uri, maxDimension, targetFile)
                } else {
                    ApiClient.downscale(processor, uri, maxDimension, targetFile)
                }

                if (
                    service == "remove_object" ||
                    service == "remove_wire" ||
                    service == "remove_text" ||
                    service == "blur_background"
                ) {
                    // For these four services the source is also compressed as JPEG into the cache
                    // directory. The size target is Int.MAX_VALUE, and the result is not used in
                    // the returned Uri.
                    ApiClient.compress(
                        uri = uri,
                        targetSizeKb = Int.MAX_VALUE,
                        outputDir = File(ApiClient.cacheDirPath()),
                        format = Bitmap.CompressFormat.JPEG,
                        overwrite = false
                    )
                }

                // Stores the source uri, not the resized file, under EDITING_PHOTO_URI.
                AppUtils.putString(
                    AppContextHolder.application,
                    "EDITING_PHOTO_URI",
                    uri.toString()
                )

                Uri.fromFile(targetFile)
            } catch (error: Exception) {
                // Any Exception from config reading, scaling or compressing becomes null, which
                // writeImage turns into Failed.
                null
            }
        }
    }

    override fun writeImage(
        service: String,
        uri: Uri,
        file: File?
    ) {
        // On the main thread, Dispatchers.Main.immediate runs the launched block at once up to the
        // suspension in saveImage, so Uploading is already set when a second call reaches this
        // check.
        if (stateFlow.value is Uploading) {
            return
        }

        scope.launch {
            if (service == "enhance_video") {
                // enhance_video skips all processing and reports the source uri as both input and
                // output.
                stateFlow.update { Finished(uri, uri, service) }
                return@launch
            }

            stateFlow.update { Uploading(uri) }

            val outputUri = saveImage(service, uri, file)

            if (outputUri != null) {
                stateFlow.update { Finished(uri, outputUri, service) }
            } else {
                stateFlow.update { Failed }
            }
        }
    }

    /**
     * Publishes the given Finished state directly, even while an upload is running.
     */
    override fun show(s: Finished) {
        val next = s
        stateFlow.update { next }
    }

    /**
     * Returns the largest edge allowed for the service. Most cases pick a premium or free value by
     * AppUtils.isPremiumUser(). anime uses its configured limit, or 1280 when that limit is not
     * positive. hair_ai always takes premiumDimension. passport_maker is fixed at 5500. The editor
     * tools use LOCAL_EDITOR's maxBitmapDimension. Any unlisted service gets Int.MAX_VALUE.
     */
    fun dimensionFor(service: String, uri: Uri): Int {
        return when (service) {
            "remove_object",
            "remove_text",
            "remove_wire" ->
                RemoteConfigManager.standardDimension2

            "remove_background",
            "templates" -> {
                if (AppUtils.isPremiumUser()) {
                    RemoteConfigManager.removeBgConfig.premiumDimension
                } else {
                    RemoteConfigManager.removeBgConfig.freeDimension
                }
            }

            "enhance_image" -> {
                var frameLimit = if (AppUtils.isPremiumUser()) {
                    RemoteConfigManager.enhanceImageConfig.premiumMaxSupportedImageSize
                        ?: 3000
                } else {
                    RemoteConfigManager.enhanceImageConfig.standardMaxSupportedImageSize
                        ?: 3000
                }

                val configuredSize = if (AppUtils.isPremiumUser()) {
                    RemoteConfigManager.enhanceImageConfig.premiumUploadImageSize
                        ?: 1200
                } else {
                    RemoteConfigManager.enhanceImageConfig.standardUploadImageSize
                        ?: 1200
                }

                // Images within the supported size are uploaded at most at the configured size
                ApiClient.imageSize(uri)?.let { size ->
                    val largestEdge = max(size.first, size.second)

                    if (largestEdge <= frameLimit) {
                        frameLimit = min(largestEdge, configuredSize)
                    }
                }

                frameLimit
            }

            "ai_skin" ->
                if (AppUtils.isPremiumUser()) {
                    RemoteConfigManager.aiSkinConfig.premiumDimension
                } else {
                    RemoteConfigManager.aiSkinConfig.freeDimension
                }

            "anime" ->
                RemoteConfigManager.animeTransformConfig
                    .limit
                    .toInt()
                    .takeIf { it > 0 }
                    ?: 1280

            "hair_ai" ->
                (
                        Concatenator.readConfig(
                            AIHairConfig::class.java,
                            "AI_HAIR_TRANSFORM_CONFIG"
                        ) ?: AIHairConfig(2000, 3000)
                        ).premiumDimension

            "sky_wizard" ->
                if (AppUtils.isPremiumUser()) {
                    RemoteConfigManager.skyWizardConfig.premiumDimension
                } else {
                    RemoteConfigManager.skyWizardConfig.freeDimension
                }

            "blur_background" ->
                (
                        Concatenator.readConfig(
                            BlurBgConfig::class.java,
                            "BLUR_BG_CONFIG"
                        ) ?: BlurBgConfig(2000, 3000, 1200)
                        ).previewDimension

            "restyle" ->
                (
                        if (AppUtils.isPremiumUser()) {
                            // restyleConfig may be null. Either a missing config or a missing
                            // dimension falls back to standardDimension2.
                            RemoteConfigManager.restyleConfig?.premiumDimension
                        } else {
                            RemoteConfigManager.restyleConfig?.freeDimension
                        }
                        ) ?: RemoteConfigManager.standardDimension2

            "selective_edit" -> {
                // Without a stored config, both tiers default to 3000.
                val config = Concatenator.readConfig(
                    SelectiveEditConfig::class.java,
                    "SELECTIVE_EDIT_CONFIG"
                ) ?: SelectiveEditConfig(
                    freeDimension = 3000,
                    premiumDimension = 3000
                )

                if (AppUtils.isPremiumUser()) {
                    config.premiumDimension
                } else {
                    config.freeDimension
                }
            }

            "passport_maker" ->
                5500

            "restoration" ->
                if (AppUtils.isPremiumUser()) {
                    RemoteConfigManager.restorationConfig.premiumDimension
                } else {
                    RemoteConfigManager.restorationConfig.freeDimension
                }

            "editor_preview",
            "adjust",
            "add_text",
            "filters",
            "crop",
            "assistant",
            "stickers" ->
                Concatenator.readConfig(
                    EditorConfig::class.java,
                    "LOCAL_EDITOR"
                )?.maxBitmapDimension ?: EditorConfigDefaultsKt.getDefault().maxBitmapDimension

            else ->
                Int.MAX_VALUE
        }
    }
}
