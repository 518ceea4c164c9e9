/*
 * Turns the HTTP response of the Tag operation into either a TagResponse or a thrown exception.
 * deserialize checks the status first. A failure status goes to throwTagError, which reads the
 * JSON error code, picks the matching exception deserializer, attaches error metadata and throws.
 * On success, the body bytes go to deserializeTagOperationBody, which fills the builder from the
 * JSON fields Arn and Tags.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.resourcegroups.model.ResourceGroupsException
import aws.sdk.kotlin.services.resourcegroups.model.TagResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class TagOperationDeserializer : HttpDeserialize<TagResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): TagResponse {
        // throwTagError returns Nothing, so no code after this check runs for a failed response.
        if (!response.status.isSuccess()) {
            throwTagError(context, response)
        }

        val builder = TagResponse.Builder()
        // When readAll yields null, the builder is left untouched and build returns a response
        // with no fields set.
        response.body.readAll()?.let { deserializeTagOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwTagError(context: ExecutionContext, response: HttpResponse): Nothing {
    val body = response.body.readAll()
    // The body has already been consumed into bytes, so the wrapped response carries them for the
    // per-code deserializers to read again.
    val wrappedResponse = response.withPayload(body)
    // determine error code from payload
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, body)
    } catch (ex: Exception) {
        // An unparseable error payload still produces an exception, with the parse failure as its
        // cause and metadata set without error details.
        val e = ResourceGroupsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, response = wrappedResponse, errorDetails = null)
        throw e
    }

    // For example, code "NotFoundException" is handed to NotFoundExceptionDeserializer, while an
    // unlisted code such as "Foo" becomes a plain ResourceGroupsException carrying the parsed
    // message.
    val error = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)

        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)

        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)

        "MethodNotAllowedException" -> MethodNotAllowedExceptionDeserializer().deserialize(context, wrappedResponse)

        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)

        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)

        else -> ResourceGroupsException(errorDetails.message)
    }

    // kick-off metadata population
    setAseErrorMetadata(error, response = wrappedResponse, errorDetails = errorDetails)

    throw error
}

internal fun deserializeTagOperationBody(builder: TagResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The field indexes compared in the loop below come from registering these descriptors in
    // OBJ_DESCRIPTOR.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(
        SerialKind.String,
        JsonSerialName("Arn"),
    )

    val TAGS_DESCRIPTOR = SdkFieldDescriptor(
        SerialKind.Map,
        JsonSerialName("Tags"),
    )

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read in whatever order they appear, and any unknown field is skipped with
        // skipValue.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()

                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // entries with a null value are skipped
                            if (nextHasValue()) {
                                val v0 = deserializeString()
                                map0[k0] = v0
                                continue
                            }
                            // Consuming the null token keeps the reader aligned on the next entry.
                            deserializeNull()
                        }
                        map0
                    }

                // findNextFieldIndex returns null once the object ends, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
