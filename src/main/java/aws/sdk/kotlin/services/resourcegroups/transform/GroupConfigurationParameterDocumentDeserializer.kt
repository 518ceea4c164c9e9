/*
 * Reads one GroupConfigurationParameter from a structured document. The field descriptors map the
 * JSON keys Name and Values to indices. A loop over the struct then fills a builder until no
 * fields remain, and the builder is built at the end. Name is read as a string. Values is read
 * into a fresh list of strings that replaces any earlier value.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationParameter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeGroupConfigurationParameterDocument(deserializer: Deserializer): GroupConfigurationParameter {
    val builder = GroupConfigurationParameter.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        while (true) {
            // Fields may arrive in any order, and a key that appears twice overwrites the value
            // read earlier.
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                VALUES_DESCRIPTOR.index -> {
                    val col0 = mutableListOf<String>()
                    deserializer.deserializeList(VALUES_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // Null entries are consumed with deserializeNull and then dropped, so
                            // Values of ["a", null, "b"] yields the two-element list ["a", "b"].
                            val el0 = if (nextHasValue()) {
                                deserializeString()
                            } else {
                                deserializeNull()
                                null
                            }
                            if (el0 != null) { col0.add(el0) }
                        }
                    }
                    builder.values = col0
                }
                // A null index means the struct has no fields left, so the loop ends here. Keys
                // that match no descriptor fall to skipValue, which consumes them.
                null -> break
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
