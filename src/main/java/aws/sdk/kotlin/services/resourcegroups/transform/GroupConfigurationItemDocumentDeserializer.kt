/*
 * Reads one GroupConfigurationItem from a JSON object that the deserializer is already positioned
 * at, and fills a builder as each key appears, in any order. Keys are matched to the index that
 * the object descriptor gives each field descriptor. Each Parameters element goes to the parameter
 * document reader, and keys with no descriptor are skipped, so extra members in a payload do not
 * stop parsing.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationItem
import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationParameter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeGroupConfigurationItemDocument(deserializer: Deserializer): GroupConfigurationItem {
    val builder = GroupConfigurationItem.Builder()
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Parameters"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PARAMETERS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                PARAMETERS_DESCRIPTOR.index -> builder.parameters =
                    deserializer.deserializeList(PARAMETERS_DESCRIPTOR) {
                        val col0 = mutableListOf<GroupConfigurationParameter>()
                        while (hasNextElement()) {
                            // A JSON null element is consumed and then skipped by continue, so
                            // [{...}, null] gives a one-element list rather than one holding a
                            // null entry.
                            val el0 = if (nextHasValue()) { deserializeGroupConfigurationParameterDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString()
                // findNextFieldIndex gives null once the object has no more fields, which ends the
                // loop. Any key it does not recognise falls to skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
