/*
 * Builds the HTTP request for the group-resources call: a POST to /group-resources whose body is a
 * JSON object built from GroupResourcesRequest. The serializer class sets the method and path,
 * then calls the body function to produce the bytes. A Content-Type header is added afterwards,
 * unless the caller has already set one.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.GroupResourcesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class GroupResourcesOperationSerializer : HttpSerialize<GroupResourcesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GroupResourcesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url {
            path = "/group-resources"
        }

        val payload = serializeGroupResourcesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing keeps any Content-Type already present and adds application/json only when
        // the header is absent.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

/**
 * Writes only fields that are non-null, so a request with no group and no ARNs serializes to {}.
 */
internal fun serializeGroupResourcesOperationBody(context: ExecutionContext, input: GroupResourcesRequest): ByteArray {
    val serializer = JsonSerializer()
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Group"))
    val RESOURCEARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ResourceArns"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUP_DESCRIPTOR)
        field(RESOURCEARNS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null group leaves the Group key out entirely rather than writing JSON null.
        input.group?.let { field(GROUP_DESCRIPTOR, it) }
        // A null list omits ResourceArns, while an empty list is still written as [].
        if (input.resourceArns != null) {
            listField(RESOURCEARNS_DESCRIPTOR) {
                for (el0 in input.resourceArns) {
                    serializeString(el0)
                }
            }
        }
    }

    // Returns the finished JSON bytes, which become the request body without further change.
    return serializer.toByteArray()
}
