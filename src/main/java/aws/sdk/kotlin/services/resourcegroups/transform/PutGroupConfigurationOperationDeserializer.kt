/*
 * Turns the HTTP reply to a PutGroupConfiguration call into either an empty response object or a
 * thrown exception. A success status yields a response built without reading the body. Any other
 * status goes to throwPutGroupConfigurationError. That function reads the whole body, parses the
 * restJson1 error code and message, and picks the exception deserializer that matches the code. It
 * then attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.resourcegroups.model.PutGroupConfigurationResponse
import aws.sdk.kotlin.services.resourcegroups.model.ResourceGroupsException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class PutGroupConfigurationOperationDeserializer : HttpDeserialize<PutGroupConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutGroupConfigurationResponse {
        // throwPutGroupConfigurationError returns Nothing, so control passes beyond this block
        // only for success statuses.
        if (!response.status.isSuccess()) {
            throwPutGroupConfigurationError(context, response)
        }

        // The response model has no fields set here, so the body of a successful reply is never
        // read.
        val builder = PutGroupConfigurationResponse.Builder()

        return builder.build()
    }
}

internal suspend fun throwPutGroupConfigurationError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body stream is drained once into payload, and wrappedResponse serves those same bytes so
    // each exception deserializer below can read them again.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A body that is not a parseable restJson1 error still becomes a service exception, with
        // the parse failure as its cause and null error details in its metadata.
        val e = ResourceGroupsException("Failed to parse response as 'restJson1' error", ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Map the error code to its modeled exception; unknown or missing codes become a generic service exception
    val exception = when (errorDetails.code) {
        "BadRequestException" -> BadRequestExceptionDeserializer().deserialize(context, wrappedResponse)
        "ForbiddenException" -> ForbiddenExceptionDeserializer().deserialize(context, wrappedResponse)
        "NotFoundException" -> NotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "MethodNotAllowedException" -> MethodNotAllowedExceptionDeserializer().deserialize(context, wrappedResponse)
        "InternalServerErrorException" -> InternalServerErrorExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyRequestsException" -> TooManyRequestsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> ResourceGroupsException(errorDetails.message)
    }

    // Response metadata and parsed details are attached to whichever exception was chosen,
    // including the generic fallback.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)

    throw exception
}
