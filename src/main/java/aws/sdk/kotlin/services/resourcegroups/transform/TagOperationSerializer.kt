/*
 * Builds the HTTP PUT request for the Tag operation. The ARN becomes part of the URL path, and the
 * tags go into a JSON body produced by serializeTagOperationBody. A Content-Type of
 * application/json is added only when the caller has not already set one.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.TagRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class TagOperationSerializer : HttpSerialize<TagRequest> {
    override suspend fun serialize(context: ExecutionContext, input: TagRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT

        builder.url {
            val pathSegments = listOf(
                "resources",
                input.arn.toString().encodeLabel(),
                "tags",
            )
            // The segments ["resources", encodedArn, "tags"] join to
            // "/resources/<encodedArn>/tags".
            path = pathSegments.joinToString(separator = "/", prefix = "/")
        }

        val payload = serializeTagOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // setMissing leaves any Content-Type already present on the builder unchanged.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/json")

        return builder
    }
}

/**
 * Only Tags is written to the body, because the ARN already travels in the URL path.
 */
internal fun serializeTagOperationBody(context: ExecutionContext, input: TagRequest): ByteArray {
    val serializer = JsonSerializer()

    val TAGS_DESCRIPTOR = SdkFieldDescriptor(
        SerialKind.Map,
        JsonSerialName("Tags"),
    )

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TAGS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // When tags is null, the object is written with no Tags member at all.
        if (input.tags != null) {
            mapField(TAGS_DESCRIPTOR) {
                // Each map entry is written as a JSON string pair, in the map's iteration order.
                input.tags.forEach { (key, value) -> entry(key, value) }
            }
        }
    }

    return serializer.toByteArray()
}
