package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.PutGroupConfigurationResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class PutGroupConfigurationOperationDeserializer : HttpDeserialize<PutGroupConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutGroupConfigurationResponse {
        // A non-success status never returns: the error helper is typed Nothing and always throws,
        // so building the response below only happens on success.
        if (!response.status.isSuccess()) {
            throwPutGroupConfigurationError(context, response)
        }

        // The response carries no fields, so the body is not read and an empty response is built.
        val builder = PutGroupConfigurationResponse.Builder()

        return builder.build()
    }
}
