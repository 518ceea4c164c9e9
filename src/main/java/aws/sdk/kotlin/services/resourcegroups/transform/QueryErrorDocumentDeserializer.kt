/*
 * Reads a JSON object into a QueryError by matching each key against the "ErrorCode" and "Message"
 * descriptors and setting the builder property for that field.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.QueryError
import aws.sdk.kotlin.services.resourcegroups.model.QueryErrorCode
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeQueryErrorDocument(deserializer: Deserializer): QueryError {
    val builder = QueryError.Builder()
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ERRORCODE_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The raw string goes through QueryErrorCode.fromValue, so the builder holds the
                // enum type rather than the text.
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = QueryErrorCode.fromValue(deserializeString())
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // Null means no fields remain; any undeclared key is skipped so its value is
                // consumed before the next key is read.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
