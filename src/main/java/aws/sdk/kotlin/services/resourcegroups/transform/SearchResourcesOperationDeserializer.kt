package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.SearchResourcesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class SearchResourcesOperationDeserializer : HttpDeserialize<SearchResourcesResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): SearchResourcesResponse {
        // throwSearchResourcesError returns Nothing, so any non-success status never reaches the
        // body parsing below.
        if (!response.status.isSuccess()) throwSearchResourcesError(context, response)

        val builder = SearchResourcesResponse.Builder()

        // When readAll gives null, nothing is parsed and every response field stays unset.
        response.body.readAll()?.let { deserializeSearchResourcesOperationBody(builder, it) }

        return builder.build()
    }
}
