/*
 * Runs one of many deferred tasks chosen by an integer action code, reading its inputs from two
 * untyped slots that the constructors fill and casting them to the types that action expects. Many
 * codes serve a message bridge: they read fields from an incoming ActionMessage's data, act on
 * view sessions, rewards, device files or a bundle archive, and answer by sending a JsonData reply
 * with a success flag. Other codes handle billing-call timeouts, a controller heartbeat check,
 * work-spec constraint tracking, a toast, a dialog and a camera preview. The object holds no state
 * beyond its three fields, so each caller must pair an action code with owner and payload objects
 * of the matching types.
 */
package ad.bridge

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.GLES20
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.widget.h4_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import activity.ActivityTask
import billing.BillingResultListener
import camera.CameraPreview
import common.ObjectHolder
import config.CacheConfig
import dialog.DialogState
import files.FileUtils
import foreground.ForegroundDispatcher
import jsonutil.JsonUtils
import model.WorkSpec
import paths.PathUtils
import purchase.PurchasesListener
import report.ToStringAppender
import reward.RewardController
import reward.RewardItem
import reward.RewardManager
import work.WorkerWrapper

import com.android.billingclient.api.b_2
import com.android.billingclient.api.c0_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.k_2
import com.bumptech.glide.f_2
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzie
import com.vungle.mediation.constants.ZblgobtCwQ

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.zip.GZIPInputStream

import org.json.JSONArray
import org.json.JSONException

import ixvelio.app.remove.R

class Handler2 : Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 each have their own branch, and any other value
     * falls into the camera-preview branch.
     */
    val action: Int;
    /**
     * Context object for the action, such as a session holder, file handler, listener or
     * dispatcher; its expected type depends entirely on action.
     */
    val ownerTarget: Any?;
    /**
     * Input for the action, most often the ActionMessage being answered; each branch casts it just
     * as it casts ownerTarget.
     */
    val payloadTarget: Any?;

    /**
     * Takes owner before payload.
     */
    constructor(action: Int, owner: Any?, payload: Any?) {
        this.action = action
        ownerTarget = owner
        payloadTarget = payload
    }

    /**
     * Fills the same fields as the other constructor, but with payload given before owner, so call
     * sites can pass the two objects in either order.
     */
    constructor(action: Int, payload: Any?, owner: Any?, payloadFirst: Boolean) {
        this.action = action;
        this.ownerTarget = owner
        this.payloadTarget = payload
    }

    /**
     * Casts are made without checks, so a slot of the wrong type throws ClassCastException; it is
     * caught only where the cast sits inside a RuntimeException handler, as in actions 2 and 4.
     */
    override fun run() {
        // Shared locals reused by the file branches for the FileHandler and the ActionMessage
        // being answered.
        var fileHandler: FileHandler
        var fileSystem2: ActionMessage
        when (action) {
            // Builds a new ServerHolder view container for a session, registers its eight view
            // create and destroy callbacks, stores it under ad_session_id and replies success. If
            // f_2.a is null, nothing is done and no reply is sent.
            0 -> {
                val sessionManager = (this.ownerTarget as SessionHolder).manager
                val context = f_2.a
                if (context != null) {
                    val actionMessage = payloadTarget as ActionMessage
                    val data: JsonData = actionMessage.data
                    val sessionID = data.getString("ad_session_id")
                    val applicationContext = context.applicationContext
                    val serverHolder = ServerHolder(applicationContext)
                    // Starts the holder with zeroed numeric fields, an opaque black background and
                    // empty maps and lists; the transparent flag below can replace the background.
                    serverHolder.zoom = 0f;
                    serverHolder.alpha = 0.0;
                    serverHolder.rotation = 0;
                    serverHolder.cpm = 0;
                    serverHolder.appContext = applicationContext
                    serverHolder.sessionId = sessionID
                    serverHolder.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK)
                    serverHolder.views = HashMap()
                    serverHolder.sources = HashMap()
                    serverHolder.requests = HashMap()
                    serverHolder.results = HashMap()
                    serverHolder.states = HashMap()
                    serverHolder.tags = HashMap()
                    serverHolder.cache = HashMap()
                    serverHolder.createCallbacks = ArrayList()
                    serverHolder.createNames = ArrayList()
                    val viewData: JsonData = actionMessage.data
                    if (viewData.getBoolean("transparent")) {
                        // Colour 0 is fully transparent and replaces the black set above.
                        serverHolder.setBackgroundColor(0)
                    }
                    serverHolder.id = viewData.getInt("id")
                    serverHolder.width = viewData.getInt("width")
                    serverHolder.height = viewData.getInt("height")
                    serverHolder.moduleId = viewData.getInt("module_id")
                    serverHolder.viewabilityEnabled = viewData.getBoolean("viewability_enabled")
                    // fullscreen starts true only for id 1; a non-zero width in the message later
                    // forces it to false.
                    serverHolder.fullscreen = serverHolder.id == 1
                    val adSdk = f_2.m()
                    // Only when both dimensions are zero does the size come from the device:
                    // useFullScreen picks the full-screen rect or the overlay rect, so a 1080x1920
                    // rect gives width 1080 and height 1920. If just one dimension is zero, the
                    // else branch applies and explicit layout params are set with that zero as it
                    // stands.
                    if (serverHolder.width == 0 && serverHolder.height == 0) {
                        val rect: Rect
                        if (serverHolder.useFullScreen) {
                            adSdk.info
                            rect = DeviceInfo.getRect()
                        } else {
                            adSdk.info
                            rect = DeviceInfo.calculateOverlayRect()
                        }
                        serverHolder.width = rect.width()
                        serverHolder.height = rect.height()
                    } else {
                        val layoutParams = FrameLayout.LayoutParams(serverHolder.width, serverHolder.height)
                        serverHolder.layoutParams = layoutParams
                    }
                    // Indices 0 to 7 tell each ServerCallback which operation it handles. Each
                    // callback is registered with f_2.h under its message name and kept in
                    // createCallbacks, while createNames below holds the names in the same order,
                    // so index i of one list matches index i of the other.
                    val videoCreate = ServerCallback(serverHolder, 0)
                    f_2.h("VideoView.create", videoCreate)
                    serverHolder.createCallbacks.add(videoCreate)
                    val videoDestroy = ServerCallback(serverHolder, 1)
                    f_2.h("VideoView.destroy", videoDestroy)
                    serverHolder.createCallbacks.add(videoDestroy)
                    val webCreate = ServerCallback(serverHolder, 2)
                    f_2.h("WebView.create", webCreate)
                    serverHolder.createCallbacks.add(webCreate)
                    val webDestroy = ServerCallback(serverHolder, 3)
                    f_2.h("WebView.destroy", webDestroy)
                    serverHolder.createCallbacks.add(webDestroy)
                    val textCreate = ServerCallback(serverHolder, 4)
                    f_2.h("TextView.create", textCreate)
                    serverHolder.createCallbacks.add(textCreate)
                    val textDestroy = ServerCallback(serverHolder, 5)
                    f_2.h("TextView.destroy", textDestroy)
                    serverHolder.createCallbacks.add(textDestroy)
                    val imageCreate = ServerCallback(serverHolder, 6)
                    f_2.h("ImageView.create", imageCreate)
                    serverHolder.createCallbacks.add(imageCreate)
                    val imageDestroy = ServerCallback(serverHolder, 7)
                    f_2.h("ImageView.destroy", imageDestroy)
                    serverHolder.createCallbacks.add(imageDestroy)
                    serverHolder.createNames.add("VideoView.create")
                    serverHolder.createNames.add("VideoView.destroy")
                    serverHolder.createNames.add("WebView.create")
                    serverHolder.createNames.add("WebView.destroy")
                    serverHolder.createNames.add("TextView.create")
                    serverHolder.createNames.add("TextView.destroy")
                    serverHolder.createNames.add("ImageView.create")
                    serverHolder.createNames.add("ImageView.destroy")
                    // The VideoView is added hidden (visibility 8 is View.GONE) as a child of the
                    // holder.
                    val videoView = VideoView(serverHolder.appContext)
                    serverHolder.videoView = videoView
                    serverHolder.videoView.visibility = 8
                    serverHolder.addView(serverHolder.videoView)
                    serverHolder.setClipToPadding(false)
                    // Viewability tracking is posted to start 200 ms later, with the advanced mode
                    // taken from the message.
                    if (serverHolder.viewabilityEnabled) {
                        val viewabilityAdvancedEnabled: Boolean =
                            actionMessage.data.getBoolean("advanced_viewability")
                        AnimationHelper.postDelayed(
                            ViewabilityTask(
                                serverHolder,
                                viewabilityAdvancedEnabled
                            ), 200
                        )
                    }
                    (sessionManager.c as HashMap<Any?, Any?>).put(sessionID, serverHolder)
                    // Checks the width in the message, not the holder's width, which may already
                    // have been filled from the device rect. A zero width ties the holder to a
                    // PendingAd waiting in sessionManager.d; if none is waiting, h4_2.d gets the
                    // message id and session id and no success reply is sent, though the holder
                    // stays registered in sessionManager.c.
                    if (data.getInt("width") == 0) {
                        val adConfig = (sessionManager.d as ConcurrentHashMap<Any?, Any?>)[sessionID] as PendingAd?
                        if (adConfig != null) {
                            adConfig.view = serverHolder
                        } else {
                            h4_2.d(actionMessage.id, sessionID)
                            return
                        }
                    } else {
                        // A view with an explicit width is never fullscreen, even when id is 1.
                        serverHolder.fullscreen = false
                    }
                    // Only the paths that reach this point send the success reply.
                    val successMessage: JsonData = JsonData()
                    JsonUtils.putBoolean(successMessage, "success", true)
                    actionMessage.reply(successMessage).send()
                }
            }
            // Looks up the session's ServerHolder by ad_session_id; an unknown session goes to
            // h4_2.d with the message id, otherwise the holder is passed to sessionManager2.c.
            1 -> {
                val sessionManager2 = (this.ownerTarget as SessionHolder).manager
                val actionMessage2 = payloadTarget as ActionMessage
                val sessionId = actionMessage2.data.getString("ad_session_id")
                val serverHolder2 = (sessionManager2.c as HashMap<Any?, Any?>)[sessionId] as ServerHolder?
                if (serverHolder2 == null) {
                    h4_2.d(actionMessage2.id, sessionId)
                } else {
                    sessionManager2.c(serverHolder2)
                }
            }
            // Builds a Controller.create message and starts a WebViewInit with it on the Context
            // held in payloadTarget.
            2 -> {
                val deviceInfo = f_2.m().deviceData.info
                val message = JsonData()
                // os_name is written into the device info object itself, which is then nested
                // under info in the outgoing message.
                JsonUtils.putString(deviceInfo, "os_name", "android")
                JsonUtils.putString(
                    message, "filepath",
                    (f_2.m().fileSystem.basePath as String) + "7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5"
                )
                JsonUtils.putObject(message, "info", deviceInfo)
                JsonUtils.putInt(0, message, "m_origin")
                val dispatcher = this.ownerTarget as MessageDispatcher
                // Post-increment: the message takes the current messageId and the dispatcher
                // advances by one, so if 5 is sent, 6 is used next.
                JsonUtils.putInt(dispatcher.messageId++, message, "m_id")
                JsonUtils.putString(message, "m_type", "Controller.create")
                val createMessage = ActionMessage(message)
                try {
                    val webViewContext = this.payloadTarget as Context
                    WebViewInit(webViewContext, 1, createMessage).initialize()
                } catch (e: RuntimeException) {
                    val error = e.toString() + ": during WebView initialization."
                    val logMessage = error + " Disabling AdColony."
                    f_2.m().logger.log(logMessage, 0, 0, false)
                    AdManager.disable()
                }
            }
            // Reports a finished video for the zone in the message: onVideoComplete fires whenever
            // a controller with a callback exists, and onUserEarnedReward follows only when
            // success is true, carrying reward_name and reward_amount. A zone with no controller
            // or no callback is ignored.
            3 -> {
                val rewardManager = (ownerTarget as AdController).rewardManager
                val data3 = (this.payloadTarget as ActionMessage).data
                val rewardAmount = data3.getInt("reward_amount")
                val rewardName = data3.getString("reward_name")
                val success = data3.getBoolean("success")
                val rewardController: RewardController? = RewardManager.findController(data3.getString("zone_id"))
                if (rewardController != null && rewardController.callback != null) {
                    rewardController.callback!!.onVideoComplete()
                    if (success) {
                        rewardController.callback!!.onUserEarnedReward(RewardItem(rewardName, rewardAmount, 0))
                    }
                }
            }
            // payloadTarget is the zone id and ownerTarget the message text. The zone's
            // AdListener, if registered, receives a Request built with 0, and the text is copied
            // onto it only when checkString accepts the zone id or the text. RuntimeExceptions,
            // including a failed cast of ownerTarget, are swallowed and nothing is reported.
            4 -> {
                val zoneId = this.payloadTarget as String
                try {
                    val controller = f_2.m()
                    val adListener = controller.listeners[zoneId] as AdListener?
                    if (adListener != null) {
                        val message = this.ownerTarget as String
                        val adError = Request(0)
                        if (AnimationHelper.checkString(zoneId) || AnimationHelper.checkString(message)) {
                            adError.message = message
                        }
                        adListener.onRequest(adError)
                    }
                } catch (e: RuntimeException) {
                }
            }
            // Wraps a hook event in a CustomMessage: hookData with session type, session id and
            // event is serialized to a string and placed under message, so the receiver gets a
            // JSON string nested inside JSON. The outgoing message uses id 0.
            5 -> {
                val customMessage = JsonData()
                val hookData = JsonData()
                val sessionInfo = this.ownerTarget as SessionInfo
                JsonUtils.putInt(sessionInfo.sessionType, hookData, "session_type")
                JsonUtils.putString(hookData, "session_id", sessionInfo.sessionId)
                JsonUtils.putString(hookData, "event", this.payloadTarget as String?)
                JsonUtils.putString(customMessage, "type", "iab_hook")
                JsonUtils.putString(customMessage, "message", hookData.toString())
                ActionMessage(0, customMessage, "CustomMessage.controller_send").send()
            }
            6 -> {
                // Sends payloadTarget as the reply to the message held by the ServiceHolder.
                fileSystem2 = (ownerTarget as ServiceHolder).message
                fileSystem2.reply(payloadTarget as JsonData).send()
            }
            7 -> {
                val dialogState = this.ownerTarget as DialogState
                // shown is set before show() so the flag is already true while the dialog opens;
                // the AlertDialog that show() returns is kept in dialog.
                dialogState.shown = true
                dialogState.dialog = (this.payloadTarget as AlertDialog.Builder).show()
            }
            8 -> {
                ((ownerTarget as ItemHolder).items as ArrayList<Any?>).add(payloadTarget as EmptyValue)
            }
            // Starts the WebView initialisation first, then calls the logger's sendPending().
            9 -> {
                (this.payloadTarget as WebViewInit).start()
                (this.ownerTarget as AdController).logger.sendPending()
            }
            // Writes the data string to filepath. Like every file branch from 10 to 18, it flushes
            // the file system first and calls FileUtils.release on the handler's fileUtils after
            // replying, on both the success path and the caught-failure path.
            10 -> {
                fileHandler = ownerTarget as FileHandler
                fileSystem2 = payloadTarget as ActionMessage
                val data = fileSystem2.data
                val filepath = data.getString("filepath")
                val content = data.getString("data")
                // Exact string comparison: any other encoding value, including a different letter
                // case, writes with utf8 false.
                val utf8 = data.getString("encoding").equals("utf8")
                val fs = f_2.m().fileSystem
                fs.flush()
                val response = JsonData()
                try {
                    FileUtils.writeFile(filepath, content, utf8)
                    JsonUtils.putBoolean(response, "success", true)
                    fileSystem2.reply(response).send()
                } catch (e: IOException) {
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                }
                FileUtils.release(fileHandler.fileUtils)
            }
            // Replies success true or false according to whether FileUtils.exists accepts the
            // file; the answer is carried in success itself, unlike action 15, which uses a
            // separate result field.
            11 -> {
                fileSystem2 = payloadTarget as ActionMessage
                val data = fileSystem2.data
                val file = File(data.getString("filepath"))
                fileHandler = ownerTarget as FileHandler
                val fs = f_2.m().fileSystem
                fs.flush()
                val response = JsonData()
                if (FileUtils.exists(file)) {
                    ToStringAppender.sendResult(response, "success", true, fileSystem2, response)
                } else {
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                }
                FileUtils.release(fileHandler.fileUtils)
            }
            // Lists the directory's children as entries with filename and is_folder. File.list
            // returns null when the path is not a directory or cannot be read, and that case gives
            // success false.
            12 -> {
                fileHandler = ownerTarget as FileHandler
                fileSystem2 = payloadTarget as ActionMessage
                val dataParentDirectory = fileSystem2.data.getString("filepath")
                val fs = f_2.m().fileSystem
                fs.flush()
                val response = JsonData()
                val listFiles = File(dataParentDirectory).list()
                if (listFiles != null) {
                    val entries = ObjectHolder(16)
                    for (fileName in listFiles) {
                        val entry = JsonData()
                        JsonUtils.putString(entry, "filename", fileName)
                        val childPath = PathUtils.join(dataParentDirectory, fileName)
                        if (File(childPath).isDirectory) {
                            JsonUtils.putBoolean(entry, "is_folder", true)
                        } else {
                            JsonUtils.putBoolean(entry, "is_folder", false)
                        }
                        entries.addJsonObject(entry)
                    }
                    JsonUtils.putBoolean(response, "success", true)
                    JsonUtils.putArray(response, "entries", entries)
                    fileSystem2.reply(response).send()
                } else {
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                }
                FileUtils.release(fileHandler.fileUtils)
            }
            // Reads the whole file and returns its content under data; a missing encoding, or any
            // value other than utf8, reads with utf8 false.
            13 -> {
                fileHandler = this.ownerTarget as FileHandler
                fileSystem2 = this.payloadTarget as ActionMessage
                val data = fileSystem2.data
                val dataFilepath = data.getString("filepath")
                val dataEncoding = data.getString("encoding")
                val utf8 = dataEncoding != null && dataEncoding == "utf8"
                val fs = f_2.m().fileSystem
                fs.flush()
                val response = JsonData()
                try {
                    val fileContent = FileUtils.readFile(dataFilepath, utf8)
                    JsonUtils.putBoolean(response, "success", true)
                    JsonUtils.putString(response, "data", fileContent.toString())
                    fileSystem2.reply(response).send()
                } catch (e: IOException) {
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                }
                FileUtils.release(fileHandler.fileUtils)
            }
            // Renames filepath to new_filepath. File.renameTo signals failure by returning false,
            // which gives success false, while any thrown exception is passed to sendResult with
            // false.
            14 -> {
                fileHandler = this.ownerTarget as FileHandler
                fileSystem2 = this.payloadTarget as ActionMessage
                val data = fileSystem2.data
                val sourcePath = data.getString("filepath")
                val targetPath = data.getString("new_filepath")
                val fileSystem = f_2.m().fileSystem
                fileSystem.flush()
                val response = JsonData()
                try {
                    if (File(sourcePath).renameTo(File(targetPath))) {
                        JsonUtils.putBoolean(response, "success", true)
                        fileSystem2.reply(response).send()
                    } else {
                        JsonUtils.putBoolean(response, "success", false)
                        fileSystem2.reply(response).send()
                    }
                } catch (exc: Exception) {
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                }
                FileUtils.release(fileHandler.fileUtils)
            }
            // Puts existence in result and success true whenever the check itself ran, so a
            // missing file gives result false with success true.
            15 -> {
                fileHandler = this.ownerTarget as FileHandler
                fileSystem2 = this.payloadTarget as ActionMessage
                val dataFilepath = fileSystem2.data.getString("filepath")
                val fs = f_2.m().fileSystem
                fs.flush()
                val response = JsonData()
                try {
                    val file = File(dataFilepath)
                    JsonUtils.putBoolean(response, "result", file.exists())
                    JsonUtils.putBoolean(response, "success", true)
                    fileSystem2.reply(response).send()
                } catch (e: Exception) {
                    JsonUtils.putBoolean(response, "result", false)
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                    e.printStackTrace()
                }
                FileUtils.release(fileHandler.fileUtils)
            }
            // Reads size bytes starting at offset, optionally gunzips them, and either returns
            // them inline or copies them to output_filepath. For example, offset 100 and size 50
            // read bytes 100 through 149 of the file.
            16 -> {
                fileHandler = ownerTarget as FileHandler
                fileSystem2 = payloadTarget as ActionMessage
                val data = fileSystem2.data
                val file = data.getString("filepath")
                val fs = f_2.m().fileSystem
                fs.flush()
                val response = JsonData()
                try {
                    val offset = data.getInt("offset")
                    var size = data.getInt("size")
                    val gunzip = data.getBoolean("gunzip")
                    val outputFilepath = data.getString("output_filepath")
                    val fileInputStream = FileInputStream(file)
                    try {
                    val limitedInputStream = LimitedInputStream()
                    var inputStream: InputStream = limitedInputStream
                    limitedInputStream.source = fileInputStream
                    // The offset is skipped on the raw FileInputStream before the limit is set, so
                    // the limit counts only bytes after the offset; skip may skip fewer bytes than
                    // asked, hence the loop.
                    var remaining = offset
                    while (remaining > 0) {
                        remaining -= fileInputStream.skip(remaining.toLong()).toInt()
                    }
                    limitedInputStream.limit = size
                    // The gzip stream wraps the limited stream, so size bounds the compressed
                    // input, not the decompressed output.
                    if (gunzip) {
                        inputStream = GZIPInputStream(inputStream, 1024)
                    }
                    // An empty output_filepath means the bytes are returned in the reply instead
                    // of written to a file.
                    if (outputFilepath == "") {
                        var dataString = StringBuilder(inputStream.available())
                        val buffer = ByteArray(1024)
                        while (true) {
                            val read = inputStream.read(buffer, 0, 1024)
                            if (read < 0) {
                                break
                            }
                            // ISO-8859-1 maps each byte to exactly one char, so the string keeps
                            // the raw bytes and its length equals the number of bytes read.
                            dataString.append(String(buffer, 0, read, Charsets.ISO_8859_1))
                        }
                        // The size in the reply is the length actually produced, so 50 compressed
                        // bytes that inflate to 200 are reported as 200.
                        size = dataString.length
                        JsonUtils.putInt(size, response, "size")
                        JsonUtils.putString(response, "data", dataString.toString())
                    } else {
                        val fileOutputStream = FileOutputStream(outputFilepath)
                        val buffer = ByteArray(1024)
                        // total counts the bytes written, so the reply reports the output file's
                        // size.
                        var total = 0
                        try {
                        while (true) {
                            val read = inputStream.read(buffer, 0, 1024)
                            if (read < 0) {
                                break
                            }
                            fileOutputStream.write(buffer, 0, read)
                            total += read
                        }
                        } finally {
                            fileOutputStream.close()
                        }
                        JsonUtils.putInt(total, response, "size")
                    }
                    inputStream.close()
                    } finally {
                        fileInputStream.close()
                    }
                    JsonUtils.putBoolean(response, "success", true)
                    fileSystem2.reply(response).send()
                } catch (e: IOException) {
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                } catch (e: OutOfMemoryError) {
                    f_2.m().logger.log("Out of memory error - disabling AdColony.", 0, 0, false)
                    f_2.m().resetStream()
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                }
                FileUtils.release(fileHandler.fileUtils)
            }
            // Unpacks a bundle file into separate files named by filepath plus the name at the
            // same index in bundle_filenames. It replies with each entry's size in file_sizes and
            // deletes the bundle on success.
            17 -> {
                fileHandler = ownerTarget as FileHandler
                fileSystem2 = payloadTarget as ActionMessage
                val data = fileSystem2.data
                val filepath = data.getString("filepath")
                val bundlePath = data.getString("bundle_path")
                val bundleFilenames = JsonUtils.getArray(data, "bundle_filenames")
                val fs = f_2.m().fileSystem
                fs.flush()
                val response = JsonData()
                run bundle@{
                    try {
                        val bundleFile = File(bundlePath)
                        val randomAccessFile = RandomAccessFile(bundleFile, "r")
                        try {
                        val entryHeader = ByteArray(32)
                        // The 8-byte header holds an int that is skipped, followed by the entry
                        // count.
                        randomAccessFile.readInt()
                        val fileCount = randomAccessFile.readInt()
                        val fileSizes = ObjectHolder(16)
                        val buffer = ByteArray(1024)
                        var index = 0
                        // Entry i's record begins at i*44+8, so index 2 starts at byte 96; its
                        // offset field points at the entry's data elsewhere in the bundle.
                        while (index < fileCount) {
                            // Each 44-byte entry after the 8-byte header: 32 bytes, an unused int, data offset, data size.
                            randomAccessFile.seek((index * 44 + 8).toLong())
                            randomAccessFile.read(entryHeader)
                            randomAccessFile.readInt()
                            val entryOffset = randomAccessFile.readInt()
                            val entrySize = randomAccessFile.readInt()
                            synchronized(fileSizes.target as JSONArray) {
                                (fileSizes.target as JSONArray).put(entrySize)
                            }
                            // Each name is appended to filepath with no separator added, so
                            // filepath must already end with one when it names a directory. A
                            // missing name stops the unpack with success false; files already
                            // extracted are kept and the bundle is not deleted.
                            val outputPath = try {
                                filepath + (bundleFilenames.target as JSONArray).get(index)
                            } catch (e: JSONException) {
                                val errorMessage =
                                    "Couldn't extract file name at index $index unpacking ad unit bundle at $bundlePath"
                                f_2.m().logger.log(errorMessage, 0, 0, false)
                                JsonUtils.putBoolean(response, "success", false)
                                fileSystem2.reply(response).send()
                                return@bundle
                            }
                            randomAccessFile.seek(entryOffset.toLong())
                            val outputStream = FileOutputStream(outputPath)
                            try {
                            // Data is copied in 1024-byte chunks plus a remainder, so an entrySize
                            // of 2500 is two full chunks followed by 452 bytes.
                            val fullChunks = entrySize / 1024
                            val remainder = entrySize % 1024
                            var chunk = 0
                            while (chunk < fullChunks) {
                                randomAccessFile.read(buffer, 0, 1024)
                                outputStream.write(buffer, 0, 1024)
                                chunk++
                            }
                            randomAccessFile.read(buffer, 0, remainder)
                            outputStream.write(buffer, 0, remainder)
                            } finally {
                                outputStream.close()
                            }
                            index++
                        }
                        // The bundle is deleted only after every entry has been written.
                        randomAccessFile.close()
                        bundleFile.delete()
                        JsonUtils.putBoolean(response, "success", true)
                        JsonUtils.putArray(response, "file_sizes", fileSizes)
                        fileSystem2.reply(response).send()
                        return@bundle
                        } finally {
                            randomAccessFile.close()
                        }
                    } catch (e: IOException) {
                    } catch (e: OutOfMemoryError) {
                        f_2.m().logger.log("Out of memory error - disabling AdColony.", 0, 0, false)
                        f_2.m().resetStream()
                        ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                        return@bundle
                    }
                    // Reached only after an IOException, which is logged as a failure to find or
                    // open the bundle even when it occurred partway through extraction.
                    ToStringAppender.logError(
                        PathUtils.concat("Failed to find or open ad unit bundle at path: ", bundlePath),
                        0,
                        0,
                        true
                    )
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                }
                FileUtils.release(fileHandler.fileUtils)
            }
            // Creates only the last directory in filepath; File.mkdir returns false when the
            // directory already exists or its parent is missing, and that gives success false.
            18 -> {
                fileHandler = ownerTarget as FileHandler
                fileSystem2 = payloadTarget as ActionMessage
                val data = fileSystem2.data
                val directoryPath = data.getString("filepath")
                val fs = f_2.m().fileSystem
                fs.flush()
                val response = JsonData()
                try {
                    val directory = File(directoryPath)
                    if (directory.mkdir()) {
                        JsonUtils.putBoolean(response, "success", true)
                        fileSystem2.reply(response).send()
                    } else {
                        JsonUtils.putBoolean(response, "success", false)
                        fileSystem2.reply(response).send()
                    }
                } catch (e: Exception) {
                    ToStringAppender.sendResult(response, "success", false, fileSystem2, response)
                }
                FileUtils.release(fileHandler.fileUtils)
            }
            // Checks the controller heartbeat, clearing first on every run and stopping early when
            // f_2.w() is false. A count of 0 while heartbeats are enabled is treated as a timeout:
            // the heartbeat stops, a message with the timeout, period and last reply is logged,
            // and the monitor is released. A paused controller releases the monitor without
            // logging; otherwise the heartbeat task is posted again after heartbeatPeriod ms.
            19 -> {
                val monitor = ownerTarget as HeartbeatMonitor
                monitor.first = null
                if (!f_2.w()) {
                    return
                }
                val adSdk = f_2.m()
                val timeoutConfig = payloadTarget as CacheConfig
                if (timeoutConfig.count == 0L && adSdk.heartbeatConfig.enabled) {
                    adSdk.stopHeartbeat()
                    val str = StringBuilder("Controller heartbeat timeout occurred. ")
                    str.append("Timeout set to: " + timeoutConfig.timeout + " ms. ")
                    str.append(StringBuilder(ZblgobtCwQ.LJdELTKgxrBrHo).append(adSdk.heartbeatPeriod)
                        .append(" ms. ").toString())
                    str.append("Heartbeat last reply: ")
                    // second holds the last heartbeat reply; when it is null, the log shows null
                    // instead.
                    val lastReply = monitor.second as ObjectHolder?
                    if (lastReply != null) {
                        str.append((lastReply.target as JsonData).toString())
                    } else {
                        str.append("null")
                    }
                    val message = str.toString()
                    f_2.m().logger.log(message, 0, 0, true)
                    monitor.release()
                } else if (adSdk.paused) {
                    monitor.release()
                } else {
                    AnimationHelper.postDelayed(monitor.heartbeat as TaskRunner, adSdk.heartbeatPeriod)
                }
            }
            // Shows ownerTarget as a short toast (duration 0 is Toast.LENGTH_SHORT) in the Context
            // taken from payloadTarget.
            20 -> {
                val toast = ownerTarget as String;
                Toast.makeText(
                    payloadTarget as Context?,
                    toast,
                    0
                ).show()
            }
            // Clears the selection-status tag on the RecyclerView.
            21 -> {
                (payloadTarget as RecyclerView).setTag(
                    R.id.epoxy_touch_helper_selection_status,
                    null
                )
            }
            // Calls b_2.z on the client in payloadTarget with 3, the constant result c0_2.k and
            // the EXECUTE_ASYNC_TIMEOUT reason, then hands the same result to the waiting
            // BillingResultListener.
            22 -> {
                val timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT
                val timeoutResult = c0_2.k
                (payloadTarget as b_2).z(3, timeoutResult, timeoutReason)
                (ownerTarget as BillingResultListener).onBillingResult(timeoutResult)
            }
            // Sends the result to the purchases listener with a null purchase list, or logs that
            // no listener is set.
            23 -> {
                val client = payloadTarget as b_2
                val result = ownerTarget as e_2
                if ((client.f.d as PurchasesListener?) != null) {
                    (client.f.d as PurchasesListener).onPurchasesUpdated(result, null)
                } else {
                    zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager")
                }
            }
            // Only a future that is still running is cancelled with interruption, and only then
            // does the optional onTimeout runnable run; a finished or already cancelled future is
            // left alone.
            24 -> {
                val future = payloadTarget as Future<*>
                if (!future.isDone && !future.isCancelled) {
                    future.cancel(true)
                    zzc.zzn("BillingClient", "Async task is taking too long, cancel it!")
                    val onTimeout = ownerTarget as Runnable?
                    if (onTimeout != null) {
                        onTimeout.run()
                    }
                }
            }
            // Follows the same pattern as action 22 but passes 7, and the c_2 callback receives a
            // k_2 built from the timeout result and an empty list.
            25 -> {
                val timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT
                val timeoutResult = c0_2.k
                (payloadTarget as b_2).z(7, timeoutResult, timeoutReason)
                val emptyList = zzbt.zzk<Nothing>()
                zzbt.zzk<Nothing>()
                val callback = ownerTarget as c_2
                val timeoutResponse = k_2(timeoutResult, emptyList)
                callback.a.Q(timeoutResponse)
            }
            // Follows the same pattern again with 9; the c_2 callback's b receives the timeout
            // result and an empty list.
            26 -> {
                val timeoutReason = zzie.EXECUTE_ASYNC_TIMEOUT
                val timeoutResult = c0_2.k
                (payloadTarget as b_2).z(9, timeoutResult, timeoutReason)
                val emptyList = zzbt.zzk<Nothing>()
                (ownerTarget as c_2).b(timeoutResult, emptyList)
            }
            // Hands the Activity in payloadTarget to the task's listener.
            27 -> {
                (ownerTarget as ActivityTask).listener.onActivity(payloadTarget as Activity)
            }
            // Finds the work spec for workSpecId among running workers, then among pending ones,
            // under the processor lock. Only a spec with constraints is tracked: under the
            // dispatcher lock it is mapped by the key from f_2.B, added to trackedWorkSpecs, and
            // the constraint tracker is given the whole updated set.
            28 -> {
                val dispatcher = ownerTarget as ForegroundDispatcher
                val processor = dispatcher.workManager.processor
                val workSpecId = payloadTarget as String
                val processorLock = processor.lock
                val workSpec: WorkSpec?
                synchronized(processorLock) {
                    var wrapper = processor.runningWorkers.get(workSpecId) as WorkerWrapper?
                    if (wrapper == null) {
                        wrapper = processor.pendingWorkers.get(workSpecId) as WorkerWrapper?
                    }
                    if (wrapper != null) {
                        workSpec = wrapper.workSpec
                    } else {
                        workSpec = null
                    }
                }
                // The processor lock is released before the dispatcher lock is taken, so this
                // branch never holds both at once.
                if (workSpec != null && workSpec.hasConstraints()) {
                    val dispatcherLock = dispatcher.lock
                    synchronized(dispatcherLock) {
                        dispatcher.workSpecsById.put(f_2.B(workSpec), workSpec)
                        dispatcher.trackedWorkSpecs.add(workSpec)
                        dispatcher.constraintTracker.replace(dispatcher.trackedWorkSpecs)
                    }
                }
            }
            else -> {
                // Any other action value starts a camera preview on a new SurfaceTexture backed by
                // a fresh GL texture name; the texture is stored on the CameraPreview, which is
                // also set as the preview callback. glGenTextures yields a usable name only when a
                // GL context is current on the calling thread. An IOException from
                // setPreviewTexture is printed and the preview is not started.
                val camera = payloadTarget as Camera
                val textures = IntArray(1)
                GLES20.glGenTextures(1, textures, 0)
                val textureId = textures[0]
                val texture = SurfaceTexture(textureId)
                val preview = ownerTarget as CameraPreview
                preview.surfaceTexture = texture
                try {
                    camera.setPreviewTexture(preview.surfaceTexture)
                    camera.setPreviewCallback(preview)
                    camera.startPreview()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

    }


}
