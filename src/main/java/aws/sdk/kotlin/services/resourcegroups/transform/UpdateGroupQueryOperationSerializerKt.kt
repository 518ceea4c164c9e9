package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.UpdateGroupQueryRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Encodes the request as a JSON object; a null member is left out entirely rather than written as
 * JSON null.
 */
internal fun serializeUpdateGroupQueryOperationBody(context: ExecutionContext, input: UpdateGroupQueryRequest): ByteArray {
    val serializer = JsonSerializer()
    val GROUP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Group"))
    val GROUPNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("GroupName"))
    val RESOURCEQUERY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ResourceQuery"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GROUP_DESCRIPTOR)
        field(GROUPNAME_DESCRIPTOR)
        field(RESOURCEQUERY_DESCRIPTOR)
    }
    // Members are written in the order of the calls below, so Group, then GroupName, then
    // ResourceQuery.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.group?.let {field(GROUP_DESCRIPTOR, it)}
        input.groupName?.let {field(GROUPNAME_DESCRIPTOR, it)}
        // ResourceQuery is a nested struct, so its members go through
        // serializeResourceQueryDocument instead of a plain value write.
        input.resourceQuery?.let {field(RESOURCEQUERY_DESCRIPTOR, it, ::serializeResourceQueryDocument)}
    }

    return serializer.toByteArray()
}
