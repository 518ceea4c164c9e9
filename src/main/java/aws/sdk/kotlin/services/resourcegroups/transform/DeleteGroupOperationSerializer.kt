/*
 * Builds the HTTP request for deleting a group: a POST to /delete-group with a JSON body.
 * serializeDeleteGroupOperationBody writes the request's Group and GroupName values into that
 * body. The class then attaches the bytes and supplies a default content type.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.DeleteGroupRequest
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

internal class DeleteGroupOperationSerializer : HttpSerialize<DeleteGroupRequest> {
    override suspend fun serialize(context: ExecutionContext, input: DeleteGroupRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            path = "/delete-group"
        }
        val payload = serializeDeleteGroupOperationBody(context, input)
        // The body is always a ByteArrayContent holding the serialized struct, even when neither
        // field is set.
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present and adds the JSON type only when
            // none was given.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

private fun serializeDeleteGroupOperationBody(context: ExecutionContext, input: DeleteGroupRequest): ByteArray {
    val serializer = JsonSerializer()
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Group"))
    val GROUPNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GroupName"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUP_DESCRIPTOR)
        field(GROUPNAME_DESCRIPTOR)
    }

    serializer.beginStruct(OBJ_DESCRIPTOR).apply {
        // Null fields are left out of the JSON rather than written as null. For example, a request
        // with only groupName set produces a body with just the GroupName key.
        input.group?.let { field(GROUP_DESCRIPTOR, it) }
        input.groupName?.let { field(GROUPNAME_DESCRIPTOR, it) }
    }.endStruct()
    return serializer.toByteArray()
}
