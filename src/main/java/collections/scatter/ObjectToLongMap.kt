/*
 * Maps object keys to primitive long values in an open-addressed table whose slot state lives in a
 * separate array of control bytes, packed eight to a long. put and findKeyIndex both mix the key's
 * hashCode, take the bits above the low seven as the probe start and the low seven as a tag, then
 * test eight control bytes at once for that tag before comparing keys with equals. Inserts use up
 * growthLeft; once it reaches zero, put either re-places entries inside the current arrays or
 * calls allocateArrays for bigger ones and reinserts every entry. hashCode, toString and equals
 * walk the control words in slot order and visit only slots whose byte is below 128. keys, values
 * and metadata share slot numbering, so any code writing these public fields must keep them
 * consistent with mask.
 */
package collections.scatter

import collections.common.ArraySupport
import util.ArrayFills

class ObjectToLongMap(capacity: Int) {
    /**
     * Keys by slot number; a key is read only when its slot's control byte is below 128.
     */
    @JvmField
    var keys: Array<Any?> = ArraySupport.EMPTY_OBJECTS
    /**
     * Values by slot number, parallel to keys.
     */
    @JvmField
    var values: LongArray = LongArraySupport.EMPTY
    /**
     * One control byte per slot, eight per long: slot i is in word i shr 3 at bit shift (i and 7)
     * shl 3. A byte below 128 is a full slot holding the key's 7-bit tag; 128 and 254 are both
     * accepted by findEmptySlot, but only 128 ends a lookup.
     */
    @JvmField
    var metadata: LongArray = ScatterSupport.EMPTY_METADATA
    @JvmField
    var size = 0
    /**
     * Used both as the index mask and as the length of keys and values; 0 before any allocation,
     * otherwise at least 7.
     */
    @JvmField
    var mask = 0
    /**
     * Inserts into 128-marked slots still allowed before put must rehash or grow; reusing a 254
     * slot does not lower it.
     */
    @JvmField
    var growthLeft = 0

    init {
        if (capacity < 0) {
            android.support.v4.media.session.a_2.Z("Capacity must be a positive value.")
        }
        // The requested entry count is converted to a slot count before anything is allocated.
        val modifiableCapacity = ScatterSupport.capacityForSize(capacity)
        allocateArrays(modifiableCapacity)
    }

    fun allocateArrays(capacity: Int) {
        // A request of 0 leaves the map with no slots; any positive request gets at least 7.
        mask = if (capacity > 0) maxOf(7, ScatterSupport.normalizeCapacity(capacity)) else 0
        val newCapacity = mask

        this.metadata = if (newCapacity == 0) {
            ScatterSupport.EMPTY_METADATA
        } else {
            // Room for every slot, the marker byte and a copy of the first group, rounded to whole
            // longs; for mask 7, (7 + 15) and -8 = 16 bytes, so 2 longs.
            val longs = (newCapacity + 15 and 7.inv()) shr 3
            LongArray(longs).apply { ArrayFills.fillEmpty(this) }
        }
        initMetadata(newCapacity, metadata)
        // size is subtracted here because the resize branch of put reinserts the old entries
        // without lowering growthLeft again.
        growthLeft = ScatterSupport.growthLimit(mask) - size
        keys = arrayOfNulls(newCapacity)
        values = LongArray(newCapacity)
    }

    // Returns the first slot on the probe sequence of hash1 whose control byte marks it as free.
    fun findEmptySlot(hash1: Int): Int {
        val mask = this.mask
        // The probe starts at the hash bits that put and findKeyIndex compute as hash ushr 7.
        var index = hash1 and mask
        var probeOffset = 0
        while (true) {
            val metadata = this.metadata
            val slotOffset = index shr 3
            val bitShift = (index and 7) shl 3
            val low = metadata[slotOffset] ushr bitShift
            // Reads the eight control bytes starting at index, crossing into the next word; the
            // sign-derived mask is zero when bitShift is 0, because shl 64 would wrap to shl 0 and
            // OR in the wrong bits.
            val group = ((metadata[slotOffset + 1] shl (64 - bitShift)) and ((-bitShift.toLong()) shr 63)) or low
            // Sets the top bit of each byte whose high bit is set and lowest bit clear, which
            // matches 128 and 254 but neither 0xFF nor a full slot.
            val match = group and (group.inv() shl 7) and 0x8080808080808080UL.toLong()

            if (match != 0L) {
                // The lowest set top bit gives the byte offset within the group; masking wraps the
                // result to a real slot.
                return (index + (match.countTrailingZeroBits() shr 3)) and mask
            }

            // The step grows by 8 on each round, so successive groups are 8, 16, 24 slots further
            // on.
            probeOffset += 8
            index = (index + probeOffset) and mask
        }
    }

    // Writes the 0xFF marker byte right after the last slot.
    private fun initMetadata(capacity: Int, metadata: LongArray) {
        val slotOffset = capacity shr 3
        // With capacity 7 the marker goes into the top byte of word 0; with capacity 15, into the
        // top byte of word 1.
        val sentinel = 0xFFL shl ((capacity and 7) shl 3)
        metadata[slotOffset] = (metadata[slotOffset] and sentinel.inv()) or sentinel
    }

    fun put(value: Long, key: Any) {
        val hc = key.hashCode()
        // The mixed hash is split below: the bits above the low seven choose the probe start and
        // the low seven become the stored tag.
        val mixedHash = hc * -862048943
        val hash1 = mixedHash xor (mixedHash shl 16)
        val hash2 = hash1 ushr 7
        val hash2LowByte = hash1 and 0x7F
        val capacity = mask
        var index = hash2 and capacity
        var probeOffset = 0

        probeLoop@ while (true) {
            val metadata = this.metadata
            val slotOffset = index shr 3
            val bitShift = (index and 7) shl 3
            val low = metadata[slotOffset] ushr bitShift
            val word = (((-bitShift.toLong()) shr 63) and (metadata[slotOffset + 1] shl (64 - bitShift))) or low
            val lowByte = hash2LowByte.toLong()
            // The XOR leaves a zero byte wherever a control byte equals the tag; the next line
            // turns each zero byte into a set top bit.
            val matchBits = word xor (lowByte * 72340172838076673L)
            var bitMask = (matchBits - 72340172838076673L) and matchBits.inv() and 0x8080808080808080UL.toLong()

            while (true) {
                var targetIndex: Int
                if (bitMask != 0L) {
                    targetIndex = (index + (bitMask.countTrailingZeroBits() shr 3)) and capacity
                    // The zero-byte test can report bytes that do not hold the tag, and different
                    // keys can share a tag, so every candidate is confirmed with equals before the
                    // value is overwritten.
                    if (keys[targetIndex] != key) {
                        bitMask = bitMask and (bitMask - 1L)
                        continue
                    }
                } else {
                    // Only a 128 byte ends the probe; 254 slots do not, since an equal key may sit
                    // further along the sequence.
                    if ((word and (word.inv() shl 6) and 0x8080808080808080UL.toLong()) == 0L) {
                        probeOffset += 8
                        index = (index + probeOffset) and capacity
                        continue@probeLoop
                    }

                    // The new entry takes the first 128 or 254 slot on the key's probe path.
                    var emptyIndex = findEmptySlot(hash2)

                    // Taking a 254 slot does not need headroom, so growth is checked only when the
                    // chosen slot is a fresh 128 one.
                    if (growthLeft == 0 &&
                        ((this.metadata[emptyIndex shr 3] shr ((emptyIndex and 7) shl 3)) and 0xFFL) != 254L
                    ) {
                        val currentCapacity = mask
                        // Rehash in place only when the table is at most 25/32 full; for mask 31,
                        // 24 entries (768 ≤ 775) stay, while 25 (800) trigger growth.
                        if (currentCapacity > 8 &&
                            (size.toLong() * 32L).toULong() <= (currentCapacity.toLong() * 25L).toULong()
                        ) {
                            // Rehash in place: slots still marked 254 hold entries that must be re-placed.
                            val oldMetadata = this.metadata
                            val oldCapacity = mask
                            val oldKeys = keys
                            val oldValues = values

                            ScatterSupport.prepareForRehash(oldMetadata, oldCapacity)

                            var swapIndex = -1
                            var i0 = 0

                            while (i0 != oldCapacity) {
                                val wordIndex = i0 shr 3
                                val slotShift = (i0 and 7) shl 3
                                val slotByte = (oldMetadata[wordIndex] shr slotShift) and 0xFFL

                                // A free slot seen during the scan is remembered as scratch space
                                // for a later swap.
                                if (slotByte == 128L) {
                                    swapIndex = i0
                                    i0++
                                    continue
                                }
                                if (slotByte != 254L) {
                                    i0++
                                    continue
                                }

                                val oldKey = oldKeys[i0]
                                val rawHash = (oldKey?.hashCode() ?: 0) * -862048943
                                val mixed2 = rawHash xor (rawHash shl 16)
                                val index2 = mixed2 ushr 7
                                val targetSlot = findEmptySlot(index2)
                                val probeStart = index2 and oldCapacity

                                // If the new slot lies in the same group of eight, counted from
                                // the probe start, as the current one, the entry stays where it
                                // is.
                                if (((targetSlot - probeStart) and oldCapacity) / 8 ==
                                    ((i0 - probeStart) and oldCapacity) / 8
                                ) {
                                    // already in the right group: only restore its control byte
                                    oldMetadata[wordIndex] = (oldMetadata[wordIndex] and (0xFFL shl slotShift).inv()) or
                                            ((mixed2 and 0x7F).toLong() shl slotShift)
                                    // Bytes 0–6 of word 0 are copied into the last word, with its
                                    // top byte set to 128.
                                    oldMetadata[oldMetadata.size - 1] =
                                        (oldMetadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
                                    i0++
                                    continue
                                }

                                var current = i0
                                val metaTargetWord = targetSlot shr 3
                                val targetMeta = oldMetadata[metaTargetWord]
                                val metaTargetShift = (targetSlot and 7) shl 3
                                val lastHandled: Int

                                // A 128 target is free, so the entry moves there and its old slot
                                // becomes 128.
                                if (((targetMeta shr metaTargetShift) and 0xFFL) == 128L) {
                                    // move the entry into the empty target slot
                                    oldMetadata[metaTargetWord] = (targetMeta and (0xFFL shl metaTargetShift).inv()) or
                                            ((mixed2 and 0x7F).toLong() shl metaTargetShift)
                                    oldMetadata[wordIndex] = (oldMetadata[wordIndex] and (0xFFL shl slotShift).inv()) or
                                            (128L shl slotShift)

                                    oldKeys[targetSlot] = oldKeys[current]
                                    oldKeys[current] = null
                                    oldValues[targetSlot] = oldValues[current]
                                    oldValues[current] = 0L
                                    lastHandled = current
                                } else {
                                    // swap with the entry in the target slot, using a free slot as scratch
                                    oldMetadata[metaTargetWord] = ((mixed2 and 0x7F).toLong() shl metaTargetShift) or
                                            (targetMeta and (0xFFL shl metaTargetShift).inv())

                                    // With no free slot seen yet, one is searched for beyond the
                                    // current slot to serve as scratch.
                                    if (swapIndex == -1) {
                                        swapIndex = ScatterSupport.findEmptySlot(oldMetadata, current + 1, oldCapacity)
                                    }

                                    oldKeys[swapIndex] = oldKeys[targetSlot]
                                    oldKeys[targetSlot] = oldKeys[current]
                                    oldKeys[current] = oldKeys[swapIndex]

                                    oldValues[swapIndex] = oldValues[targetSlot]
                                    oldValues[targetSlot] = oldValues[current]
                                    oldValues[current] = oldValues[swapIndex]

                                    // The current slot now holds the entry swapped out of the
                                    // target and keeps its 254 byte, so the loop visits it again.
                                    lastHandled = current - 1
                                    current = swapIndex
                                }

                                // keep the mirrored first group in sync
                                oldMetadata[oldMetadata.size - 1] =
                                    (oldMetadata[0] and 0x00FFFFFFFFFFFFFFL) or Long.MIN_VALUE
                                i0 = lastHandled + 1
                                swapIndex = current
                            }

                            growthLeft = ScatterSupport.growthLimit(mask) - size
                        } else {
                            // Grow: allocate larger arrays and reinsert every full slot of the old
                            // ones.
                            val newCapacity = ScatterSupport.nextCapacity(mask)
                            val oldMetadata = this.metadata
                            val oldKeys = keys
                            val oldValues = values
                            val oldCapacity = mask

                            // allocateArrays replaces the arrays and sets growthLeft from the
                            // unchanged size, so the loop below leaves it alone.
                            allocateArrays(newCapacity)

                            val newMetadata = this.metadata
                            val newKeys = keys
                            val newValues = values
                            val newMask = mask

                            for (i in 0 until oldCapacity) {
                                val byteValue = (oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xFFL
                                // Only full slots, with bytes below 128, are carried over; 128 and
                                // 254 slots are dropped.
                                if (byteValue < 128L) {
                                    val oldKey = oldKeys[i]
                                    val keyHash = (oldKey?.hashCode() ?: 0) * -862048943
                                    val hash = keyHash xor (keyHash shl 16)
                                    val slot = findEmptySlot(hash ushr 7)

                                    val newWord = slot shr 3
                                    val newShift = (slot and 7) shl 3

                                    val updatedWord = (newMetadata[newWord] and (0xFFL shl newShift).inv()) or
                                            ((hash and 0x7F).toLong() shl newShift)
                                    newMetadata[newWord] = updatedWord
                                    // Mirrors the updated word: with mask 15, slot 3 gives ((3 -
                                    // 7) and 15) + 7 = 19, so word 2, the copy of the first group,
                                    // while slot 10 gives 10, so word 1, its own word.
                                    newMetadata[(((slot - 7) and newMask) + (newMask and 7)) shr 3] = updatedWord

                                    newKeys[slot] = oldKey
                                    newValues[slot] = oldValues[i]
                                }
                            }
                        }
                        // The old slot choice refers to arrays that were just rebuilt, so it is
                        // chosen again.
                        emptyIndex = findEmptySlot(hash2)
                    }

                    size++

                    val growth = this.growthLeft
                    val currentMetadata = this.metadata
                    val emptyWord = emptyIndex shr 3
                    val emptyMeta = currentMetadata[emptyWord]
                    val emptyShift = (emptyIndex and 7) shl 3

                    // Only filling a 128 slot uses up headroom.
                    growthLeft = growth - (if (((emptyMeta shr emptyShift) and 0xFFL) != 128L) 0 else 1)

                    val newMask = mask
                    val updatedWord = (emptyMeta and (0xFFL shl emptyShift).inv()) or (lowByte shl emptyShift)
                    currentMetadata[emptyWord] = updatedWord
                    currentMetadata[(((emptyIndex - 7) and newMask) + (newMask and 7)) shr 3] = updatedWord

                    // Inverting makes the index negative to mark an insert; both paths then share
                    // the write below.
                    targetIndex = emptyIndex.inv()
                }

                if (targetIndex < 0) {
                    targetIndex = targetIndex.inv()
                }
                // The key is written on an update too, so the stored key becomes the instance
                // passed to put.
                keys[targetIndex] = key
                values[targetIndex] = value
                return
            }
        }
    }

    /**
     * Unlike findKeyIndex, a missing key throws NoSuchElementException instead of returning -1.
     */
    fun getValue(key: Any?): Long {
        val index = findKeyIndex(key)
        if (index < 0) {
            throw NoSuchElementException("There is no key $key in the map")
        }
        return values[index]
    }

    fun findKeyIndex(key: Any?): Int {
        var probeOffset = 0
        // A null key hashes as 0 and follows the same probe as any other key.
        val mixedHash = (key?.hashCode() ?: 0) * -862048943
        val hash = mixedHash xor (mixedHash shl 16)
        val low7Bits = hash and 0x7F
        val capacity = mask
        var probeIndex = hash ushr 7

        while (true) {
            val index = probeIndex and capacity
            val metadata = this.metadata
            val slotOffset = index shr 3
            val bitShift = (index and 7) shl 3

            val low = metadata[slotOffset] ushr bitShift
            val high = metadata[slotOffset + 1] shl (64 - bitShift)
            val shiftMask = (-bitShift.toLong()) shr 63
            val combined = (high and shiftMask) or low

            // Same tag match as in put: zero bytes where the control byte equals low7Bits, then
            // their top bits are set.
            val matchBits = (low7Bits * 72340172838076673L) xor combined
            var hits = matchBits.inv() and (matchBits - 72340172838076673L) and 0x8080808080808080UL.toLong()

            while (hits != 0L) {
                val resolvedIndex = ((hits.countTrailingZeroBits() shr 3) + index) and capacity

                if (keys[resolvedIndex] == key) {
                    return resolvedIndex
                }

                hits = hits and (hits - 1L)
            }

            // an empty slot in this group ends the search
            if ((combined and (combined.inv() shl 6) and 0x8080808080808080UL.toLong()) != 0L) {
                return -1
            }

            probeOffset += 8
            // probeIndex is masked at the top of the loop, so it can safely go beyond capacity
            // here.
            probeIndex = index + probeOffset
        }
    }

    /**
     * Sums key hash xor value hash over every entry, so the result does not depend on slot order.
     */
    override fun hashCode(): Int {
        var hashCode = 0
        val keys = this.keys
        val values = this.values
        val metadata = this.metadata
        val floorIndex = metadata.size - 2

        // With fewer than two metadata words nothing is scanned, and the result is 0.
        if (floorIndex >= 0) {
            var wordIndex = 0

            while (true) {
                var metaWord = metadata[wordIndex]
                val hasFullSlots = ((metaWord.inv() shl 7) and metaWord and 0x8080808080808080UL.toLong()) !=
                        0x8080808080808080UL.toLong()

                if (hasFullSlots) {
                    // This is 8 for every word before floorIndex and 7 for floorIndex itself, so
                    // the last word in the scan skips its top byte; with mask 15, words 0 and 1
                    // cover slots 0–14.
                    val slotsToInspect = 8 - ((wordIndex - floorIndex).inv() ushr 31)

                    for (i in 0 until slotsToInspect) {
                        if ((metaWord and 0xFFL) < 128L) {
                            val slotIndex = (wordIndex shl 3) + i
                            val key = keys[slotIndex]
                            val value = values[slotIndex]
                            hashCode += (key?.hashCode() ?: 0) xor value.hashCode()
                        }

                        metaWord = metaWord shr 8
                    }

                    // The 7-slot pass is always the last word, so the scan stops there.
                    if (slotsToInspect != 8) break
                }

                // floorIndex is metadata.size - 2, so the last word, the copy of the first group,
                // is never scanned.
                if (wordIndex == floorIndex) break
                wordIndex++
            }
        }

        return hashCode
    }

    override fun toString(): String {
        // An empty map prints "{}" without scanning.
        if (size == 0) return "{}"

        val sb = StringBuilder("{")
        var count = 0

        val keys = this.keys
        val values = this.values
        val metadata = this.metadata
        val floorIndex = metadata.size - 2

        if (floorIndex >= 0) {
            var wordIndex = 0

            while (true) {
                var metaWord = metadata[wordIndex]
                val hasFullSlots = ((metaWord.inv() shl 7) and metaWord and 0x8080808080808080UL.toLong()) !=
                        0x8080808080808080UL.toLong()

                if (hasFullSlots) {
                    val slotsToInspect = 8 - ((wordIndex - floorIndex).inv() ushr 31)

                    for (i in 0 until slotsToInspect) {
                        if ((metaWord and 0xFFL) < 128L) {
                            val slotIndex = (wordIndex shl 3) + i

                            val rawKey = keys[slotIndex]
                            val rawValue = values[slotIndex]

                            // A map stored as its own key prints as "(this)" rather than calling
                            // its own toString again.
                            val keyText = if (rawKey === this) "(this)" else rawKey
                            val valueText = rawValue

                            sb.append(keyText)
                            sb.append("=")
                            sb.append(valueText)

                            count++

                            if (count < size) {
                                sb.append(", ")
                            }
                        }

                        metaWord = metaWord shr 8
                    }

                    if (slotsToInspect != 8) break
                }

                if (wordIndex == floorIndex) break
                wordIndex++
            }
        }

        return sb.append('}').toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ObjectToLongMap) return false
        // With equal sizes, finding every entry of this map in other, with the same value, is
        // enough for equality.
        if (other.size != size) return false

        val keys = this.keys
        val values = this.values
        val metadata = this.metadata
        val floorIndex = metadata.size - 2

        if (floorIndex >= 0) {
            var wordIndex = 0

            while (true) {
                var metaWord = metadata[wordIndex]
                val hasFullSlots = ((metaWord.inv() shl 7) and metaWord and 0x8080808080808080UL.toLong()) !=
                        0x8080808080808080UL.toLong()

                if (hasFullSlots) {
                    val slotsToInspect = 8 - ((wordIndex - floorIndex).inv() ushr 31)

                    for (i in 0 until slotsToInspect) {
                        if ((metaWord and 0xFFL) < 128L) {
                            val slotIndex = (wordIndex shl 3) + i
                            val key = keys[slotIndex]
                            val value = values[slotIndex]

                            // Keys are looked up with equals in other's table, so the two maps may
                            // order their slots differently.
                            val otherIndex = other.findKeyIndex(key)
                            if (otherIndex < 0 || value != other.values[otherIndex]) {
                                return false
                            }
                        }

                        metaWord = metaWord shr 8
                    }

                    if (slotsToInspect != 8) break
                }

                if (wordIndex == floorIndex) break
                wordIndex++
            }
        }

        return true
    }
}
