/*
 * Builds the HTTP request for the group-creation call. serialize fixes the method as POST and the
 * path as /groups, then calls serializeCreateGroupOperationBody to write the request members as a
 * JSON object. The resulting bytes become the request body, and a JSON Content-Type is added
 * unless one is already set.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.CreateGroupRequest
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
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class CreateGroupOperationSerializer : HttpSerialize<CreateGroupRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateGroupRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST

        builder.url {
            path = "/groups"
        }

        val payload = serializeCreateGroupOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type already on the builder untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

/**
 * Descriptors map each request member to its JSON key, and the struct is written in the order the
 * members appear below.
 */
internal fun serializeCreateGroupOperationBody(context: ExecutionContext, input: CreateGroupRequest): ByteArray {
    val serializer = JsonSerializer()
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Configuration"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val RESOURCEQUERY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ResourceQuery"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATION_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(RESOURCEQUERY_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    // Null members are left out of the body; an empty list or map is still written.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.configuration != null) {
            listField(CONFIGURATION_DESCRIPTOR) {
                // Items are written in list order, each through
                // serializeGroupConfigurationItemDocument.
                for (el0 in input.configuration) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeGroupConfigurationItemDocument))
                }
            }
        }
        // Description and name are written as plain strings, and the resource query as a nested
        // object through serializeResourceQueryDocument.
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        input.resourceQuery?.let { field(RESOURCEQUERY_DESCRIPTOR, it, ::serializeResourceQueryDocument) }
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                // Each tag becomes one string entry, so tags {env=prod} are written as
                // "Tags":{"env":"prod"}.
                input.tags.forEach { (key, value) -> entry(key, value) }
            }
        }
    }

    // The returned bytes hold the finished JSON object that serialize places in the request body.
    return serializer.toByteArray()
}
