/*
 * Checks the value behaviour of the model types. copy keeps unchanged members as the same
 * instances, and equals and hashCode go by member values. toString prints the members in
 * declaration order with null written out, and an error type carries its error type in its
 * metadata. The hash checks pin the formula: the first member's hash, or 0 for null, then for each
 * later member, 31 times the total so far plus that member's hash, again 0 for null.
 */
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
        // copy starts from the original's values, so only failed changes, and pending stays the
        // very same list instance.
        val copy = response.copy { failed = emptyList() }
        assertSame(pending, copy.pending)
        assertEquals(listOf("arn:a"), copy.succeeded)
        assertNotEquals(response, copy)
        assertEquals(response, response.copy())
        // The members hash in the order failed, pending, succeeded. The null failed gives 0, and
        // each later member multiplies the running total by 31 and adds its own hash.
        assertEquals(31 * (31 * 0 + pending.hashCode()) + listOf("arn:a").hashCode(), response.hashCode())
        // A null list and an empty one are different values.
        assertNotEquals(GroupResourcesResponse {}, GroupResourcesResponse { failed = emptyList() })
        // An empty list hashes to 1, so failed = emptyList() gives 31 * (31 * 1 + 0) + 0 = 961,
        // while the all-null response hashes to 0.
        assertNotEquals(GroupResourcesResponse {}.hashCode(), GroupResourcesResponse { failed = emptyList() }.hashCode())
        // Lists print through their own toString, so the one PendingResource appears inside
        // brackets.
        assertEquals("GroupResourcesResponse(failed=null,pending=[PendingResource(resourceArn=null)],succeeded=[arn:a])", response.toString())
        // Failed and Pending entries built separately from the same input compare and hash by value.
        fun built() = GroupResourcesResponse {
            failed = listOf(FailedResource.Builder().apply { errorCode = "E"; errorMessage = "m"; resourceArn = "arn:f" }.build())
            this.pending = listOf(PendingResource.Builder().apply { resourceArn = "arn:p" }.build())
        }
        assertEquals(built(), built())
        assertEquals(built().hashCode(), built().hashCode())
        assertEquals(
            "GroupResourcesResponse(failed=[FailedResource(errorCode=E,errorMessage=m,resourceArn=arn:f)]," +
                "pending=[PendingResource(resourceArn=arn:p)],succeeded=null)",
            built().toString(),
        )
    }

    @Test
    fun listGroupResourcesItem() {
        val item = ListGroupResourcesItem {
            // Each identifier { } call builds a fresh ResourceIdentifier, so the second call
            // replaces the first and resourceArn is lost.
            identifier { resourceArn = "arn:old" }
            identifier { resourceType = "AWS::S3::Bucket" }
            status { name = ResourceStatusValue.PENDING }
        }
        assertEquals(null, item.identifier?.resourceArn)
        assertEquals("AWS::S3::Bucket", item.identifier?.resourceType)
        // Setting status to null in copy clears it, while identifier is carried over as the same
        // instance.
        val copy = item.copy { status = null }
        assertSame(item.identifier, copy.identifier)
        assertEquals(item, item.copy())
        assertNotEquals(item, copy)
        // There are two members: 31 times identifier's hash plus status's hash.
        assertEquals(31 * item.identifier.hashCode() + item.status.hashCode(), item.hashCode())
        assertEquals("ListGroupResourcesItem(identifier=ResourceIdentifier(resourceArn=null,resourceType=AWS::S3::Bucket),status=null)", copy.toString())
        // Two items built separately from the same input are equal, hash alike and print their values.
        fun built() = ListGroupResourcesItem {
            identifier { resourceArn = "arn:b"; resourceType = "AWS::S3::Bucket" }
            status { name = ResourceStatusValue.PENDING }
        }
        assertEquals(built(), built())
        assertEquals(built().hashCode(), built().hashCode())
        // identifier { } inside copy also starts a fresh identifier, which drops resourceType, so
        // the copy is not equal.
        assertNotEquals(built(), built().copy { identifier { resourceArn = "arn:b" } })
        assertEquals(
            "ListGroupResourcesItem(identifier=ResourceIdentifier(resourceArn=arn:b,resourceType=AWS::S3::Bucket)," +
                "status=ResourceStatus(name=PENDING))",
            built().toString(),
        )
    }

    @Test
    fun internalServerErrorIsTaggedAServerError() {
        val ex = InternalServerErrorException { message = "down" }
        val copy = ex.copy()
        // copy keeps the error metadata that marks this exception as a server error.
        assertEquals(ServiceException.ErrorType.Server, copy.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType])
        assertEquals(ex, copy)
        // With message as the only member, the hash is just the message's hash.
        assertEquals("down".hashCode(), copy.hashCode())
        assertNotEquals(ex, ex.copy { message = "up" })
        assertEquals("InternalServerErrorException(message=down)", ex.toString())
    }
}
