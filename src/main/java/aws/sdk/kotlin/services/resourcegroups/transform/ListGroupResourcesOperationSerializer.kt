package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.ListGroupResourcesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class ListGroupResourcesOperationSerializer : HttpSerialize<ListGroupResourcesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListGroupResourcesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // All request members travel in the JSON body, and the path is fixed.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/list-group-resources"
        }
        val payload = serializeListGroupResourcesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already set on the builder rather than overwriting
            // it.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
