/*
 * Reads one group configuration object from a deserializer already positioned at it.
 * deserializeGroupConfigurationDocument declares descriptors for four JSON keys, walks the
 * object's keys, fills a GroupConfiguration builder and builds it. Both item lists hand each
 * element to deserializeGroupConfigurationItemDocument.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.GroupConfiguration
import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationItem
import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeGroupConfigurationDocument(deserializer: Deserializer): GroupConfiguration {
    val builder = GroupConfiguration.Builder()
    // The descriptors are local, so each call builds them anew; their indices are what
    // findNextFieldIndex is compared against below.
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Configuration"))
    val FAILUREREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FailureReason"))
    val PROPOSEDCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("ProposedConfiguration"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATION_DESCRIPTOR)
        field(FAILUREREASON_DESCRIPTOR)
        field(PROPOSEDCONFIGURATION_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys come in document order: an unknown key is skipped, null ends the object, and a
            // key seen twice overwrites the earlier value.
            when (findNextFieldIndex()) {
                CONFIGURATION_DESCRIPTOR.index -> builder.configuration =
                    deserializer.deserializeList(CONFIGURATION_DESCRIPTOR) {
                        val col0 = mutableListOf<GroupConfigurationItem>()
                        while (hasNextElement()) {
                            // A JSON null element is consumed and dropped, not stored: [item,
                            // null, item] yields a list of two, and [] yields an empty list rather
                            // than null.
                            val el0 = if (nextHasValue()) { deserializeGroupConfigurationItemDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                FAILUREREASON_DESCRIPTOR.index -> builder.failureReason = deserializeString()
                // Parsed exactly like Configuration, but into a separate list.
                PROPOSEDCONFIGURATION_DESCRIPTOR.index -> builder.proposedConfiguration =
                    deserializer.deserializeList(PROPOSEDCONFIGURATION_DESCRIPTOR) {
                        val col0 = mutableListOf<GroupConfigurationItem>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) { deserializeGroupConfigurationItemDocument(deserializer) } else { deserializeNull(); continue }
                            col0.add(el0)
                        }
                        col0
                    }
                // fromValue throws IllegalArgumentException for any status string outside the
                // three known values, which aborts the whole parse.
                STATUS_DESCRIPTOR.index -> builder.status = GroupConfigurationStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs only after the struct walk ends; fields whose keys never appeared stay null.
    return builder.build()
}
