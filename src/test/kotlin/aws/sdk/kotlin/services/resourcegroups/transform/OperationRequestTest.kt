/*
 * Checks that each operation serializer produces the expected HTTP method, path and JSON body for
 * a request. The bodies are compared as exact strings, so key order and the absence of whitespace
 * both matter. In every expected body, the top-level keys appear in alphabetical order. Nested
 * ResourceQuery writes Type before Query. Enum members are written as their wire values, and map
 * entries are written in the order they were inserted.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.CreateGroupRequest
import aws.sdk.kotlin.services.resourcegroups.model.DeleteGroupRequest
import aws.sdk.kotlin.services.resourcegroups.model.GetGroupConfigurationRequest
import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationItem
import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationParameter
import aws.sdk.kotlin.services.resourcegroups.model.GroupFilter
import aws.sdk.kotlin.services.resourcegroups.model.GroupFilterName
import aws.sdk.kotlin.services.resourcegroups.model.GroupResourcesRequest
import aws.sdk.kotlin.services.resourcegroups.model.ListGroupResourcesRequest
import aws.sdk.kotlin.services.resourcegroups.model.PutGroupConfigurationRequest
import aws.sdk.kotlin.services.resourcegroups.model.QueryType
import aws.sdk.kotlin.services.resourcegroups.model.ResourceFilter
import aws.sdk.kotlin.services.resourcegroups.model.ResourceFilterName
import aws.sdk.kotlin.services.resourcegroups.model.ResourceQuery
import aws.sdk.kotlin.services.resourcegroups.model.TagRequest
import aws.sdk.kotlin.services.resourcegroups.model.UngroupResourcesRequest
import aws.sdk.kotlin.services.resourcegroups.model.UpdateGroupQueryRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import kotlin.test.Test
import kotlin.test.assertEquals

class OperationRequestTest {
    /**
     * This single configuration item is shared by the CreateGroup and PutGroupConfiguration tests.
     * itemJson is the exact text its document serializer must write, with Parameters before Type.
     */
    private val item = GroupConfigurationItem {
        type = "AWS::EC2::CapacityReservationPool"
        parameters = listOf(GroupConfigurationParameter { name = "allowed-resource-types"; values = listOf("AWS::EC2::Instance") })
    }
    private val itemJson = """{"Parameters":[{"Name":"allowed-resource-types","Values":["AWS::EC2::Instance"]}],"Type":"AWS::EC2::CapacityReservationPool"}"""

    @Test
    fun createGroup() = blocking {
        val input = CreateGroupRequest {
            name = "web"
            description = "web servers"
            // mapOf keeps insertion order, so team comes before env in the expected Tags object.
            tags = mapOf("team" to "a", "env" to "prod")
            // Inside ResourceQuery, Type is expected before Query, unlike the alphabetical order
            // of the outer keys.
            resourceQuery = ResourceQuery { type = QueryType.TAG_FILTERS_1_0; query = "q" }
            configuration = listOf(item)
        }
        assertRequest(
            CreateGroupOperationSerializer(), input, HttpMethod.POST, "/groups",
            """{"Configuration":[$itemJson],"Description":"web servers","Name":"web",""" +
                """"ResourceQuery":{"Type":"TAG_FILTERS_1_0","Query":"q"},"Tags":{"team":"a","env":"prod"}}""",
        )
    }

    @Test
    fun deleteGroup() = blocking {
        // Both Group and GroupName are sent in the body when set. The path carries no identifier.
        assertRequest(
            DeleteGroupOperationSerializer(), DeleteGroupRequest { group = "arn:g"; groupName = "g" },
            HttpMethod.POST, "/delete-group", """{"Group":"arn:g","GroupName":"g"}""",
        )
    }

    @Test
    fun getGroupConfiguration() = blocking {
        assertRequest(
            GetGroupConfigurationOperationSerializer(), GetGroupConfigurationRequest { group = "g" },
            HttpMethod.POST, "/get-group-configuration", """{"Group":"g"}""",
        )
    }

    @Test
    fun putGroupConfiguration() = blocking {
        assertRequest(
            PutGroupConfigurationOperationSerializer(), PutGroupConfigurationRequest { group = "g"; configuration = listOf(item) },
            HttpMethod.POST, "/put-group-configuration", """{"Configuration":[$itemJson],"Group":"g"}""",
        )
    }

    @Test
    fun groupResources() = blocking {
        assertRequest(
            GroupResourcesOperationSerializer(), GroupResourcesRequest { group = "g"; resourceArns = listOf("arn:a", "arn:b") },
            HttpMethod.POST, "/group-resources", """{"Group":"g","ResourceArns":["arn:a","arn:b"]}""",
        )
    }

    @Test
    fun ungroupResources() = blocking {
        assertRequest(
            UngroupResourcesOperationSerializer(), UngroupResourcesRequest { group = "g"; resourceArns = listOf("arn:a") },
            HttpMethod.POST, "/ungroup-resources", """{"Group":"g","ResourceArns":["arn:a"]}""",
        )
    }

    @Test
    fun listGroupResources() = blocking {
        val input = ListGroupResourcesRequest {
            group = "g"
            groupName = "n"
            // maxResults is written as a bare JSON number, not a quoted string.
            maxResults = 10
            nextToken = "t"
            // The filter name is written as its wire value resource-type, not as the constant
            // name.
            filters = listOf(ResourceFilter { name = ResourceFilterName.RESOURCE_TYPE; values = listOf("AWS::S3::Bucket") })
        }
        assertRequest(
            ListGroupResourcesOperationSerializer(), input, HttpMethod.POST, "/list-group-resources",
            """{"Filters":[{"Name":"resource-type","Values":["AWS::S3::Bucket"]}],"Group":"g","GroupName":"n","MaxResults":10,"NextToken":"t"}""",
        )
    }

    @Test
    fun tagEncodesTheArnIntoThePath() = blocking {
        // This is the only request in these tests that uses PUT and carries a value in the path.
        // The whole ARN is percent-encoded, with ':' as %3A and '/' as %2F, so it stays a single
        // path segment, and only Tags remains in the body.
        assertRequest(
            TagOperationSerializer(), TagRequest { arn = "arn:aws:resource-groups:us-west-2:123:group/web"; tags = mapOf("k" to "v") },
            HttpMethod.PUT, "/resources/arn%3Aaws%3Aresource-groups%3Aus-west-2%3A123%3Agroup%2Fweb/tags", """{"Tags":{"k":"v"}}""",
        )
    }

    @Test
    fun updateGroupQuery() = blocking {
        val input = UpdateGroupQueryRequest {
            group = "g"
            groupName = "n"
            // QueryType values appear in the body exactly as the constant names shown, for both
            // TAG_FILTERS_1_0 and CLOUDFORMATION_STACK_1_0.
            resourceQuery = ResourceQuery { type = QueryType.CLOUDFORMATION_STACK_1_0; query = "q" }
        }
        assertRequest(
            UpdateGroupQueryOperationSerializer(), input, HttpMethod.POST, "/update-group-query",
            """{"Group":"g","GroupName":"n","ResourceQuery":{"Type":"CLOUDFORMATION_STACK_1_0","Query":"q"}}""",
        )
    }

    @Test
    fun groupFilterDocument() {
        // A document serializer can write onto a bare JsonSerializer with no HTTP request around
        // it. The bytes are decoded so they can be compared as a string.
        val serializer = JsonSerializer()
        // CONFIGURATION_TYPE is expected as configuration-type, and Values as a plain JSON array
        // in list order.
        serializeGroupFilterDocument(serializer, GroupFilter { name = GroupFilterName.CONFIGURATION_TYPE; values = listOf("a", "b") })
        assertEquals("""{"Name":"configuration-type","Values":["a","b"]}""", serializer.toByteArray().decodeToString())
    }
}
