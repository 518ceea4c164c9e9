/*
 * Writes a ResourceQuery as a JSON object, using the same "Query" and "Type" names that its
 * deserializer reads back.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.ResourceQuery
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeResourceQueryDocument(serializer: Serializer, input: ResourceQuery) {
    val QUERY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Query"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERY_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Type is written before Query, unlike the descriptor order; the matching deserializer
        // accepts keys in any order, so this is harmless. Null members are left out entirely.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
        input.query?.let { field(QUERY_DESCRIPTOR, it) }
    }
}
