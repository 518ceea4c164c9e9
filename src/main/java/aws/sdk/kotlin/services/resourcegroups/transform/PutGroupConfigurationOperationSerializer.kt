/*
 * Builds the HTTP request for PutGroupConfiguration as a POST to a fixed path carrying a JSON
 * body. The body function declares two top-level fields, Configuration as a list and Group as a
 * string. It writes each field only when the input holds a non-null value. Each list item is
 * handed to serializeGroupConfigurationItemDocument, and the serializer's bytes become the request
 * body.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.PutGroupConfigurationRequest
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class PutGroupConfigurationOperationSerializer : HttpSerialize<PutGroupConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutGroupConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/put-group-configuration"
        }
        val payload = serializePutGroupConfigurationOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already present on the builder and adds
            // application/json only when none is set.
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}

internal fun serializePutGroupConfigurationOperationBody(context: ExecutionContext, input: PutGroupConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are created anew on every call, and the JsonSerialName values are the exact
    // JSON keys written into the body.
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Configuration"))
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Group"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATION_DESCRIPTOR)
        field(GROUP_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null configuration leaves the key out entirely, while an empty list still writes an
        // empty array because listField runs with zero iterations.
        if (input.configuration != null) {
            listField(CONFIGURATION_DESCRIPTOR) {
                for (el0 in input.configuration) {
                    // The JSON layout of each item is defined by
                    // serializeGroupConfigurationItemDocument, not here.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeGroupConfigurationItemDocument))
                }
            }
        }
        // Group is likewise omitted when null, so a group "g1" with a null configuration
        // serializes to {"Group":"g1"}.
        input.group?.let { field(GROUP_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
