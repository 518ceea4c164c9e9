package aws.sdk.kotlin.services.resourcegroups.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertSame

class ModelValuesTest {
    @Test
    fun groupResourcesResponse() {
        val pending = listOf(PendingResource.Builder().build())
        val response = GroupResourcesResponse { this.pending = pending; succeeded = listOf("arn:a") }
        val copy = response.copy { failed = emptyList() }
        assertSame(pending, copy.pending)
        assertEquals(listOf("arn:a"), copy.succeeded)
        assertNotEquals(response, copy)
        assertEquals(response, response.copy())
        assertEquals(31 * (31 * 0 + pending.hashCode()) + listOf("arn:a").hashCode(), response.hashCode())
        // A null list and an empty one are different values.
        assertNotEquals(GroupResourcesResponse {}, GroupResourcesResponse { failed = emptyList() })
        assertNotEquals(GroupResourcesResponse {}.hashCode(), GroupResourcesResponse { failed = emptyList() }.hashCode())
        assertEquals("GroupResourcesResponse(failed=null,pending=$pending,succeeded=[arn:a])", response.toString())
    }

    @Test
    fun listGroupResourcesItem() {
        val item = ListGroupResourcesItem {
            identifier { resourceArn = "arn:old" }
            identifier { resourceType = "AWS::S3::Bucket" }
            status { name = ResourceStatusValue.PENDING }
        }
        assertEquals(null, item.identifier?.resourceArn)
        assertEquals("AWS::S3::Bucket", item.identifier?.resourceType)
        val copy = item.copy { status = null }
        assertSame(item.identifier, copy.identifier)
        assertEquals(item, item.copy())
        assertNotEquals(item, copy)
        assertEquals(31 * item.identifier.hashCode() + item.status.hashCode(), item.hashCode())
        assertEquals("ListGroupResourcesItem(identifier=${item.identifier},status=null)", copy.toString())
    }

    @Test
    fun internalServerErrorIsTaggedAServerError() {
        val ex = InternalServerErrorException { message = "down" }
        val copy = ex.copy()
        assertEquals(ServiceException.ErrorType.Server, copy.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType])
        assertEquals(ex, copy)
        assertEquals("down".hashCode(), copy.hashCode())
        assertNotEquals(ex, ex.copy { message = "up" })
        assertEquals("InternalServerErrorException(message=down)", ex.toString())
    }
}
