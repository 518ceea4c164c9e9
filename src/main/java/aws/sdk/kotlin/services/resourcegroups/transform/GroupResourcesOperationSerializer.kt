package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.GroupResourcesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class GroupResourcesOperationSerializer : HttpSerialize<GroupResourcesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GroupResourcesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        // The path is fixed; nothing from input goes into the URL or query here.
        builder.url {
            path = "/group-resources"
        }

        val payload = serializeGroupResourcesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps a Content-Type already on the request, so application/json is only a
        // default.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}
