/*
 * Builds the HTTP request for the UpdateGroupQuery operation: a POST to a fixed path whose body is
 * one JSON object holding the request's non-null fields. The serializer class sets the method and
 * path, then gets the body bytes from the top-level body function. That function describes three
 * fields and writes only those that are present. It hands ResourceQuery to
 * serializeResourceQueryDocument.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.UpdateGroupQueryRequest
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
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateGroupQueryOperationSerializer : HttpSerialize<UpdateGroupQueryRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateGroupQueryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/update-group-query"
        }


        builder.body = ByteArrayContent(serializeUpdateGroupQueryOperationBody(context, input))

        // The body here is a ByteArrayContent, so Content-Type is set even when every field is
        // null; setMissing leaves any Content-Type already present untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeUpdateGroupQueryOperationBody(context: ExecutionContext, input: UpdateGroupQueryRequest): ByteArray {
    val serializer = JsonSerializer()
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Group"))
    val GROUPNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GroupName"))
    val RESOURCEQUERY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ResourceQuery"))
    // The object descriptor registers all three field descriptors so serializeStruct knows the
    // struct's shape before any field is written.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUP_DESCRIPTOR)
        field(GROUPNAME_DESCRIPTOR)
        field(RESOURCEQUERY_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are skipped, not written as JSON null; for example, a request with only
        // groupName set yields an object holding just "GroupName".
        input.group?.let {field(GROUP_DESCRIPTOR, it)}
        input.groupName?.let {field(GROUPNAME_DESCRIPTOR, it)}
        input.resourceQuery?.let {field(RESOURCEQUERY_DESCRIPTOR, it, ::serializeResourceQueryDocument)}
    }

    return serializer.toByteArray()
}
