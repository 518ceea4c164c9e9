/*
 * Builds the HTTP request for an ungroup-resources call. serialize sets the method to POST and
 * uses a fixed path. It then hands the request to serializeUngroupResourcesOperationBody, which
 * writes the group and the resource ARN list as one JSON object. The resulting bytes become the
 * request body. Each call creates its own builder and serializer, so no state is shared between
 * calls.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.UngroupResourcesRequest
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

internal class UngroupResourcesOperationSerializer : HttpSerialize<UngroupResourcesRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UngroupResourcesRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url {
            path = "/ungroup-resources"
        }

        val payload = serializeUngroupResourcesOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type already on the builder in place and only adds
        // application/json when none is set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeUngroupResourcesOperationBody(context: ExecutionContext, input: UngroupResourcesRequest): ByteArray {
    val serializer = JsonSerializer()

    // Descriptors are rebuilt on every call, and their serial names are the literal JSON keys
    // written into the body.
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Group"))
    val RESOURCEARNS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ResourceArns"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUP_DESCRIPTOR)
        field(RESOURCEARNS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null group is omitted from the object rather than written as a JSON null. For example,
        // a group "g" with null resourceArns produces an object with only the Group key.
        input.group?.let { field(GROUP_DESCRIPTOR, it) }
        // Only null skips the list, so a non-null empty list is still written as an empty JSON
        // array.
        if (input.resourceArns != null) {
            listField(RESOURCEARNS_DESCRIPTOR) {
                for (el0 in input.resourceArns) {
                    serializeString(el0)
                }
            }
        }
    }

    return serializer.toByteArray()
}
