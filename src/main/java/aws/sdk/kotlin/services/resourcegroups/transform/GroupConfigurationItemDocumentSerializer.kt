/*
 * Writes a GroupConfigurationItem as a JSON object with Parameters written before Type. Each
 * parameter is written through the parameter document serializer. Members that are null are left
 * out entirely rather than written as JSON null.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationItem
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeGroupConfigurationItemDocument(serializer: Serializer, input: GroupConfigurationItem) {
    val PARAMETERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Parameters"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PARAMETERS_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null list leaves out the Parameters key. An empty list still writes "Parameters":[].
        if (input.parameters != null) {
            listField(PARAMETERS_DESCRIPTOR) {
                for (el0 in input.parameters) {
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeGroupConfigurationParameterDocument))
                }
            }
        }
        // Type is written only when it is set, and always after Parameters, which fixes the key
        // order that the request tests compare against.
        input.type?.let { field(TYPE_DESCRIPTOR, it) }
    }
}
