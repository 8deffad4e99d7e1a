// Stand-in for the app's own server (not served): the image operations its endpoints run.
package stubserver

import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Small real image operations on ARGB pictures. */
object ImageOps {
    init {
        System.setProperty("java.awt.headless", "true")
    }

    /** Decodes PNG/JPEG bytes, or null if they are no picture. */
    fun decode(bytes: ByteArray?): BufferedImage? {
        if (bytes == null || bytes.isEmpty()) return null
        val img = ImageIO.read(ByteArrayInputStream(bytes)) ?: return null
        val out = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_ARGB)
        out.createGraphics().apply { drawImage(img, 0, 0, null); dispose() }
        return out
    }

    fun pngBase64(img: BufferedImage): String {
        val bos = ByteArrayOutputStream()
        ImageIO.write(img, "png", bos)
        return Base64.getEncoder().encodeToString(bos.toByteArray())
    }

    /** Average colour of the outermost pixel ring. */
    fun borderColour(img: BufferedImage): IntArray {
        var r = 0L; var g = 0L; var b = 0L; var n = 0L
        for (x in 0 until img.width) for (y in intArrayOf(0, img.height - 1)) {
            val c = img.getRGB(x, y); r += c shr 16 and 255; g += c shr 8 and 255; b += c and 255; n++
        }
        for (y in 0 until img.height) for (x in intArrayOf(0, img.width - 1)) {
            val c = img.getRGB(x, y); r += c shr 16 and 255; g += c shr 8 and 255; b += c and 255; n++
        }
        return intArrayOf((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }

    private fun distance(c: Int, ref: IntArray) =
        abs((c shr 16 and 255) - ref[0]) + abs((c shr 8 and 255) - ref[1]) + abs((c and 255) - ref[2])

    /** Mask: 0 where a pixel is close to the border colour (background), 255 elsewhere (object). */
    fun objectMask(img: BufferedImage, tolerance: Int = 60): Array<BooleanArray> {
        val ref = borderColour(img)
        return Array(img.height) { y -> BooleanArray(img.width) { x -> distance(img.getRGB(x, y), ref) > tolerance } }
    }

    /**
     * Sky mask: the region that reaches the top edge and runs on from it, pixel to neighbour,
     * with no sharp change of colour (a step over [step]), so a sky that pales stays whole.
     */
    fun skyRegion(img: BufferedImage, step: Int = 30): Array<BooleanArray> {
        val w = img.width; val h = img.height
        val sky = Array(h) { BooleanArray(w) }
        val queue = ArrayDeque<Int>()
        for (x in 0 until w) { sky[0][x] = true; queue.add(x) }
        while (queue.isNotEmpty()) {
            val p = queue.removeFirst(); val x = p % w; val y = p / w
            val c = img.getRGB(x, y).let { intArrayOf(it shr 16 and 255, it shr 8 and 255, it and 255) }
            for ((nx, ny) in arrayOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)) {
                if (nx !in 0 until w || ny !in 0 until h || sky[ny][nx]) continue
                if (distance(img.getRGB(nx, ny), c) > step) continue
                sky[ny][nx] = true; queue.add(ny * w + nx)
            }
        }
        return sky
    }

    /** Cut-out: background pixels (close to the border colour) become transparent. */
    fun cutOut(img: BufferedImage, mask: Array<BooleanArray>): BufferedImage {
        val out = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until img.height) for (x in 0 until img.width)
            out.setRGB(x, y, if (mask[y][x]) img.getRGB(x, y) or (255 shl 24) else 0)
        return out
    }

    /** The mask as a black/white picture. */
    fun maskImage(mask: Array<BooleanArray>): BufferedImage {
        val h = mask.size; val w = if (h == 0) 0 else mask[0].size
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until h) for (x in 0 until w) out.setRGB(x, y, if (mask[y][x]) -1 else 0xFF000000.toInt())
        return out
    }

    /**
     * Skin mask of the face in the middle: the pixels close to the centre region's mean colour,
     * kept inside the ellipse of their bounding box. The mask picture covers that box (white for
     * skin, black elsewhere); null when no pixel is close.
     */
    fun skinMask(img: BufferedImage, tolerance: Int = 60): Pair<BufferedImage, List<Int>>? {
        var r = 0L; var g = 0L; var b = 0L; var n = 0L
        for (y in img.height / 4 until img.height * 3 / 4) for (x in img.width / 4 until img.width * 3 / 4) {
            val c = img.getRGB(x, y); r += c shr 16 and 255; g += c shr 8 and 255; b += c and 255; n++
        }
        if (n == 0L) return null
        val ref = intArrayOf((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
        val close = Array(img.height) { y -> BooleanArray(img.width) { x -> distance(img.getRGB(x, y), ref) <= tolerance } }
        val (left, top, right, bottom) = box(close) ?: return null
        val out = BufferedImage(right - left, bottom - top, BufferedImage.TYPE_INT_ARGB)
        val cx = (left + right) / 2.0; val cy = (top + bottom) / 2.0
        val rx = (right - left) / 2.0; val ry = (bottom - top) / 2.0
        for (y in top until bottom) for (x in left until right) {
            val dx = (x + 0.5 - cx) / rx; val dy = (y + 0.5 - cy) / ry
            val skin = close[y][x] && dx * dx + dy * dy <= 1.0
            out.setRGB(x - left, y - top, if (skin) -1 else 0xFF000000.toInt())
        }
        return out to listOf(left, top, right, bottom)
    }

    /** Bounding box [left, top, right, bottom] of the mask, or null when it is empty. */
    fun box(mask: Array<BooleanArray>): List<Int>? {
        var l = Int.MAX_VALUE; var t = Int.MAX_VALUE; var r = -1; var b = -1
        for (y in mask.indices) for (x in mask[y].indices) if (mask[y][x]) {
            l = min(l, x); t = min(t, y); r = max(r, x); b = max(b, y)
        }
        return if (r < 0) null else listOf(l, t, r + 1, b + 1)
    }

    /** Boxes [left, top, right, bottom] of the mask's separate parts (4-connected), largest first. */
    fun regions(mask: Array<BooleanArray>): List<List<Int>> {
        val seen = Array(mask.size) { BooleanArray(mask[it].size) }
        val found = mutableListOf<Pair<Int, List<Int>>>()
        for (y0 in mask.indices) for (x0 in mask[y0].indices) {
            if (!mask[y0][x0] || seen[y0][x0]) continue
            var l = x0; var t = y0; var r = x0; var b = y0; var size = 0
            val stack = ArrayDeque(listOf(x0 to y0))
            seen[y0][x0] = true
            while (stack.isNotEmpty()) {
                val (x, y) = stack.removeLast()
                size++; l = min(l, x); t = min(t, y); r = max(r, x); b = max(b, y)
                for ((nx, ny) in listOf(x - 1 to y, x + 1 to y, x to y - 1, x to y + 1)) {
                    if (ny in mask.indices && nx in mask[ny].indices && mask[ny][nx] && !seen[ny][nx]) {
                        seen[ny][nx] = true
                        stack.addLast(nx to ny)
                    }
                }
            }
            found += size to listOf(l, t, r + 1, b + 1)
        }
        return found.sortedByDescending { it.first }.map { it.second }
    }

    /** The mean luma (0-255) and saturation (0-1) of the picture. */
    fun meanLumaAndSaturation(img: BufferedImage): Pair<Double, Double> {
        var luma = 0.0; var saturation = 0.0
        for (y in 0 until img.height) for (x in 0 until img.width) {
            val c = img.getRGB(x, y); val r = c shr 16 and 255; val g = c shr 8 and 255; val b = c and 255
            luma += 0.299 * r + 0.587 * g + 0.114 * b
            saturation += (max(r, max(g, b)) - min(r, min(g, b))) / 255.0
        }
        val n = (img.width * img.height).coerceAtLeast(1)
        return luma / n to saturation / n
    }

    /**
     * The assistant's tools (by the app's ids, from names such as "AutoLight"): auto_light scales
     * the levels so that the brightest reaches 255 and lifts them by a gamma of 0.8, adjust moves each colour away
     * from its grey by [saturation] percent, enhance_image sharpens with a 3x3 kernel; null for
     * any other tool.
     */
    fun assistantTool(img: BufferedImage, name: String, saturation: Double): BufferedImage? {
        val id = name.replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
        val w = img.width; val h = img.height
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        fun clamp(v: Double) = v.toInt().coerceIn(0, 255)
        when (id) {
            "auto_light" -> {
                var hi = 1
                for (y in 0 until h) for (x in 0 until w) { val c = img.getRGB(x, y); for (s in intArrayOf(16, 8, 0)) hi = max(hi, c shr s and 255) }
                for (y in 0 until h) for (x in 0 until w) {
                    val c = img.getRGB(x, y)
                    val ch = intArrayOf(16, 8, 0).map { s -> clamp(255 * Math.pow((c shr s and 255) / hi.toDouble(), 0.8)) }
                    out.setRGB(x, y, (c and -0x1000000) or (ch[0] shl 16) or (ch[1] shl 8) or ch[2])
                }
            }
            "adjust" -> for (y in 0 until h) for (x in 0 until w) {
                val c = img.getRGB(x, y); val r = c shr 16 and 255; val g = c shr 8 and 255; val b = c and 255
                val grey = 0.299 * r + 0.587 * g + 0.114 * b; val k = 1 + saturation / 100
                out.setRGB(x, y, (c and -0x1000000) or (clamp(grey + (r - grey) * k) shl 16) or (clamp(grey + (g - grey) * k) shl 8) or clamp(grey + (b - grey) * k))
            }
            "enhance_image" -> for (y in 0 until h) for (x in 0 until w) {
                val c = img.getRGB(x, y)
                val ch = intArrayOf(16, 8, 0).map { s ->
                    var sum = 5.0 * (c shr s and 255)
                    for ((dx, dy) in listOf(-1 to 0, 1 to 0, 0 to -1, 0 to 1)) sum -= img.getRGB((x + dx).coerceIn(0, w - 1), (y + dy).coerceIn(0, h - 1)) shr s and 255
                    clamp(sum)
                }
                out.setRGB(x, y, (c and -0x1000000) or (ch[0] shl 16) or (ch[1] shl 8) or ch[2])
            }
            else -> return null
        }
        return out
    }

    /** Bicubic resize to the given size. */
    fun resize(img: BufferedImage, w: Int, h: Int): BufferedImage {
        val out = BufferedImage(max(1, w), max(1, h), BufferedImage.TYPE_INT_ARGB)
        out.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
            drawImage(img, 0, 0, out.width, out.height, null); dispose()
        }
        return out
    }

    /** Colour mapping per style: each style id picks posterize, sepia, tint or grey by its hash. */
    fun colourMap(img: BufferedImage, style: String): BufferedImage {
        val kind = Math.floorMod(style.hashCode(), 4)
        val tint = intArrayOf(128 + Math.floorMod(style.hashCode(), 128), 128 + Math.floorMod(style.hashCode() / 7, 128), 128 + Math.floorMod(style.hashCode() / 49, 128))
        val out = BufferedImage(img.width, img.height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until img.height) for (x in 0 until img.width) {
            val c = img.getRGB(x, y); val a = c ushr 24
            var r = c shr 16 and 255; var g = c shr 8 and 255; var b = c and 255
            when (kind) {
                0 -> { r = r / 64 * 64 + 32; g = g / 64 * 64 + 32; b = b / 64 * 64 + 32 }
                1 -> { val tr = (0.393 * r + 0.769 * g + 0.189 * b).toInt(); val tg = (0.349 * r + 0.686 * g + 0.168 * b).toInt(); val tb = (0.272 * r + 0.534 * g + 0.131 * b).toInt(); r = tr; g = tg; b = tb }
                2 -> { r = r * tint[0] / 255; g = g * tint[1] / 255; b = b * tint[2] / 255 }
                else -> { val l = (0.299 * r + 0.587 * g + 0.114 * b).toInt(); r = l; g = l; b = l }
            }
            out.setRGB(x, y, (a shl 24) or (min(r, 255) shl 16) or (min(g, 255) shl 8) or min(b, 255))
        }
        return out
    }

    /** Mask from a mask picture: bright or opaque-non-black pixels are "on". */
    fun maskOf(img: BufferedImage): Array<BooleanArray> = Array(img.height) { y ->
        BooleanArray(img.width) { x ->
            val c = img.getRGB(x, y)
            (c ushr 24) > 127 && ((c shr 16 and 255) + (c shr 8 and 255) + (c and 255)) > 384
        }
    }

    /** Fills masked pixels from their unmasked neighbours, averaging inwards until none is left. */
    fun inpaint(img: BufferedImage, maskIn: Array<BooleanArray>): BufferedImage {
        val w = img.width; val h = img.height
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until h) for (x in 0 until w) out.setRGB(x, y, img.getRGB(x, y))
        val hole = Array(h) { y -> BooleanArray(w) { x -> y < maskIn.size && x < maskIn[y].size && maskIn[y][x] } }
        var left = hole.sumOf { row -> row.count { it } }
        var rounds = 0
        while (left > 0 && rounds++ < w + h) {
            val filled = ArrayList<IntArray>()
            for (y in 0 until h) for (x in 0 until w) if (hole[y][x]) {
                var r = 0; var g = 0; var b = 0; var n = 0
                for (dy in -1..1) for (dx in -1..1) {
                    val nx = x + dx; val ny = y + dy
                    if (nx in 0 until w && ny in 0 until h && !hole[ny][nx]) {
                        val c = out.getRGB(nx, ny); r += c shr 16 and 255; g += c shr 8 and 255; b += c and 255; n++
                    }
                }
                if (n > 0) filled.add(intArrayOf(x, y, (255 shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)))
            }
            if (filled.isEmpty()) break
            for (f in filled) { out.setRGB(f[0], f[1], f[2]); hole[f[1]][f[0]] = false }
            left -= filled.size
        }
        return out
    }

    /** Restoration: per-channel contrast stretch to the full range, then a light 3x3 sharpen. */
    fun restore(img: BufferedImage): BufferedImage {
        val w = img.width; val h = img.height
        val lo = intArrayOf(255, 255, 255); val hi = intArrayOf(0, 0, 0)
        for (y in 0 until h) for (x in 0 until w) {
            val c = img.getRGB(x, y)
            for (k in 0..2) { val v = c shr (16 - 8 * k) and 255; lo[k] = min(lo[k], v); hi[k] = max(hi[k], v) }
        }
        val st = Array(h) { y -> Array(w) { x -> IntArray(3) { k ->
            val v = img.getRGB(x, y) shr (16 - 8 * k) and 255
            if (hi[k] > lo[k]) (v - lo[k]) * 255 / (hi[k] - lo[k]) else v
        } } }
        val out = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until h) for (x in 0 until w) {
            val ch = IntArray(3) { k ->
                var sum = 0; var n = 0
                for ((dx, dy) in listOf(-1 to 0, 1 to 0, 0 to -1, 0 to 1)) {
                    val nx = x + dx; val ny = y + dy
                    if (nx in 0 until w && ny in 0 until h) { sum += st[ny][nx][k]; n++ }
                }
                // Centre weighted against its 4 neighbours' mean: amount 0.5.
                (st[y][x][k] + 0.5 * (st[y][x][k] - sum.toDouble() / n)).roundToInt().coerceIn(0, 255)
            }
            out.setRGB(x, y, (img.getRGB(x, y) and (255 shl 24)) or (ch[0] shl 16) or (ch[1] shl 8) or ch[2])
        }
        return out
    }

    /** Sky backgrounds by name: a vertical gradient from the top colour to the horizon's; null for an unknown name. */
    fun skyGradient(name: String, w: Int, h: Int): BufferedImage? {
        val (top, bottom) = when (name) {
            "blue_sky" -> intArrayOf(30, 90, 200) to intArrayOf(135, 206, 250)
            "sunset" -> intArrayOf(120, 40, 120) to intArrayOf(255, 150, 60)
            "night" -> intArrayOf(0, 0, 10) to intArrayOf(20, 30, 80)
            else -> return null
        }
        val out = BufferedImage(max(1, w), max(1, h), BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until out.height) {
            val t = y.toDouble() / max(1, out.height - 1)
            val c = IntArray(3) { k -> (top[k] * (1 - t) + bottom[k] * t).roundToInt() }
            val argb = (255 shl 24) or (c[0] shl 16) or (c[1] shl 8) or c[2]
            for (x in 0 until out.width) out.setRGB(x, y, argb)
        }
        return out
    }

    /** A new background of out size: a vertical gradient between two colours from the prompt, the image drawn at x, y, w, h. */
    fun compose(img: BufferedImage, prompt: String, x: Int, y: Int, w: Int, h: Int, outW: Int, outH: Int): BufferedImage {
        val out = BufferedImage(max(1, outW), max(1, outH), BufferedImage.TYPE_INT_ARGB)
        val c1 = prompt.hashCode() or (255 shl 24); val c2 = (prompt.reversed().hashCode()) or (255 shl 24)
        for (yy in 0 until out.height) {
            val t = yy.toDouble() / max(1, out.height - 1)
            val c = (255 shl 24) or IntArray(3) { k ->
                ((c1 shr (16 - 8 * k) and 255) * (1 - t) + (c2 shr (16 - 8 * k) and 255) * t).toInt() shl (16 - 8 * k)
            }.reduce { a, b -> a or b }
            for (xx in 0 until out.width) out.setRGB(xx, yy, c)
        }
        out.createGraphics().apply {
            setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC)
            drawImage(img, x, y, max(1, w), max(1, h), null); dispose()
        }
        return out
    }

    /** The colour named in a passport outfit's or background's name (e.g. suit_black, light_blue); null for none. */
    fun namedColour(name: String): Int? = listOf(
        "light_blue" to 0xDCE8F5, "black" to 0x202124, "white" to 0xFAFAFA, "navy" to 0x1F2A44, "grey" to 0x9E9E9E, "blue" to 0x1E88E5,
    ).firstOrNull { it.first in name }?.second?.or(255 shl 24)

    /** A passport outfit of w x h: shoulders with a V neck in [colour], transparent above and in the neck. */
    fun outfit(colour: Int, w: Int, h: Int): BufferedImage {
        val out = BufferedImage(max(1, w), max(1, h), BufferedImage.TYPE_INT_ARGB)
        val xs = doubleArrayOf(0.0, 0.0, 0.3, 0.42, 0.5, 0.58, 0.7, 1.0, 1.0).map { (it * w).roundToInt() }.toIntArray()
        val ys = doubleArrayOf(1.0, 0.45, 0.1, 0.1, 0.55, 0.1, 0.1, 0.45, 1.0).map { (it * h).roundToInt() }.toIntArray()
        out.createGraphics().apply { color = java.awt.Color(colour, true); fillPolygon(xs, ys, xs.size); dispose() }
        return out
    }

    /** A plain background of w x h in [colour]. */
    fun solid(colour: Int, w: Int, h: Int): BufferedImage =
        BufferedImage(max(1, w), max(1, h), BufferedImage.TYPE_INT_ARGB).apply {
            createGraphics().apply { color = java.awt.Color(colour, true); fillRect(0, 0, width, height); dispose() }
        }
}
