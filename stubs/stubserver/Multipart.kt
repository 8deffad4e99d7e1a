// Stand-in for the app's own server (not served): multipart/form-data reading for its endpoints.
package stubserver

/** Parts of a multipart/form-data body by field name: text fields and file bytes. */
class Multipart(body: ByteArray, contentType: String?) {
    val fields = HashMap<String, ByteArray>()

    init {
        val boundary = contentType?.split(";")?.map { it.trim() }
            ?.firstOrNull { it.startsWith("boundary=") }?.removePrefix("boundary=")?.trim('"')
        if (boundary != null) {
            val delim = "--$boundary".toByteArray(Charsets.ISO_8859_1)
            var pos = indexOf(body, delim, 0)
            while (pos >= 0) {
                val start = pos + delim.size
                if (start + 2 <= body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
                val next = indexOf(body, delim, start)
                if (next < 0) break
                val part = body.copyOfRange(start + 2, next - 2) // drops the CRLF after the boundary and before the next
                val headEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
                if (headEnd >= 0) {
                    val head = String(part, 0, headEnd, Charsets.ISO_8859_1)
                    val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                    if (name != null) fields[name] = part.copyOfRange(headEnd + 4, part.size)
                }
                pos = next
            }
        }
    }

    /** A text field; a JSON-quoted value ("abc", as Retrofit's Gson converter sends strings) is unquoted. */
    fun text(name: String): String? = fields[name]?.toString(Charsets.UTF_8)?.trim()?.removeSurrounding("\"")

    fun bytes(name: String): ByteArray? = fields[name]

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
