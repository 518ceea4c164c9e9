/*
 * Feeds canned HTTP responses through each operation deserializer and checks the parsed output. It
 * then checks that one error code per operation maps to that exception type with the body's
 * message. Shared JSON fragments, groupJson, configurationJson and listJson, are spliced into the
 * bodies. The matching helpers assertGroup, assertConfiguration and assertList keep the expected
 * values in one place, so a change to a fragment needs a matching change in its helper.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.BadRequestException
import aws.sdk.kotlin.services.resourcegroups.model.ForbiddenException
import aws.sdk.kotlin.services.resourcegroups.model.Group
import aws.sdk.kotlin.services.resourcegroups.model.GroupConfiguration
import aws.sdk.kotlin.services.resourcegroups.model.GroupConfigurationStatus
import aws.sdk.kotlin.services.resourcegroups.model.InternalServerErrorException
import aws.sdk.kotlin.services.resourcegroups.model.MethodNotAllowedException
import aws.sdk.kotlin.services.resourcegroups.model.NotFoundException
import aws.sdk.kotlin.services.resourcegroups.model.QueryError
import aws.sdk.kotlin.services.resourcegroups.model.QueryErrorCode
import aws.sdk.kotlin.services.resourcegroups.model.QueryType
import aws.sdk.kotlin.services.resourcegroups.model.ResourceGroupsException
import aws.sdk.kotlin.services.resourcegroups.model.ResourceIdentifier
import aws.sdk.kotlin.services.resourcegroups.model.ResourceStatusValue
import aws.sdk.kotlin.services.resourcegroups.model.TooManyRequestsException
import aws.sdk.kotlin.services.resourcegroups.model.UnauthorizedException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull

class OperationResponseTest {
    /**
     * The Group fields appear here in the order that assertGroup checks them: description, ARN,
     * then name.
     */
    private val groupJson = """{"Description":"web servers","GroupArn":"arn:g","Name":"web"}"""
    /**
     * Type comes before Parameters here, the reverse of what the serializer writes, because the
     * reader takes keys in any order. The proposed item has only Type, so its parameters stay
     * null.
     */
    private val configurationJson = """{"Configuration":[{"Type":"AWS::EC2::CapacityReservationPool",""" +
        """"Parameters":[{"Name":"allowed-resource-types","Values":["AWS::EC2::Instance"]}]}],""" +
        """"ProposedConfiguration":[{"Type":"AWS::ResourceGroups::Generic"}],"Status":"UPDATE_FAILED","FailureReason":"no"}"""
    /**
     * listJson has no surrounding braces, so tests either wrap it or put more keys after it. It
     * holds the members that ListGroupResources and SearchResources share.
     */
    private val listJson = """"NextToken":"t","QueryErrors":[{"ErrorCode":"CLOUDFORMATION_STACK_INACTIVE","Message":"inactive"}],""" +
        """"ResourceIdentifiers":[{"ResourceArn":"arn:r","ResourceType":"AWS::S3::Bucket"}]"""

    private fun assertGroup(group: Group?) {
        // Comparing one list of three values shows all three when any of them differs. A null
        // group compares as three nulls and fails.
        assertEquals(listOf("web servers", "arn:g", "web"), listOf(group?.description, group?.groupArn, group?.name))
    }

    private fun assertConfiguration(configuration: GroupConfiguration?) {
        // single() throws unless exactly one item was parsed. If the list is null, item is null
        // and the next assert fails instead.
        val item = configuration?.configuration?.single()
        assertEquals("AWS::EC2::CapacityReservationPool", item?.type)
        val parameter = item?.parameters?.single()
        assertEquals("allowed-resource-types", parameter?.name)
        assertEquals(listOf("AWS::EC2::Instance"), parameter?.values)
        assertEquals("AWS::ResourceGroups::Generic", configuration?.proposedConfiguration?.single()?.type)
        // The status string UPDATE_FAILED must parse to the matching enum constant, and
        // FailureReason to the plain string.
        assertEquals(GroupConfigurationStatus.UPDATE_FAILED, configuration?.status)
        assertEquals("no", configuration?.failureReason)
    }

    private fun assertList(nextToken: String?, queryErrors: List<QueryError>?, identifiers: List<ResourceIdentifier>?) {
        assertEquals("t", nextToken)
        // The error code string must map to its QueryErrorCode constant. single() also makes sure
        // that exactly one query error was read.
        assertEquals(QueryErrorCode.CLOUDFORMATION_STACK_INACTIVE, queryErrors?.single()?.errorCode)
        assertEquals("inactive", queryErrors?.single()?.message)
        assertEquals("arn:r", identifiers?.single()?.resourceArn)
        assertEquals("AWS::S3::Bucket", identifiers?.single()?.resourceType)
    }

    /** Takes an error status with [code] through the deserializer and expects [E] with the body's message. */
    private suspend inline fun <reified E : ResourceGroupsException> assertError(deserializer: HttpDeserialize<*>, code: String) {
        // A wrong subclass is still caught here as the base type, and assertIs then rejects it,
        // naming the type that was actually thrown.
        val ex = assertFailsWith<ResourceGroupsException> { deserializer.read(errorResponse(code)) }
        assertIs<E>(ex)
        assertEquals("went wrong", ex.message)
    }

    @Test
    fun createGroup() = blocking {
        val body = """{"Group":$groupJson,"GroupConfiguration":$configurationJson,""" +
            """"ResourceQuery":{"Type":"TAG_FILTERS_1_0","Query":"q"},"Tags":{"team":"a"}}"""
        // Status 201 counts as success, so the body is parsed as output rather than as an error.
        val out = CreateGroupOperationDeserializer().read(response(201, body))
        assertGroup(out.group)
        assertConfiguration(out.groupConfiguration)
        assertEquals(QueryType.TAG_FILTERS_1_0, out.resourceQuery?.type)
        assertEquals("q", out.resourceQuery?.query)
        // Tags parse into a map of string keys to string values.
        assertEquals(mapOf("team" to "a"), out.tags)
        assertError<TooManyRequestsException>(CreateGroupOperationDeserializer(), "TooManyRequestsException")
    }

    @Test
    fun deleteGroup() = blocking {
        assertGroup(DeleteGroupOperationDeserializer().read(response(200, """{"Group":$groupJson}""")).group)
        assertError<NotFoundException>(DeleteGroupOperationDeserializer(), "NotFoundException")
    }

    @Test
    fun getGroup() = blocking {
        assertGroup(GetGroupOperationDeserializer().read(response(200, """{"Group":$groupJson}""")).group)
        assertError<ForbiddenException>(GetGroupOperationDeserializer(), "ForbiddenException")
    }

    @Test
    fun getGroupConfiguration() = blocking {
        val out = GetGroupConfigurationOperationDeserializer().read(response(200, """{"GroupConfiguration":$configurationJson}"""))
        assertConfiguration(out.groupConfiguration)
        assertError<MethodNotAllowedException>(GetGroupConfigurationOperationDeserializer(), "MethodNotAllowedException")
    }

    @Test
    fun putGroupConfiguration() = blocking {
        // Status 202 with a null body still reads into a non-null output without any parse error.
        assertNotNull(PutGroupConfigurationOperationDeserializer().read(response(202, null)))
        assertError<InternalServerErrorException>(PutGroupConfigurationOperationDeserializer(), "InternalServerErrorException")
    }

    @Test
    fun groupResources() = blocking {
        val body = """{"Failed":[{"ErrorCode":"E","ErrorMessage":"bad","ResourceArn":"arn:f"}],""" +
            """"Pending":[{"ResourceArn":"arn:p"}],"Succeeded":["arn:s"]}"""
        val out = GroupResourcesOperationDeserializer().read(response(200, body))
        val failed = out.failed?.single()
        // The three FailedResource fields are checked together as one list in body order.
        assertEquals(listOf("E", "bad", "arn:f"), listOf(failed?.errorCode, failed?.errorMessage, failed?.resourceArn))
        assertEquals("arn:p", out.pending?.single()?.resourceArn)
        assertEquals(listOf("arn:s"), out.succeeded)
        assertError<BadRequestException>(GroupResourcesOperationDeserializer(), "BadRequestException")
    }

    @Test
    fun listGroupResources() = blocking {
        // listJson is spliced into the outer object ahead of Resources. Each resource nests
        // Identifier and Status objects, which the item reader handles.
        val body = """{$listJson,"Resources":[{"Identifier":{"ResourceArn":"arn:x","ResourceType":"AWS::EC2::Instance"},""" +
            """"Status":{"Name":"PENDING"}}]}"""
        val out = ListGroupResourcesOperationDeserializer().read(response(200, body))
        assertList(out.nextToken, out.queryErrors, out.resourceIdentifiers)
        val resource = out.resources?.single()
        assertEquals("arn:x", resource?.identifier?.resourceArn)
        assertEquals("AWS::EC2::Instance", resource?.identifier?.resourceType)
        // The status name PENDING must map to its enum constant.
        assertEquals(ResourceStatusValue.PENDING, resource?.status?.name)
        assertError<UnauthorizedException>(ListGroupResourcesOperationDeserializer(), "UnauthorizedException")
    }

    @Test
    fun searchResources() = blocking {
        // In this plain string the braces are literal and $listJson is interpolated, which gives a
        // complete object holding only the shared members.
        val out = SearchResourcesOperationDeserializer().read(response(200, "{$listJson}"))
        assertList(out.nextToken, out.queryErrors, out.resourceIdentifiers)
        // The same code maps to the same exception type here as in ListGroupResources.
        assertError<UnauthorizedException>(SearchResourcesOperationDeserializer(), "UnauthorizedException")
    }

    @Test
    fun tag() = blocking {
        val out = TagOperationDeserializer().read(response(200, """{"Arn":"arn:g","Tags":{"k":"v"}}"""))
        assertEquals("arn:g", out.arn)
        // Tags come back as a map keyed by tag name.
        assertEquals(mapOf("k" to "v"), out.tags)
        assertError<NotFoundException>(TagOperationDeserializer(), "NotFoundException")
    }

    @Test
    fun untag() = blocking {
        val out = UntagOperationDeserializer().read(response(200, """{"Arn":"arn:g","Keys":["k1","k2"]}"""))
        assertEquals("arn:g", out.arn)
        // Keys parse into a list that keeps the body's order.
        assertEquals(listOf("k1", "k2"), out.keys)
        assertError<TooManyRequestsException>(UntagOperationDeserializer(), "TooManyRequestsException")
    }
}
