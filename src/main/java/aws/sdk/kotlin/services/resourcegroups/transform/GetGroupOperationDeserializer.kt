package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.GetGroupResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class GetGroupOperationDeserializer : HttpDeserialize<GetGroupResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): GetGroupResponse {
        // throwGetGroupError returns Nothing, so the builder below only ever runs on a success
        // status.
        if (!response.status.isSuccess()) {
            throwGetGroupError(context, response)
        }

        val builder = GetGroupResponse.Builder()
        // A null body leaves every field at the builder's default.
        response.body.readAll()?.let { deserializeGetGroupOperationBody(builder, it) }

        return builder.build()
    }
}
