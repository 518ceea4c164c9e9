/*
 * Checks how operation deserializers turn error responses into exceptions. A code that the
 * operation lists gives its own type, a code it does not list gives the service base exception,
 * and a body that is not JSON gives the base exception with the parse failure as its cause. In
 * each case the metadata keeps the raw response, and it keeps the error code only when one was
 * read.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.BadRequestException
import aws.sdk.kotlin.services.resourcegroups.model.ResourceGroupsException
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull

class ErrorMappingTest {
    @Test
    fun listedCodeGivesItsExceptionWithTheResponseOnItsMetadata() = blocking {
        val ex = assertFailsWith<BadRequestException> { GetGroupOperationDeserializer().read(errorResponse("BadRequestException")) }
        assertEquals("went wrong", ex.message)
        val attributes = ex.sdkErrorMetadata.attributes
        assertEquals("BadRequestException", attributes[ServiceErrorMetadata.ErrorCode])
        assertEquals("req-1", attributes[ServiceErrorMetadata.RequestId])
        // The 400 status and the req-1 request id are the ones the error response is built with,
        // and they reach the exception through its metadata.
        assertEquals(400, attributes[ServiceErrorMetadata.ProtocolResponse]?.status?.value)
    }

    @Test
    fun codeTheOperationDoesNotListGivesTheBaseException() = blocking {
        // CreateGroup's error function has no NotFoundException branch.
        val ex = assertFailsWith<ResourceGroupsException> { CreateGroupOperationDeserializer().read(errorResponse("NotFoundException")) }
        // Comparing the exact class makes a subclass fail here, which assertFailsWith alone would
        // accept.
        assertEquals(ResourceGroupsException::class, ex::class)
        assertEquals("went wrong", ex.message)
        // Even with no specific branch, the code read from the response is still recorded.
        assertEquals("NotFoundException", ex.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])
    }

    @Test
    fun bodyThatIsNotJsonKeepsTheParseFailureAsCause() = blocking {
        val ex = assertFailsWith<ResourceGroupsException> { TagOperationDeserializer().read(response(502, "<html>Bad gateway</html>")) }
        assertEquals("Failed to parse response as 'restJson1' error", ex.message)
        assertNotNull(ex.cause)
        assertEquals(502, ex.sdkErrorMetadata.attributes[ServiceErrorMetadata.ProtocolResponse]?.status?.value)
        // No error code could be read from the HTML body, so that attribute is absent.
        assertNull(ex.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])
    }
}
