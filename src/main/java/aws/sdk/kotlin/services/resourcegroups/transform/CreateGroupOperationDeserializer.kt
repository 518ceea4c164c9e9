/*
 * Turns the HTTP response of the group-creation call into either a CreateGroupResponse or a thrown
 * exception. deserialize checks the status first. A failure goes to throwCreateGroupError, which
 * reads the body once, parses the error code and matches it to an exception deserializer, falling
 * back to ResourceGroupsException. On success, the body bytes, if any, go to
 * deserializeCreateGroupOperationBody, which reads the JSON object key by key into the response
 * builder.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.resourcegroups.model.CreateGroupResponse
import aws.sdk.kotlin.services.resourcegroups.model.ResourceGroupsException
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

internal class CreateGroupOperationDeserializer : HttpDeserialize<CreateGroupResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateGroupResponse {
        // throwCreateGroupError returns Nothing, so the builder code below runs only for a success
        // status.
        if (!response.status.isSuccess()) {
            throwCreateGroupError(context, response)
        }

        val builder = CreateGroupResponse.Builder()
        // When readAll gives null, the body step is skipped and build() returns a response with
        // every member left unset.
        response.body.readAll()?.let { deserializeCreateGroupOperationBody(builder, it) }

        return builder.build()
    }
}

/**
 * Every path through this function ends in a throw, which is why its return type is Nothing.
 */
internal suspend fun throwCreateGroupError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The per-code deserializers get wrappedResponse, which carries the bytes already read here,
    // instead of the original response.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself can't be parsed, the cause is wrapped in a generic exception
        // whose metadata has null error details.
        throw ResourceGroupsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // Matching is on the exact code string, and any other code falls to the else branch, which
    // keeps only the parsed message.
    val exception = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "MethodNotAllowedException" -> MethodNotAllowedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ResourceGroupsException(errorDetails.message)
    }

    // Metadata from the response and parsed details is attached to whichever exception was chosen
    // before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeCreateGroupOperationBody(builder: CreateGroupResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Group"))
    val GROUPCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("GroupConfiguration"))
    val RESOURCEQUERY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ResourceQuery"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    // findNextFieldIndex reports the index of the registered descriptor whose JSON name matches
    // the next key, so each field read below must be registered here.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUP_DESCRIPTOR)
        field(GROUPCONFIGURATION_DESCRIPTOR)
        field(RESOURCEQUERY_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null at the end of the object, and
        // unregistered keys go to skipValue, so extra fields in the body are ignored.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Nested objects are handed to their own document deserializers, which read from
                // the same deserializer position.
                GROUP_DESCRIPTOR.index -> builder.group = deserializeGroupDocument(deserializer)
                GROUPCONFIGURATION_DESCRIPTOR.index -> builder.groupConfiguration = deserializeGroupConfigurationDocument(deserializer)
                RESOURCEQUERY_DESCRIPTOR.index -> builder.resourceQuery = deserializeResourceQueryDocument(deserializer)
                // Tags are collected into a fresh map, so {"env":"prod","x":null} yields a map
                // holding only env=prod.
                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // entries with a null value are skipped
                            val v0 = if (nextHasValue()) { deserializeString() } else { deserializeNull(); continue }
                            map0[k0] = v0
                        }
                        map0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
