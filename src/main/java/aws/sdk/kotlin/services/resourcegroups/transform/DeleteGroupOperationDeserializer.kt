/*
 * Turns the HTTP response of the group-deletion call into either a DeleteGroupResponse or a thrown
 * ResourceGroupsException. The class checks the status first. A failed call goes to
 * throwDeleteGroupError, which reads the body, parses it as a restJson1 error and picks an
 * exception type from the error code. A successful call fills a builder through
 * deserializeDeleteGroupOperationBody, which hands the nested "Group" object to
 * deserializeGroupDocument.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.resourcegroups.model.DeleteGroupResponse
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

internal class DeleteGroupOperationDeserializer : HttpDeserialize<DeleteGroupResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): DeleteGroupResponse {
        // throwDeleteGroupError returns Nothing, so a non-success status never reaches the builder
        // code below.
        if (!response.status.isSuccess()) {
            throwDeleteGroupError(context, response)
        }

        val builder = DeleteGroupResponse.Builder()
        // When readAll yields null, body parsing is skipped and the response is built with no
        // group set.
        response.body.readAll()?.let { deserializeDeleteGroupOperationBody(builder, it) }

        return builder.build()
    }
}

private suspend fun throwDeleteGroupError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body has already been read into payload, so the per-code deserializers and the metadata
    // step are given this wrapped response that carries those bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself can't be parsed, the parse failure becomes the cause of a
        // generic exception. Its metadata is set from the response with null error details.
        throw ResourceGroupsException("Failed to parse response as 'restJson1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }
    // The error code picks the exception type. For example, "NotFoundException" goes to
    // NotFoundExceptionDeserializer, while an unlisted code falls back to a plain
    // ResourceGroupsException that carries only the parsed message.
    val ex: ResourceGroupsException = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "MethodNotAllowedException" -> MethodNotAllowedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ResourceGroupsException(errorDetails.message)
    }
    // Metadata is attached to whichever exception was chosen, including the fallback, before it is
    // thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeDeleteGroupOperationBody(builder: DeleteGroupResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Group is declared as a nested struct, so its value is decoded by deserializeGroupDocument
    // rather than read as a scalar.
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Group"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUP_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null at the end of the object, which ends the loop. Keys not
        // in OBJ_DESCRIPTOR are skipped instead of failing the parse.
        loop@while(true) {
            when (findNextFieldIndex()) {
                GROUP_DESCRIPTOR.index -> builder.group = deserializeGroupDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
