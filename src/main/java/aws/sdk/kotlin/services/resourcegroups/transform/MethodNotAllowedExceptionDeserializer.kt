/*
 * Builds a MethodNotAllowedException from an HTTP error response. The body is read in full, and
 * any bytes are parsed as a JSON object from which only Message is copied onto the builder. The
 * exception is built whether or not a body or a Message was present, so its message may be null.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.MethodNotAllowedException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class MethodNotAllowedExceptionDeserializer : HttpDeserialize<MethodNotAllowedException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): MethodNotAllowedException {
        val builder = MethodNotAllowedException.Builder()
        // A null result from readAll skips parsing and leaves every builder field unset.
        response.body.readAll()?.let { payload ->
            deserializeMethodNotAllowedExceptionError(builder, payload)
        }
        return builder.build()
    }
}

/**
 * Fills the given builder in place and returns nothing, so the caller builds the exception.
 */
internal fun deserializeMethodNotAllowedExceptionError(builder: MethodNotAllowedException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // Keys other than Message are skipped with skipValue, so the loop can move past
                // nested values of any shape.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
