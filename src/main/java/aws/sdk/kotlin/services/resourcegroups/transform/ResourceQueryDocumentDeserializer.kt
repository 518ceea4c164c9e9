/*
 * Reads a JSON object into a ResourceQuery, taking "Query" as a raw string and "Type" as a
 * QueryType, and builds the result once all keys are consumed.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.QueryType
import aws.sdk.kotlin.services.resourcegroups.model.ResourceQuery
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeResourceQueryDocument(deserializer: Deserializer): ResourceQuery {
    val builder = ResourceQuery.Builder()
    val QUERY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Query"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUERY_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    // Both descriptors are strings on the wire, but only Type is converted after reading, so the
    // query text is kept exactly as received.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                QUERY_DESCRIPTOR.index -> builder.query = deserializeString()
                TYPE_DESCRIPTOR.index -> builder.type = QueryType.fromValue(deserializeString())
                // Null means the object is finished; any other unmatched key is skipped rather
                // than rejected.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
