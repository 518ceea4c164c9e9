/*
 * Turns the HTTP response of the ListGroupResources call into a ListGroupResourcesResponse, or
 * into a thrown exception. The operation deserializer checks the status first. Error responses go
 * to throwListGroupResourcesError, which reads the restJson1 error code and hands the response to
 * the matching typed exception deserializer. Success bodies go to
 * deserializeListGroupResourcesOperationBody, which fills a shared builder field by field from the
 * JSON object.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.resourcegroups.model.ListGroupResourcesItem
import aws.sdk.kotlin.services.resourcegroups.model.ListGroupResourcesResponse
import aws.sdk.kotlin.services.resourcegroups.model.QueryError
import aws.sdk.kotlin.services.resourcegroups.model.ResourceGroupsException
import aws.sdk.kotlin.services.resourcegroups.model.ResourceIdentifier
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

internal class ListGroupResourcesOperationDeserializer : HttpDeserialize<ListGroupResourcesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ListGroupResourcesResponse {
        // throwListGroupResourcesError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) {
            throwListGroupResourcesError(context, response)
        }

        val builder = ListGroupResourcesResponse.Builder()
        // If the body read gives null, nothing is parsed and the response is built with every
        // field unset.
        response.body.readAll()?.let { deserializeListGroupResourcesOperationBody(builder, it) }

        return builder.build()
    }
}

/**
 * The body can be read only once here, so the bytes are kept in payload. The response is then
 * rewrapped around them, so each typed deserializer below still sees the full error body.
 */
internal suspend fun throwListGroupResourcesError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If even the error envelope cannot be parsed, a generic exception carries the parse
        // failure as its cause, with null error details for its metadata.
        throw ResourceGroupsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // The branch is picked by the parsed error code. A code not listed here, such as a new service
    // error, still ends as a generic ResourceGroupsException with the service's message.
    val e = when (errorDetails.code) {
        "UnauthorizedException" -> UnauthorizedExceptionDeserializer().deserialize(context, wrappedResponse)
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "MethodNotAllowedException" -> MethodNotAllowedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ResourceGroupsException(errorDetails.message)
    }
    // Metadata is attached in every branch before throwing, so callers always get the raw response
    // and error details with the exception.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeListGroupResourcesOperationBody(builder: ListGroupResourcesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // Each descriptor maps a JSON key to a field. Registering it in OBJ_DESCRIPTOR below gives it
    // the index that findNextFieldIndex returns.
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val QUERYERRORS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("QueryErrors"))
    val RESOURCEIDENTIFIERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ResourceIdentifiers"))
    val RESOURCES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Resources"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(QUERYERRORS_DESCRIPTOR)
        field(RESOURCEIDENTIFIERS_DESCRIPTOR)
        field(RESOURCES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A field missing from the JSON is never visited, so its builder property keeps its
            // default.
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()

                QUERYERRORS_DESCRIPTOR.index -> builder.queryErrors = deserializer.deserializeList(QUERYERRORS_DESCRIPTOR) {
                    val col0 = mutableListOf<QueryError>()
                    while (hasNextElement()) {
                        // JSON null elements are consumed and dropped, so a list like [a, null, b]
                        // becomes two items.
                        val el0 = if (nextHasValue()) { deserializeQueryErrorDocument(deserializer) } else { deserializeNull(); null }
                        el0?.let { col0.add(el0) }
                    }
                    col0
                }

                RESOURCEIDENTIFIERS_DESCRIPTOR.index -> builder.resourceIdentifiers = deserializer.deserializeList(RESOURCEIDENTIFIERS_DESCRIPTOR) {
                    val col0 = mutableListOf<ResourceIdentifier>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) { deserializeResourceIdentifierDocument(deserializer) } else { deserializeNull(); null }
                        el0?.let { col0.add(el0) }
                    }
                    col0
                }

                RESOURCES_DESCRIPTOR.index -> builder.resources = deserializer.deserializeList(RESOURCES_DESCRIPTOR) {
                    val col0 = mutableListOf<ListGroupResourcesItem>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) { deserializeListGroupResourcesItemDocument(deserializer) } else { deserializeNull(); null }
                        el0?.let { col0.add(el0) }
                    }
                    col0
                }

                // A null index means the object is exhausted. Keys that are not described are
                // skipped, so new fields the service adds do not break parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
