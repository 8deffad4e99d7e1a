/*
 * Adapts a segmented byte buffer held in source to the SubmenuActions read interface, so callers
 * can read, skip, slice or copy out its bytes. Reads and skips go through the buffer's own read,
 * readByte and skip, and an EOFException from them is rethrown as IndexOutOfBoundsException.
 * writeTo instead walks the segment chain itself: it advances each segment's start, lowers the
 * buffer's count and recycles each drained segment, so written bytes are consumed.
 */
package app.io

import app.dispatch.StringBuilderUtil
import app.dispatch.SubmenuActions
import com.facebook.appevents.o_2
import java.io.EOFException
import java.io.OutputStream
import java.nio.ByteBuffer
import kotlin.math.min
import app.io2.d0_2
import app.io2.e0_2
import app.io2.i_2

class BufferSource(@JvmField val source: i_2) : SubmenuActions() {

    override fun close() {
        source.c()
    }

    override fun slice(byteCount: Int): SubmenuActions {
        val subBuffer = i_2()
        subBuffer.M(source, byteCount.toLong())
        return BufferSource(subBuffer)
    }

    override fun writeTo(out: OutputStream, byteCount: Int) {
        var bytesToCopy = byteCount.toLong()
        o_2.l(source.b, 0, bytesToCopy)

        var currentSegment: d0_2? = source.a
        while (bytesToCopy > 0) {
            // c - b is taken as the bytes left in this segment, so b=10 and c=100 leave 90.
            val availableInSegment = currentSegment!!.c - currentSegment.b
            // Copy no more than both the request and the segment allow: asking for 200 with 90
            // left writes 90, then moves to the next segment.
            val chunkSize = min(bytesToCopy, availableInSegment.toLong()).toInt()
            out.write(currentSegment.a, currentSegment.b, chunkSize)
            currentSegment.b += chunkSize
            // Lowering source.b with each chunk keeps size() equal to the bytes still unread.
            source.b -= chunkSize.toLong()
            bytesToCopy -= chunkSize.toLong()
            if (currentSegment.b == currentSegment.c) {
                // Segment fully consumed: advance the head and recycle it
                val next = currentSegment.a()
                source.a = next
                e0_2.a(currentSegment)
                currentSegment = next
            }
        }
    }

    override fun readIntoBuffer(buffer: ByteBuffer) {
        throw UnsupportedOperationException()
    }

    override fun readFully(bytes: ByteArray, offset: Int, byteCount: Int) {
        var remainingBytes = byteCount
        var currentOffset = offset
        while (remainingBytes > 0) {
            val bytesRead = source.read(bytes, currentOffset, remainingBytes)
            // A result of -1 means the source ran out, and the message reports how many bytes were
            // still missing.
            if (bytesRead == -1) {
                throw IndexOutOfBoundsException(StringBuilderUtil.concat(remainingBytes, "EOF trying to read ", " bytes"))
            }
            remainingBytes -= bytesRead
            currentOffset += bytesRead
        }
    }

    override fun readUnsignedByte(): Int {
        return try {
            // Masking with 0xFF maps the signed byte to 0..255, so -1 becomes 255.
            source.readByte().toInt() and 0xFF
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }

    override fun size(): Int {
        return source.b.toInt()
    }

    override fun skipBytes(byteCount: Int) {
        try {
            source.skip(byteCount.toLong())
        } catch (e: EOFException) {
            throw IndexOutOfBoundsException(e.message)
        }
    }
}
