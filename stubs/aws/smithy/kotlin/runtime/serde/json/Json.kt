// Stand-in for the runtime's JSON serde: adapts the descriptor-driven reader and writer to
// jackson-core's streaming JsonParser and JsonGenerator.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.MapSerializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream

/**
 * The key of a field in a JSON object.
 */
public class JsonSerialName(public val name: String) : FieldTrait

private val jsonFactory = JsonFactory()

private val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().first().name

public class JsonSerializer : Serializer, StructSerializer, ListSerializer, MapSerializer {
    private val buffer = ByteArrayOutputStream()
    private val generator = jsonFactory.createGenerator(buffer)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer {
        generator.writeStartObject()
        return this
    }

    override fun field(descriptor: SdkFieldDescriptor, value: String) {
        generator.writeStringField(descriptor.serialName, value)
    }

    override fun field(descriptor: SdkFieldDescriptor, value: Int) {
        generator.writeNumberField(descriptor.serialName, value)
    }

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        generator.writeFieldName(descriptor.serialName)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        generator.writeArrayFieldStart(descriptor.serialName)
        block()
        generator.writeEndArray()
    }

    override fun mapField(descriptor: SdkFieldDescriptor, block: MapSerializer.() -> Unit) {
        generator.writeObjectFieldStart(descriptor.serialName)
        block()
        generator.writeEndObject()
    }

    override fun endStruct() {
        generator.writeEndObject()
    }

    override fun serializeString(value: String) {
        generator.writeString(value)
    }

    override fun serializeSdkSerializable(value: SdkSerializable) {
        value.serialize(this)
    }

    override fun entry(key: String, value: String) {
        generator.writeStringField(key, value)
    }

    public fun toByteArray(): ByteArray {
        generator.flush()
        return buffer.toByteArray()
    }
}

/**
 * Reads [payload] token by token, one token of look-ahead; structs, lists and maps all read from
 * the same parser, so a nested document's reader picks up where its parent stopped.
 */
public class JsonDeserializer(payload: ByteArray) : Deserializer, Deserializer.ElementIterator, Deserializer.EntryIterator {
    private val parser = jsonFactory.createParser(payload)
    private var peeked: JsonToken? = null

    private fun peek(): JsonToken? = peeked ?: parser.nextToken().also { peeked = it }

    private fun next(expected: JsonToken? = null): JsonToken {
        val token = peek() ?: throw IllegalStateException("unexpected end of JSON")
        peeked = null
        // Unexpected or missing tokens throw IllegalStateException in this stub, unlike the
        // runtime's JSON reader, which throws its DeserializationException.
        check(expected == null || token == expected) { "expected $expected but found $token" }
        return token
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        next(JsonToken.START_OBJECT)
        return FieldIterator(descriptor)
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        next(JsonToken.START_ARRAY)
        return this
    }

    override fun deserializeMap(descriptor: SdkFieldDescriptor): Deserializer.EntryIterator {
        next(JsonToken.START_OBJECT)
        return this
    }

    override fun deserializeString(): String {
        val token = next()
        check(token.isScalarValue && token != JsonToken.VALUE_NULL) { "expected a string but found $token" }
        return parser.text
    }

    override fun deserializeNull(): Nothing? {
        next(JsonToken.VALUE_NULL)
        return null
    }

    override fun hasNextElement(): Boolean = endOf(JsonToken.END_ARRAY)

    override fun hasNextEntry(): Boolean = endOf(JsonToken.END_OBJECT)

    private fun endOf(end: JsonToken): Boolean {
        if (peek() != end) return true
        next()
        return false
    }

    override fun key(): String {
        next(JsonToken.FIELD_NAME)
        return parser.currentName()
    }

    override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL

    private inner class FieldIterator(descriptor: SdkObjectDescriptor) : Deserializer.FieldIterator {
        private val indexByName = descriptor.fields.associate { it.serialName to it.index }

        override fun findNextFieldIndex(): Int? {
            while (true) {
                if (next() == JsonToken.END_OBJECT) return null
                val name = parser.currentName()
                // A member whose value is null counts as absent.
                if (peek() == JsonToken.VALUE_NULL) {
                    next()
                    continue
                }
                return indexByName[name] ?: Deserializer.FieldIterator.UNKNOWN_FIELD
            }
        }

        override fun skipValue() {
            next()
            parser.skipChildren()
        }

        override fun deserializeString(): String = this@JsonDeserializer.deserializeString()

        override fun deserializeNull(): Nothing? = this@JsonDeserializer.deserializeNull()
    }
}
