package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.GetGroupConfigurationResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetGroupConfigurationOperationDeserializer : HttpDeserialize<GetGroupConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetGroupConfigurationResponse {
        // Error statuses never reach the builder: the error helper returns Nothing, so it always
        // throws.
        if (!response.status.isSuccess()) { throwGetGroupConfigurationError(context, response) }
        val builder = GetGroupConfigurationResponse.Builder()
        // A null body yields a response with no fields set.
        response.body.readAll()?.let { payload ->
            deserializeGetGroupConfigurationOperationBody(builder, payload)
        }
        return builder.build()
    }
}
