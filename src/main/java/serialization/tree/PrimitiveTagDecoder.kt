/*
 * Decodes a single JSON primitive through the tagged decoder by exposing it under one fixed tag.
 * Pushing the tag in init makes the first read use it, and getPrimitive refuses any other tag.
 */
package serialization.tree

import kotlinx.serialization.descriptors.SerialDescriptor
import serialization.json.Json
import serialization.json.JsonElement
import serialization.json.JsonPrimitive

class PrimitiveTagDecoder (json: Json, val primitiveElement: JsonPrimitive) : TaggedDecoderBase(json) {
    init {
        tags.add("primitive");
    }

    override fun getCurrentElement(): JsonElement {
        return primitiveElement;
    }

    /**
     * A primitive has no fields, so the element index is always 0.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        return 0;
    }

    override fun getPrimitive(tag: String): JsonElement {
        // The comparison is by reference, so it matches the "primitive" literal pushed in init.
        if (!(tag === "primitive")) {
            throw IllegalArgumentException("This input can only handle primitives with 'primitive' tag");
        } else {
            return primitiveElement;
        }
    }
}
