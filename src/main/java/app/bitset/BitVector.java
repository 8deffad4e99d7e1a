/*
 * Holds a growable bit sequence packed 32 per int: bit i sits in words[i / 32] at position i & 31.
 * Bits are added only at the end, with appendBits feeding appendBit one bit at a time after
 * ensureCapacity has made room. size counts the written bits, while words may hold spare capacity.
 */
package app.bitset;

import java.util.Arrays;

public final class BitVector implements Cloneable {

    public int size;
    public int[] words;

    public BitVector() {
        size = 0;
        words = new int[1];
    }

    // Leaves the fields unset; the caller fills them in.
    public BitVector(int marker) {}

    public final void appendBit(boolean bit) {
        ensureCapacity(this.size + 1);
        if (bit) {
            int[] iArr = this.words;
            int i = this.size;
            int i2 = i / 32;
            // Example: at size 37 the bit goes to word 1 with mask 1 << 5; a false bit only
            // advances size.
            iArr[i2] = (1 << (i & 31)) | iArr[i2];
        }
        this.size++;
    }

    /**
     * Writes the low numBits of value, highest first: value 5 with numBits 3 appends true, false,
     * true, and numBits 0 appends nothing.
     */
    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            appendBit(((value >> (numBitsLeft - 1)) & 1) == 1);
        }
    }

    @Override
    public final Object clone() {
        // The marker constructor skips allocating a word array that would be replaced at once;
        // copying words lets the clone change independently.
        BitVector bitVector = new BitVector(0);
        bitVector.words = (int[]) this.words.clone();
        bitVector.size = this.size;
        return bitVector;
    }

    public final void ensureCapacity(int i) {
        int[] iArr = this.words;
        // i is a bit count and length << 5 is the current bit capacity; growth is to ceil(i / 32)
        // words, so 33 bits on one word gives two.
        if (i > (iArr.length << 5)) {
            int[] iArr2 = new int[((i + 31) / 32)];
            System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
            this.words = iArr2;
        }
    }

    public final boolean getBit(int i) {
        return (this.words[i / 32] & (1 << (i & 31))) != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BitVector)) {
            return false;
        }
        BitVector bitVector = (BitVector) obj;
        int i = this.size;
        return i == bitVector.size && Arrays.equals(this.words, bitVector.words);
    }

    public final int getByteCount() {
        return (this.size + 7) / 8;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.words) + (this.size * 31);
    }

    @Override
    public final String toString() {
        int i = this.size;
        StringBuilder sb = new StringBuilder((i / 8) + i + 1);
        for (int i2 = 0; i2 < this.size; i2++) {
            if ((i2 & 7) == 0) {
                sb.append(' ');
            }
            sb.append(getBit(i2) ? 'X' : '.');
        }
        return sb.toString();
    }
}
