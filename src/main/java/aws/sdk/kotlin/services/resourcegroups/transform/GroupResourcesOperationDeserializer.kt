/*
 * Turns the HTTP response of the group-resources call into a GroupResourcesResponse, or into a
 * thrown exception when the status is not a success. On success, the body is read once and
 * streamed field by field into a response builder. On failure, the body is read once, wrapped back
 * into the response, decoded as a restJson1 error, and mapped by error code to a specific
 * exception. Null entries in the Failed, Pending and Succeeded JSON lists are dropped, and
 * unrecognised top-level fields are skipped.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.resourcegroups.model.FailedResource
import aws.sdk.kotlin.services.resourcegroups.model.GroupResourcesResponse
import aws.sdk.kotlin.services.resourcegroups.model.PendingResource
import aws.sdk.kotlin.services.resourcegroups.model.ResourceGroupsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Stateless, so each call creates its own builder and no data is shared between responses.
 */
internal class GroupResourcesOperationDeserializer : HttpDeserialize<GroupResourcesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GroupResourcesResponse {
        // throwGroupResourcesError returns Nothing, so no builder is created for an error status.
        if (!response.status.isSuccess()) {
            throwGroupResourcesError(context, response)
        }

        val builder = GroupResourcesResponse.Builder()
        // When readAll yields null the body parser is not run, and the builder keeps its defaults
        // for failed, pending and succeeded.
        response.body.readAll()?.let { deserializeGroupResourcesOperationBody(builder, it) }

        return builder.build()
    }
}

/**
 * Always throws: either a code-specific exception or a ResourceGroupsException, each carrying
 * error metadata from the wrapped response.
 */
internal suspend fun throwGroupResourcesError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been consumed into payload, so the copy built here carries those bytes
    // for the exception deserializers and the metadata below.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // When the error envelope itself cannot be parsed, the parse failure becomes the cause and
        // metadata is attached with no error details.
        val err = ResourceGroupsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(err, wrappedResponse, null)
        throw err
    }

    // Map the modeled error code to its specific exception; unknown codes become the generic service exception
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "MethodNotAllowedException" -> MethodNotAllowedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ResourceGroupsException(errorDetails.message)
    }
    // Attached after the when, so every branch, including the generic fallback, gets the same
    // response metadata and parsed code and message.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

/**
 * Fills builder in place from one JSON object and returns nothing; descriptors are rebuilt on
 * every call.
 */
internal fun deserializeGroupResourcesOperationBody(builder: GroupResourcesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val FAILED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Failed"))
    val PENDING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Pending"))
    val SUCCEEDED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Succeeded"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FAILED_DESCRIPTOR)
        field(PENDING_DESCRIPTOR)
        field(SUCCEEDED_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex walks the object's keys in payload order, so a key that appears twice
        // is decoded twice and the later value wins.
        loop@while (true) {
            when (findNextFieldIndex()) {
                FAILED_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<FailedResource>()
                    deserializer.deserializeList(FAILED_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // A JSON null element is consumed and skipped through continue, so
                            // ["a", null, "b"] yields a two-element list.
                            val el0 = if (nextHasValue()) {
                                deserializeFailedResourceDocument(deserializer)
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                    }
                    // Assigns a new list, replacing rather than appending to any earlier value for
                    // this field.
                    builder.failed = col0
                }
                PENDING_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<PendingResource>()
                    deserializer.deserializeList(PENDING_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializePendingResourceDocument(deserializer)
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                    }
                    builder.pending = col0
                }
                SUCCEEDED_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(SUCCEEDED_DESCRIPTOR) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                deserializeNull()
                                continue
                            }
                            col0.add(el0)
                        }
                    }
                    builder.succeeded = col0
                }
                // null marks the end of the object; keys outside the three descriptors fall to
                // skipValue and are ignored.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
