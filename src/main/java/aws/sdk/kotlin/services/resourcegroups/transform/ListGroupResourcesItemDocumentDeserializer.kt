/*
 * Reads one ListGroupResourcesItem from a JSON object. The nested Identifier and Status objects
 * are passed to their own document readers on the same deserializer. Keys may come in any order,
 * and unknown keys are skipped, so either member can stay null.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.ListGroupResourcesItem
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeListGroupResourcesItemDocument(deserializer: Deserializer): ListGroupResourcesItem {
    val builder = ListGroupResourcesItem.Builder()
    val IDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Identifier"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(IDENTIFIER_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested reader consumes the whole Identifier object, which leaves this loop
                // at the next key of the outer item.
                IDENTIFIER_DESCRIPTOR.index -> builder.identifier = deserializeResourceIdentifierDocument(deserializer)
                STATUS_DESCRIPTOR.index -> builder.status = deserializeResourceStatusDocument(deserializer)
                // The loop ends when no fields remain. The builder is built only after that, so
                // the deserializer is left past this object for the caller.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
