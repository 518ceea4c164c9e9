/*
 * Reads one JSON object into a ResourceStatus: the "Name" string is converted with
 * ResourceStatusValue.fromValue and every other key is skipped, so unknown fields do not fail the
 * read.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.ResourceStatus
import aws.sdk.kotlin.services.resourcegroups.model.ResourceStatusValue
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeResourceStatusDocument(deserializer: Deserializer): ResourceStatus {
    val builder = ResourceStatus.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
    }

    return deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when(findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = ResourceStatusValue.fromValue(deserializeString())
                // findNextFieldIndex yields null once the object has no more fields, which ends
                // the loop; the builder is built only after that, so a missing Name leaves name
                // unassigned.
                null -> break@loop
                else -> skipValue()
            }
        }
    }.let { builder.build() }
}
