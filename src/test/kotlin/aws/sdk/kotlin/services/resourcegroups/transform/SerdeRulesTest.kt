/*
 * Checks the JSON wire rules of the resource-groups transforms. On read, explicit nulls inside
 * lists and maps are dropped and undeclared members are skipped, however deeply nested. Enum wire
 * values must map back to the same constant, and on write unset members are left out while an
 * empty list is kept. Suspend tests run through blocking, then feed canned responses to operation
 * deserializers or check a serializer's request with assertRequest.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.CreateGroupRequest
import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationStatus
import aws.sdk.kotlin.services.resourcegroups.model.GroupFilterName
import aws.sdk.kotlin.services.resourcegroups.model.QueryErrorCode
import aws.sdk.kotlin.services.resourcegroups.model.QueryType
import aws.sdk.kotlin.services.resourcegroups.model.ResourceFilterName
import aws.sdk.kotlin.services.resourcegroups.model.ResourceStatusValue
import aws.sdk.kotlin.services.resourcegroups.model.UngroupResourcesRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import kotlin.test.Test
import kotlin.test.assertEquals

class SerdeRulesTest {
    @Test
    fun nullListElementsAndMapValuesAreDropped() = blocking {
        val body = """{"Failed":[null],"Pending":[null,{"ResourceArn":"arn:p"}],"Succeeded":["arn:a",null,"arn:b"]}"""
        val out = GroupResourcesOperationDeserializer().read(response(200, body))
        // Failed holds only a null, so it reads as an empty list rather than as an absent member.
        assertEquals(emptyList(), out.failed)
        assertEquals(listOf("arn:p"), out.pending?.map { it.resourceArn })
        assertEquals(listOf("arn:a", "arn:b"), out.succeeded)
        val tags = CreateGroupOperationDeserializer().read(response(200, """{"Tags":{"a":null,"b":"2"}}""")).tags
        // The null value drops key a along with it, leaving only b.
        assertEquals(mapOf("b" to "2"), tags)
    }

    @Test
    fun unknownFieldsAreSkipped() = blocking {
        // Extra nests an array, an object and a null and must be skipped whole; Later comes after
        // Group and must not disturb it.
        val body = """{"Extra":{"x":[1,{"y":null}]},"Group":{"Owner":"o","Name":"web"},"Later":true}"""
        assertEquals("web", GetGroupOperationDeserializer().read(response(200, body)).group?.name)
    }

    @Test
    fun enumWireValuesMapBothWays() {
        QueryType.values().forEach { assertEquals(it, QueryType.fromValue(it.value)) }
        QueryErrorCode.values().forEach { assertEquals(it, QueryErrorCode.fromValue(it.value)) }
        ResourceStatusValue.values().forEach { assertEquals(it, ResourceStatusValue.fromValue(it.value)) }
        GroupConfigurationStatus.values().forEach { assertEquals(it, GroupConfigurationStatus.fromValue(it.value)) }
        GroupFilterName.values().forEach { assertEquals(it, GroupFilterName.fromValue(it.value)) }
        assertEquals(ResourceFilterName.RESOURCE_TYPE, ResourceFilterName.fromValue("resource-type"))
    }

    @Test
    fun nullMembersAreLeftOutWhileAnEmptyListIsWritten() = blocking {
        // With no member set, the body is an empty object, with no keys written as null.
        assertRequest(CreateGroupOperationSerializer(), CreateGroupRequest {}, HttpMethod.POST, "/groups", "{}")
        assertRequest(
            UngroupResourcesOperationSerializer(), UngroupResourcesRequest { resourceArns = emptyList() },
            HttpMethod.POST, "/ungroup-resources", """{"ResourceArns":[]}""",
        )
    }
}
