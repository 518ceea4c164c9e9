/*
 * Deserializes the GetGroupConfiguration operation response. A successful response has its JSON
 * body parsed into a GetGroupConfigurationResponse builder. Any other status goes to an error
 * function that reads the body, extracts the restJson1 error code, picks the matching exception
 * deserializer, attaches metadata and throws. The error function never returns, so the success
 * path runs only for success statuses.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.resourcegroups.model.GetGroupConfigurationResponse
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

internal class GetGroupConfigurationOperationDeserializer : HttpDeserialize<GetGroupConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetGroupConfigurationResponse {
        // The status check must come first, because the error function reads the body and always
        // throws, so no response object is built for a failed call.
        if (!response.status.isSuccess()) { throwGetGroupConfigurationError(context, response) }
        val builder = GetGroupConfigurationResponse.Builder()
        response.body.readAll()?.let { payload ->
            deserializeGetGroupConfigurationOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal suspend fun throwGetGroupConfigurationError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body is read only once, here. Every later step gets wrappedResponse, built from these
    // bytes, instead of the original response.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If the code and message cannot be extracted, a generic service exception wrapping the
        // parse failure is thrown, with metadata attached but no error details.
        val exception = ResourceGroupsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(exception, wrappedResponse, null)
        throw exception
    }

    // The error code selects a typed deserializer. For example, the code "ForbiddenException"
    // parses the Message field from the payload, while an unrecognized code falls back to a
    // generic exception that carries the parsed message.
    val exception = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "MethodNotAllowedException" -> MethodNotAllowedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ResourceGroupsException(errorDetails.message)
    }
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetGroupConfigurationOperationBody(builder: GetGroupConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val GROUPCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("GroupConfiguration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUPCONFIGURATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested GroupConfiguration object is read by a separate function, which is
                // handed the same deserializer instance rather than a new one over the payload.
                GROUPCONFIGURATION_DESCRIPTOR.index -> builder.groupConfiguration = deserializeGroupConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
