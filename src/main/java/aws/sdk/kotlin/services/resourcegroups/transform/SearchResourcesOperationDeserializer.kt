/*
 * Turns a SearchResources HTTP response into either a SearchResourcesResponse or a thrown
 * exception. deserialize checks the status first: on failure, throwSearchResourcesError reads the
 * body, parses the restJson1 error code, picks a matching exception deserializer, attaches error
 * metadata and throws. On success the body is read and passed to
 * deserializeSearchResourcesOperationBody, which fills the shared builder's NextToken, QueryErrors
 * and ResourceIdentifiers from the JSON. build is called only after that function returns, so
 * every parsed field is in place.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.resourcegroups.model.QueryError
import aws.sdk.kotlin.services.resourcegroups.model.ResourceGroupsException
import aws.sdk.kotlin.services.resourcegroups.model.ResourceIdentifier
import aws.sdk.kotlin.services.resourcegroups.model.SearchResourcesResponse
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

class SearchResourcesOperationDeserializer : HttpDeserialize<SearchResourcesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): SearchResourcesResponse {
        // throwSearchResourcesError returns Nothing, so for a non-success status the rest of this
        // method never runs.
        if (!response.status.isSuccess()) throwSearchResourcesError(context, response)

        val builder = SearchResourcesResponse.Builder()

        // If readAll gives null, no parsing happens and the response is built with no fields set.
        response.body.readAll()?.let { deserializeSearchResourcesOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwSearchResourcesError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The bytes read here are wrapped back into a response so the per-error deserializers and
    // setAseErrorMetadata all see the same payload.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // When the body cannot be parsed as an error at all, a generic exception carrying the
        // cause is thrown, with null details because no code is known.
        throw ResourceGroupsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The error code selects the specific exception deserializer; any code not listed falls back
    // to a generic ResourceGroupsException with the parsed message.
    val e = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "MethodNotAllowedException" -> MethodNotAllowedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ResourceGroupsException(errorDetails.message)
    }

    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

/**
 * These descriptors are built anew on each call, and their index values are what
 * findNextFieldIndex returns for the when branches below.
 */
internal fun deserializeSearchResourcesOperationBody(builder: SearchResourcesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val QUERYERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("QueryErrors"))
    val RESOURCEIDENTIFIERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ResourceIdentifiers"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(QUERYERRORS_DESCRIPTOR)
        field(RESOURCEIDENTIFIERS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A null element is consumed with deserializeNull and dropped by continue, so a
                // JSON list like [a, null, b] yields a two-element list.
                QUERYERRORS_DESCRIPTOR.index -> builder.queryErrors = deserializer.deserializeList(QUERYERRORS_DESCRIPTOR) {
                    val col0 = mutableListOf<QueryError>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeQueryErrorDocument(deserializer)
                        } else {
                            deserializeNull()
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // Same null-dropping rule as QueryErrors, applied to resource identifiers.
                RESOURCEIDENTIFIERS_DESCRIPTOR.index -> builder.resourceIdentifiers = deserializer.deserializeList(RESOURCEIDENTIFIERS_DESCRIPTOR) {
                    val col0 = mutableListOf<ResourceIdentifier>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeResourceIdentifierDocument(deserializer)
                        } else {
                            deserializeNull()
                            continue
                        }
                        col0.add(el0)
                    }
                    col0
                }
                // The end of the object stops the loop; unknown keys are skipped by the else
                // branch.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
