/*
 * Turns the HTTP response of a GetGroup call into a GetGroupResponse, or throws a
 * ResourceGroupsException subtype. deserialize checks the status first. A non-success response
 * goes to throwGetGroupError, which returns Nothing, so building never runs for failed calls. A
 * success body is read whole and passed to deserializeGetGroupOperationBody, which fills the
 * builder's group from the "Group" key and skips every other key.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.resourcegroups.model.GetGroupResponse
import aws.sdk.kotlin.services.resourcegroups.model.ResourceGroupsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class GetGroupOperationDeserializer : HttpDeserialize<GetGroupResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetGroupResponse {
        if (!response.status.isSuccess()) {
            throwGetGroupError(context, response)
        }

        val builder = GetGroupResponse.Builder()
        // readAll may return null, and then the builder is left untouched and the response is
        // built with group unset.
        response.body.readAll()?.let { deserializeGetGroupOperationBody(builder, it) }

        return builder.build()
    }
}

internal suspend fun throwGetGroupError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once here, and the wrapped response carrying that payload is what goes on
    // to the error deserializers and the metadata.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    // If the payload cannot be parsed into error details, the code throws a generic
    // ResourceGroupsException that wraps the cause and carries metadata with null details.
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val exception = ResourceGroupsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // The error code picks the deserializer, so a code of "NotFoundException" goes to
    // NotFoundExceptionDeserializer. Any code not listed falls back to a base
    // ResourceGroupsException built from the service's message.
    val ex = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "MethodNotAllowedException" -> MethodNotAllowedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ResourceGroupsException(errorDetails.message)
    }

    // Metadata is attached to whichever exception was chosen, before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetGroupOperationBody(builder: GetGroupResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Group is a nested struct, not a scalar, so its value is an object that
    // deserializeGroupDocument reads from the same deserializer.
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Group"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop reads one key per pass until findNextFieldIndex returns null at the end of the
        // object. Unknown keys are skipped, so extra fields in the response do not cause a
        // failure.
        while (true) {
            when (findNextFieldIndex()) {
                GROUP_DESCRIPTOR.index -> builder.group = deserializeGroupDocument(deserializer)
                null -> break
                else -> skipValue()
            }
        }
    }
}
