package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.CreateGroupRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class CreateGroupOperationSerializer : HttpSerialize<CreateGroupRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateGroupRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url {
            path = "/groups"
        }

        // The request body is JSON, sent as a POST to /groups.
        val payload = serializeCreateGroupOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // Content-Type is set only when there is a body, and setMissing keeps any value already on
        // the request.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
