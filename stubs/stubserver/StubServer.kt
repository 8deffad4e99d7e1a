// Stand-in for the app's own server (not served): a loopback HTTP server that answers the app's
// Retrofit calls (app.auth.ApiService, TokenExchanger, CoreFoundationApiService) from each
// request's own input with small real image operations (ImageOps); lists come from data/*.json,
// and the passport maker's outfit and background pictures are drawn in the colour their name says.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/** Started on 127.0.0.1 by tests and the start command; the app finds it through R.string.base_endpoint. */
object StubServer {
    private var server: HttpServer? = null
    private val gson = Gson()
    /** Pictures by image/session id, so a later call can name an earlier upload. */
    private val images = ConcurrentHashMap<String, BufferedImage>()
    /** Uploaded videos by task id. */
    private val videos = ConcurrentHashMap<String, ByteArray>()
    /** Status checks of each uploaded video's task: the first finds it processing, later ones done. */
    private val checks = ConcurrentHashMap<String, Int>()

    private class BadInput(message: String) : Exception(message)

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 18080) {
        if (server != null) return
        System.setProperty("java.awt.headless", "true")
        // A server just stopped (in another test's sandbox) may hold the port a moment longer.
        var tries = 0
        var s: HttpServer
        while (true) {
            try {
                s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
                break
            } catch (e: java.net.BindException) {
                if (++tries >= 30) throw e
                Thread.sleep(100)
            }
        }
        s.createContext("/") { ex -> handle(ex) }
        // Requests are answered side by side, as a server would; a slow picture holds up no other call.
        s.executor = java.util.concurrent.Executors.newCachedThreadPool()
        s.start()
        server = s
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        images.clear()
        videos.clear()
        checks.clear()
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trim('/')
            val query = query(ex.requestURI.rawQuery)
            val body = ex.requestBody.readBytes()
            val form by lazy { Multipart(body, ex.requestHeaders.getFirst("Content-Type")) }
            val reply: Any = when {
                path == "api/v1/remove-background" -> removeBackground(form)
                path == "api/v1/sky/segment" -> skyMask(form)
                path == "api/v1/segment" -> segments(form)
                path == "api/v1/collage/templates" -> data("collage_templates.json")
                path == "api/v1/magic-cut/backgrounds" -> magicCutBackgrounds(ex)
                path == "api/v1/magic-cut/gradient" -> return gradient(ex, query)
                path == "api/v1/sky/backgrounds" -> skyBackgrounds(ex)
                path.startsWith("api/v1/sky/images/") -> return skyImage(ex, path.substringAfterLast('/').removeSuffix(".png"), query)
                path == "api/v1/skin/masks" -> skinMasks(form)
                path == "api/v1/fairy" -> styled(form, form.text("style"), "fairy")
                path == "api/v1/anime" -> styled(form, form.text("style"), "anime")
                path == "api/v1/anime/styles" -> data("anime_styles.json")
                path == "api/v1/enhance" || path == "api/v1/enhance/pro" -> enhance(form)
                path == "api/v1/enhance/faces" -> faces(form)
                path == "api/v1/enhance/face" -> face(form)
                path == "api/v1/detect/wires" -> detect(form, "having_wire")
                path == "api/v1/detect/text" -> detect(form, "having_text")
                path == "api/v1/detect/objects" -> detectObjects(form)
                path == "api/v1/erase" -> erase(form)
                path == "api/v1/retouch" -> retouch(form)
                path == "api/v1/restyle" -> styled(form, form.text("style_id"), "restyle")
                path == "api/v1/restyle/styles" -> data("restyle_styles.json")
                path == "api/v1/hair" -> styled(form, form.text("style"), "hair")
                path == "api/v1/hair/styles" -> data("hair_styles.json")
                path == "api/v1/background/generate" -> generateBackground(form)
                path == "api/v1/background/enhance" -> enhanceBackground(form)
                path == "api/v1/video/tasks" -> createTask(ex, form)
                path.startsWith("api/v1/video/upload/") -> uploadVideo(path.substringAfterLast('/'), body)
                path.startsWith("api/v1/video/files/") -> return video(ex, path.substringAfterLast('/'))
                path.startsWith("api/v1/video/tasks/") -> task(ex, path.substringAfterLast('/'))
                path == "api/v1/ip-info" -> ipInfo(ex)
                path == "api/v1/user/info" -> userInfo(query)
                path == "api/v1/stock/search" -> stockSearch(query, host(ex))
                path == "api/v1/stock/random" -> stockRandom(query, host(ex))
                path.startsWith("api/v1/stock/photos/") -> stockById(path.substringAfterLast('/'), query, host(ex))
                path.startsWith("api/v1/stock/images/") -> return stockImage(ex, path.substringAfterLast('/'), query)
                path == "api/templates/v1/categories" -> categories(query)
                path.startsWith("api/templates/v1/categories/") && path.endsWith("/templates") ->
                    mapOf("templates" to categoryTemplates(path.removeSuffix("/templates").substringAfterLast('/'), query))
                path.startsWith("api/templates/v1/categories/") -> category(path.substringAfterLast('/'), query)
                path == "api/v1/assistant/suggest" -> assistantSuggest(form)
                path == "api/v1/assistant/apply" -> assistantApply(form)
                path == "api/v1/editor/stickers" -> stickers(host(ex))
                path.startsWith("api/v1/editor/stickers/") -> return sticker(ex, path.removePrefix("api/v1/editor/stickers/"))
                path == "api/v1/passport/templates" -> data("passport_templates.json").getAsJsonArray("templates")
                path == "api/v1/passport/clothes" -> data("passport_clothes.json").getAsJsonArray("clothes")
                path == "api/v1/passport/backgrounds" -> data("passport_backgrounds.json").getAsJsonArray("backgrounds")
                path.startsWith("passport/clothes/") || path.startsWith("passport/backgrounds/") -> return passportImage(ex, path, query)
                path == "api/v1/auth/token" -> token(body)
                else -> return send(ex, 404, error(404000, "No such endpoint: /$path"))
            }
            send(ex, 200, reply)
        } catch (e: BadInput) {
            send(ex, 400, error(400000, e.message ?: "Bad input"))
        } catch (e: Exception) {
            send(ex, 500, error(500000, e.toString()))
        }
    }

    // --- image endpoints ---

    /** Cut-out from the border colour: background pixels turn transparent; box and label of the rest. */
    private fun removeBackground(form: Multipart): Any {
        val img = image(form, "input_image")
        val mask = ImageOps.objectMask(img)
        val box = ImageOps.box(mask)
        return mapOf(
            "output_image" to ImageOps.pngBase64(ImageOps.cutOut(img, mask)),
            "box" to box,
            "obj" to if (box == null) null else "object"
        )
    }

    /** Sky mask: the sky region running on from the top edge (ImageOps.skyRegion) is 255, the rest 0. */
    private fun skyMask(form: Multipart): Any {
        val img = image(form, "input_image")
        return mapOf("output_image" to ImageOps.pngBase64(ImageOps.maskImage(ImageOps.skyRegion(img))))
    }

    /**
     * Selective edit's segments: main (pixels far from the border colour), background (the rest),
     * sky (ImageOps.skyRegion), ground (background below the main object's box), skin (main pixels of a
     * skin tone); each non-empty one as a black/white PNG with its box.
     */
    private fun segments(form: Multipart): Any {
        val img = image(form, "input_image")
        val main = ImageOps.objectMask(img)
        val mainBox = ImageOps.box(main)
        val bottom = mainBox?.get(3) ?: img.height / 2
        fun mask(test: (Int, Int) -> Boolean) = Array(img.height) { y -> BooleanArray(img.width) { x -> test(x, y) } }
        fun skinTone(c: Int): Boolean {
            val r = c shr 16 and 255; val g = c shr 8 and 255; val b = c and 255
            return r > 95 && g > 40 && b > 20 && r > g && g > b && r - g > 15
        }
        val masks = linkedMapOf(
            "main" to main,
            "background" to mask { x, y -> !main[y][x] },
            "sky" to ImageOps.skyRegion(img),
            "ground" to mask { x, y -> !main[y][x] && y >= bottom },
            "skin" to mask { x, y -> main[y][x] && skinTone(img.getRGB(x, y)) },
        )
        return mapOf("segments" to masks.mapNotNull { (type, m) ->
            ImageOps.box(m)?.let { box -> mapOf("type" to type, "mask" to ImageOps.pngBase64(ImageOps.maskImage(m)), "box" to box) }
        })
    }

    /** The sky backgrounds of data/sky_backgrounds.json, as addresses of their pictures on this server. */
    private fun skyBackgrounds(ex: HttpExchange): Any {
        val host = ex.requestHeaders.getFirst("Host") ?: "${ex.localAddress.hostString}:${ex.localAddress.port}"
        val names = data("sky_backgrounds.json").getAsJsonArray("data").map { it.asString }
        return mapOf("data" to names.map { "http://$host/api/v1/sky/images/$it.png" })
    }

    /**
     * A passport outfit's or background's picture (ImageOps.outfit, ImageOps.solid) in the colour
     * its name says, at w x h (400 x 300 for an outfit, 350 x 450 for a background by default).
     */
    private fun passportImage(ex: HttpExchange, path: String, q: Map<String, String>) {
        val name = path.substringAfterLast('/').removeSuffix(".png")
        val colour = ImageOps.namedColour(name) ?: return send(ex, 404, error(404000, "No such picture: $name"))
        val outfit = path.startsWith("passport/clothes/")
        val w = q["w"]?.toIntOrNull()?.coerceIn(1, 2048) ?: if (outfit) 400 else 350
        val h = q["h"]?.toIntOrNull()?.coerceIn(1, 2048) ?: if (outfit) 300 else 450
        val img = if (outfit) ImageOps.outfit(colour, w, h) else ImageOps.solid(colour, w, h)
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** A sky background's picture (ImageOps.skyGradient) at w x h (256 x 256 by default). */
    private fun skyImage(ex: HttpExchange, name: String, q: Map<String, String>) {
        val w = q["w"]?.toIntOrNull()?.coerceIn(1, 2048) ?: 256
        val h = q["h"]?.toIntOrNull()?.coerceIn(1, 2048) ?: 256
        val img = ImageOps.skyGradient(name, w, h) ?: return send(ex, 404, error(404000, "No such sky: $name"))
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Face skin masks (AI skin): one face, the skin-coloured ellipse in the middle, with its box. */
    private fun skinMasks(form: Multipart): Any {
        val face = ImageOps.skinMask(image(form, "input_image"))
        return mapOf("data" to listOfNotNull(face?.let { (mask, box) -> mapOf("mask" to ImageOps.pngBase64(mask), "box" to box) }))
    }

    /** Colour mapping by style id (posterize, sepia, tint or grey); the input is kept under image_id. */
    private fun styled(form: Multipart, style: String?, tool: String): Any {
        if (style.isNullOrEmpty()) throw BadInput("style is required")
        val id = form.text("image_id")
        val img = if (!id.isNullOrEmpty()) images[id] ?: throw BadInput("Unknown image_id") else image(form, "input_image")
        val imageId = id?.takeIf { it.isNotEmpty() } ?: keep(img)
        val out = ImageOps.pngBase64(ImageOps.colourMap(img, "$tool:$style"))
        return mapOf("output_image" to out, "output_images" to listOf(out), "image_id" to imageId)
    }

    /**
     * The editor assistant's tool groups, from the picture's mean brightness and colourfulness:
     * light (AutoLight, scored by how dark it is), colour (Adjust with a saturation, by how dull it
     * is), details (EnhanceImage) and light with details; the best scored first.
     */
    private fun assistantSuggest(form: Multipart): Any {
        val img = image(form, "input_image")
        val (luma, saturation) = ImageOps.meanLumaAndSaturation(img)
        val light = ((160 - luma) / 160).coerceIn(0.05, 1.0)
        val colour = ((0.4 - saturation) / 0.4).coerceIn(0.05, 1.0)
        fun tool(name: String, score: Double, args: Map<String, Any> = emptyMap()) =
            mapOf("tool_name" to name, "tool_args" to args, "confidence_score" to score)
        return listOf(
            mapOf("description" to "Brighten the photo", "tools" to listOf(tool("AutoLight", light))),
            mapOf("description" to "Bring out the colours", "tools" to listOf(tool("Adjust", colour, mapOf("saturation" to 40)))),
            mapOf("description" to "Sharpen the details", "tools" to listOf(tool("EnhanceImage", 0.5))),
            mapOf("description" to "Light and details", "tools" to listOf(tool("AutoLight", light), tool("EnhanceImage", 0.5))),
        ).sortedByDescending { group -> (group["tools"] as List<*>).minOf { (it as Map<*, *>)["confidence_score"] as Double } }
    }

    /** One assistant tool on the picture: auto_light, adjust (tool_args' saturation) or enhance_image (ImageOps.assistantTool). */
    private fun assistantApply(form: Multipart): Any {
        val img = image(form, "input_image")
        val name = form.text("tool_name") ?: throw BadInput("tool_name is required")
        val args = form.text("tool_args")?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        val out = ImageOps.assistantTool(img, name, args?.get("saturation")?.asDouble ?: 0.0) ?: throw BadInput("Unknown tool $name")
        return mapOf("output_image" to ImageOps.pngBase64(out))
    }

    /** Bicubic upscale by zoom_factor (2 when absent or not a number, at most 4). */
    private fun enhance(form: Multipart): Any {
        val img = image(form, "input_image")
        val factor = (form.text("zoom_factor")?.toIntOrNull() ?: 2).coerceIn(1, 4)
        val out = ImageOps.pngBase64(ImageOps.resize(img, img.width * factor, img.height * factor))
        return mapOf("output_image" to out, "output_images" to listOf(out))
    }

    /** The faces of the picture: the skin region around its centre (ImageOps.skinMask) is face "0". */
    private fun faces(form: Multipart): Any =
        mapOf("faces" to listOfNotNull(ImageOps.skinMask(image(form, "input_image"))?.let { "0" }))

    /** The face face_id ("0", see faces) cropped from the picture and upscaled 2x. */
    private fun face(form: Multipart): Any {
        if (form.text("face_id") != "0") throw BadInput("Unknown face_id")
        val img = image(form, "input_image")
        val (left, top, right, bottom) = ImageOps.skinMask(img)?.second ?: throw BadInput("No face")
        val crop = img.getSubimage(left, top, right - left, bottom - top)
        return mapOf("output_image" to ImageOps.pngBase64(ImageOps.resize(crop, crop.width * 2, crop.height * 2)))
    }

    /** Wire/text mask: pixels far from the border colour; the picture is kept under the session id. */
    private fun detect(form: Multipart, flag: String): Any {
        val session = form.text("session_id")
        val img = if (!session.isNullOrEmpty()) images[session] ?: throw BadInput("Unknown session_id")
        else image(form, "original_preview_image")
        val mask = ImageOps.objectMask(img)
        return mapOf(
            "session_id" to (session?.takeIf { it.isNotEmpty() } ?: keep(img)),
            "mask" to ImageOps.pngBase64(ImageOps.maskImage(mask)),
            flag to (ImageOps.box(mask) != null)
        )
    }

    /**
     * Auto AI's objects: the separate parts of the pixels far from the border colour (specks under
     * 4 pixels left out), each with its box; the small ones (under a sixteenth of the picture) are
     * suggested for removal. The picture is kept under the session id.
     */
    private fun detectObjects(form: Multipart): Any {
        val session = form.text("session_id")
        val img = if (!session.isNullOrEmpty()) images[session] ?: throw BadInput("Unknown session_id")
        else image(form, "original_preview_image")
        val boxes = ImageOps.regions(ImageOps.objectMask(img)).filter { (it[2] - it[0]) * (it[3] - it[1]) >= 4 }
        return mapOf(
            "session_id" to (session?.takeIf { it.isNotEmpty() } ?: keep(img)),
            "objects" to boxes.mapIndexed { i, box -> mapOf("id" to "${i + 1}", "box" to box, "label" to "Object ${i + 1}") },
            "suggestions" to boxes.indices.filter { (boxes[it][2] - boxes[it][0]) * (boxes[it][3] - boxes[it][1]) * 16 < img.width * img.height }.map { it + 1 }
        )
    }

    /** Erase: the union of the sent masks is filled from unmasked neighbours (iterative averaging). */
    private fun erase(form: Multipart): Any {
        val session = form.text("session_id") ?: form.text("original_session_id")
        val img = form.bytes("original_preview_image")?.let { ImageOps.decode(it) ?: throw BadInput("original_preview_image is no picture") }
            ?: session?.let { images[it] } ?: throw BadInput("original_preview_image or a known session_id is required")
        val union = Array(img.height) { BooleanArray(img.width) }
        var any = false
        for (name in listOf("mask_base", "mask_brush", "mask_text", "mask_wire")) {
            val m = form.bytes(name)?.let { ImageOps.decode(it) } ?: continue
            val mask = ImageOps.maskOf(ImageOps.resize(m, img.width, img.height))
            for (y in mask.indices) for (x in mask[y].indices) if (mask[y][x]) { union[y][x] = true; any = true }
        }
        form.text("mask_objects")?.let { json ->
            // Boxes [l, t, r, b] of the picked objects, as the app's MaskObject list sends them.
            for (o in runCatching { JsonParser.parseString(json).asJsonArray }.getOrNull() ?: JsonArray()) {
                val b = (o as? JsonObject)?.getAsJsonArray("box") ?: continue
                if (b.size() < 4) continue
                for (y in b[1].asInt.coerceAtLeast(0) until b[3].asInt.coerceAtMost(img.height))
                    for (x in b[0].asInt.coerceAtLeast(0) until b[2].asInt.coerceAtMost(img.width)) { union[y][x] = true; any = true }
            }
        }
        if (!any) throw BadInput("No mask to erase")
        val out = ImageOps.inpaint(img, union)
        val resultId = keep(out)
        return mapOf(
            "session_id" to (session ?: keep(img)),
            "event_id" to resultId,
            "result_session_id" to resultId,
            "edited_image" to mapOf(
                "image_id" to resultId,
                "image" to ImageOps.pngBase64(out),
                "mask" to ImageOps.pngBase64(ImageOps.maskImage(union))
            )
        )
    }

    /** Restoration: contrast stretch and a light sharpen. */
    private fun retouch(form: Multipart): Any {
        val img = image(form, "image")
        val out = ImageOps.pngBase64(ImageOps.restore(img))
        return mapOf("output_image" to out, "output_images" to listOf(out), "image_id" to keep(img))
    }

    /** New background: gradient from the prompt at out_w x out_h, the image drawn at x, y, w, h. */
    private fun generateBackground(form: Multipart): Any {
        val img = image(form, "input_image")
        fun num(n: String) = form.text(n)?.toIntOrNull() ?: throw BadInput("$n must be a number")
        val out = ImageOps.compose(img, form.text("style") ?: "", num("x"), num("y"), num("w"), num("h"),
            num("out_w").coerceIn(1, 4096), num("out_h").coerceIn(1, 4096))
        return mapOf("output_image" to ImageOps.pngBase64(out))
    }

    /** Fills the input_mask area from its surroundings (iterative inpainting by averaging). */
    private fun enhanceBackground(form: Multipart): Any {
        val img = image(form, "input_image")
        val mask = ImageOps.maskOf(ImageOps.resize(image(form, "input_mask"), img.width, img.height))
        return mapOf("output_image" to ImageOps.pngBase64(ImageOps.inpaint(img, mask)))
    }

    /** The caller's account as the app asks for it (user_id): no e-mail on record and, as this stand-in sells nothing, not premium. */
    private fun userInfo(q: Map<String, String>): Any =
        mapOf("user_id" to (q["user_id"] ?: ""), "email" to null, "is_premium" to false)

    // --- video tasks ---

    /** A task whose id comes from the request; the video is uploaded to its signed URL. */
    private fun createTask(ex: HttpExchange, form: Multipart): Any {
        val quality = form.text("quality")
        if (quality.isNullOrEmpty()) throw BadInput("quality is required")
        val id = form.text("task_id")?.takeIf { it.isNotEmpty() } ?: digest("$quality:${System.nanoTime()}").take(16)
        return taskReply(ex, id, 0)
    }

    private fun uploadVideo(id: String, body: ByteArray): Any {
        if (body.isEmpty()) throw BadInput("Empty upload")
        videos[id] = body
        return mapOf("task_id" to id, "status" to "uploaded")
    }

    /** Status of a task: once its video is uploaded, processing at the first check and done (with a download URL) after. */
    private fun task(ex: HttpExchange, id: String): Any =
        taskReply(ex, id, if (videos.containsKey(id)) checks.merge(id, 1, Int::plus)!! else 0)

    /** [checks]: the status checks since the upload (0 before it). */
    private fun taskReply(ex: HttpExchange, id: String, checks: Int): Any {
        val base = "http://${ex.localAddress.hostString}:${ex.localAddress.port}/api/v1/video"
        val done = checks > 1
        return mapOf(
            "task_id" to id,
            "upload_signed_url" to "$base/upload/$id",
            "status" to if (done) "completed" else if (checks == 1) "processing" else "pending",
            "created_at" to System.currentTimeMillis() / 1000,
            "download_signed_url" to if (done) "$base/files/$id" else null,
            "progress" to if (done) 100 else if (checks == 1) 50 else 0
        )
    }

    /** The uploaded video, returned as it came (no video processing here). */
    private fun video(ex: HttpExchange, id: String) {
        val bytes = videos[id] ?: return send(ex, 404, error(404000, "No such video"))
        ex.responseHeaders.add("Content-Type", "video/mp4")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** A vertical gradient PNG from colour "from" to "to" (RRGGBB), width x height (at most 2048). */
    private fun gradient(ex: HttpExchange, query: Map<String, String>) {
        val from = query["from"]?.toIntOrNull(16) ?: return send(ex, 400, error(400000, "from is required"))
        val to = query["to"]?.toIntOrNull(16) ?: return send(ex, 400, error(400000, "to is required"))
        val w = (query["width"]?.toIntOrNull() ?: 512).coerceIn(1, 2048)
        val h = (query["height"]?.toIntOrNull() ?: 512).coerceIn(1, 2048)
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) {
            val t = if (h == 1) 0f else y / (h - 1f)
            fun mix(shift: Int) = (((from shr shift) and 255) * (1 - t) + ((to shr shift) and 255) * t).toInt()
            val rgb = (mix(16) shl 16) or (mix(8) shl 8) or mix(0)
            for (x in 0 until w) img.setRGB(x, y, rgb)
        }
        val bytes = Base64.getDecoder().decode(ImageOps.pngBase64(img))
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    // --- lists, auth ---

    /** The backgrounds of data/magic_cut_backgrounds.json, their picture urls on this server. */
    private fun magicCutBackgrounds(ex: HttpExchange): Any {
        val list = data("magic_cut_backgrounds.json")
        val base = "http://${ex.requestHeaders.getFirst("Host")}/"
        list.getAsJsonArray("data").forEach { item ->
            val o = item.asJsonObject
            o.get("url")?.asString?.let { if (!it.startsWith("http")) o.addProperty("url", base + it) }
        }
        return list
    }


    /** Country from the request's Accept-Language (e.g. "en-GB" gives "GB"). */
    private fun ipInfo(ex: HttpExchange): Any {
        val lang = ex.requestHeaders.getFirst("Accept-Language") ?: ""
        return mapOf("country" to Regex("[a-z]{2}[-_]([A-Z]{2})").find(lang)?.groupValues?.get(1))
    }

    /**
     * The stock photos of data/stock_photos.json, each with its picture and preview urls on this
     * server (api/v1/stock/images/{id} at the photo's size, and at 200 px wide).
     */
    private fun stockPhotos(host: String): List<JsonObject> = data("stock_photos.json").getAsJsonArray("photos").map {
        val photo = it.asJsonObject
        val id = photo.get("id").asString
        val w = photo.get("width")?.asInt ?: 800
        val h = photo.get("height")?.asInt ?: 600
        photo.addProperty("url", "http://$host/api/v1/stock/images/$id?w=$w&h=$h")
        photo.addProperty("preview_url", "http://$host/api/v1/stock/images/$id?w=200&h=${h * 200 / w}")
        photo
    }

    private fun host(ex: HttpExchange) = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1"

    /** The editor's sticker tabs of data/editor_stickers.json, each picture as an address on this server. */
    private fun stickers(host: String): Any {
        val tabs = data("editor_stickers.json").getAsJsonArray("sticker_tab").map { it.asJsonObject }
        fun address(path: String) = "http://$host/api/v1/editor/stickers/$path"
        return mapOf("sticker_tab" to tabs.map { tab ->
            mapOf("icon_url" to address(tab.get("icon_url").asString), "stickers" to tab.getAsJsonArray("stickers").map { address(it.asString) })
        })
    }

    /** A sticker's picture: a solid disc on transparency, 128 x 128, coloured from its name. */
    private fun sticker(ex: HttpExchange, name: String) {
        val img = BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB)
        val g = img.createGraphics()
        g.color = java.awt.Color(name.hashCode() or 0xFF000000.toInt(), true)
        g.fillOval(8, 8, 112, 112)
        g.dispose()
        val bytes = Base64.getDecoder().decode(ImageOps.pngBase64(img))
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** A stock photo's picture: a gradient from its title, w x h (at most 2000 each). */
    private fun stockImage(ex: HttpExchange, id: String, q: Map<String, String>) {
        val photo = data("stock_photos.json").getAsJsonArray("photos").map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == id } ?: return send(ex, 404, error(404000, "No such photo"))
        val w = (q["w"]?.toIntOrNull() ?: 800).coerceIn(1, 2000)
        val h = (q["h"]?.toIntOrNull() ?: 600).coerceIn(1, 2000)
        val img = ImageOps.compose(BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), photo.get("title").asString, 0, 0, 0, 0, w, h)
        val bytes = Base64.getDecoder().decode(ImageOps.pngBase64(img))
        ex.responseHeaders.add("Content-Type", "image/png")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Stock photos whose title holds the query. */
    private fun stockSearch(q: Map<String, String>, host: String): Any {
        val text = q["query"]?.trim()?.lowercase() ?: throw BadInput("query is required")
        val hits = stockPhotos(host).filter { it.get("title").asString.lowercase().contains(text) }
        return mapOf("total" to hits.size, "photos" to hits)
    }

    /** Stock photos in an order drawn from the time of the call. */
    private fun stockRandom(q: Map<String, String>, host: String): Any {
        clientId(q)
        return stockPhotos(host).shuffled(java.util.Random(System.nanoTime()))
    }

    /** Stock photos of a collection id. */
    private fun stockById(id: String, q: Map<String, String>, host: String): Any {
        clientId(q)
        return stockPhotos(host).filter { it.get("collection")?.asString == id || it.get("id").asString == id }
    }

    private fun clientId(q: Map<String, String>) {
        if (q["client_id"].isNullOrEmpty()) throw BadInput("client_id is required")
    }

    /** A page of the template categories. */
    private fun categories(q: Map<String, String>): Any {
        val page = q["page"]?.toIntOrNull() ?: 0
        val size = q["page_size"]?.toIntOrNull() ?: 20
        if (page < 0 || size <= 0) throw BadInput("page and page_size must be positive")
        val all = data("template_categories.json").getAsJsonArray("data").toList()
        return mapOf("data" to all.drop(page * size).take(size))
    }

    /**
     * A page (10) of a category's templates from data/templates.json, after the template named by
     * the cursor (from the start without one).
     */
    private fun categoryTemplates(id: String, q: Map<String, String>): List<JsonObject> {
        val all = data("templates.json").getAsJsonArray("templates").map { it.asJsonObject }
            .filter { it.get("category")?.asString == id }
        val cursor = q["cursor"]
        val start = if (cursor.isNullOrEmpty()) 0 else all.indexOfFirst { it.get("id").asString == cursor } + 1
        if (start == 0 && !cursor.isNullOrEmpty()) throw BadInput("Unknown cursor")
        return all.drop(start).take(10)
    }

    /** A category of data/template_categories.json with a page of its templates as items. */
    private fun category(id: String, q: Map<String, String>): Any {
        val category = data("template_categories.json").getAsJsonArray("data").map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == id } ?: throw BadInput("Unknown category")
        val reply = category.deepCopy()
        reply.add("items", gson.toJsonTree(categoryTemplates(id, q)))
        return reply
    }

    /** Access token: SHA-256 of the device id and integrity token, valid one hour. */
    private fun token(body: ByteArray): Any {
        val json = runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)).asJsonObject }.getOrNull()
        val integrity = json?.get("integrity_token")?.takeIf { !it.isJsonNull }?.asString
        val device = json?.get("device_id")?.takeIf { !it.isJsonNull }?.asString
        if (integrity.isNullOrEmpty() || device.isNullOrEmpty()) throw BadInput("integrity_token and device_id are required")
        return mapOf("access_token" to digest("$device:$integrity"), "expires_in" to 3600)
    }

    // --- helpers ---

    private fun image(form: Multipart, name: String): BufferedImage {
        val bytes = form.bytes(name) ?: throw BadInput("$name is required")
        return ImageOps.decode(bytes) ?: throw BadInput("$name is no picture")
    }

    /** Keeps a picture under an id made from its pixels. */
    private fun keep(img: BufferedImage): String {
        val id = digest(ImageOps.pngBase64(img)).take(24)
        images[id] = img
        return id
    }

    private fun digest(s: String): String = Base64.getUrlEncoder().withoutPadding()
        .encodeToString(MessageDigest.getInstance("SHA-256").digest(s.toByteArray()))

    /** A list file of data/: from the class path, else from stubs/stubserver/data under the working dir. */
    private fun data(name: String): JsonObject {
        val text = StubServer::class.java.getResourceAsStream("/stubserver/data/$name")?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: File("stubs/stubserver/data/$name").takeIf { it.isFile }?.readText()
            ?: throw IllegalStateException("Missing data file $name")
        return JsonParser.parseString(text).asJsonObject
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    /** The app's error body: {"error_code": ..., "message": ...}. */
    private fun error(code: Int, message: String) = mapOf("error_code" to code, "message" to message)

    private fun send(ex: HttpExchange, status: Int, reply: Any) {
        val bytes = gson.toJson(reply).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
