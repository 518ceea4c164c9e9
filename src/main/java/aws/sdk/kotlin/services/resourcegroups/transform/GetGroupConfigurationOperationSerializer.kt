/*
 * Turns a GetGroupConfigurationRequest into an HTTP POST to the fixed path
 * "/get-group-configuration" with a JSON body. serialize sets the method and path, then hands the
 * request to serializeGetGroupConfigurationOperationBody. That function writes the JSON object
 * holding the single Group field, and serialize then sets a default Content-Type.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.GetGroupConfigurationRequest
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

/**
 * Serializer for GetGroupConfiguration that builds [HttpRequestBuilder]s.
 */
internal class GetGroupConfigurationOperationSerializer : HttpSerialize<GetGroupConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetGroupConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/get-group-configuration"
        }
        val body = serializeGetGroupConfigurationOperationBody(context, input)
        builder.body = ByteArrayContent(body)

        // setMissing leaves any Content-Type already on the builder in place, and the header is
        // added only when the body is not the Empty body type.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializeGetGroupConfigurationOperationBody(context: ExecutionContext, input: GetGroupConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on every call, and they map the group property to the JSON key
    // "Group" as a string.
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Group"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUP_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null group is left out entirely, so a request with no group serializes to the empty
        // object "{}".
        input.group?.let { field(GROUP_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
