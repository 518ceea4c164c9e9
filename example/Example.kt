// Example: plays the runtime's part for one CreateGroup request and two SearchResources responses,
// and prints what the library makes of them. Run it with: mvn -B -q -Pexample compile exec:java
import aws.sdk.kotlin.services.resourcegroups.model.CreateGroupRequest
import aws.sdk.kotlin.services.resourcegroups.model.QueryType
import aws.sdk.kotlin.services.resourcegroups.model.ResourceQuery
import aws.sdk.kotlin.services.resourcegroups.transform.CreateGroupOperationSerializer
import aws.sdk.kotlin.services.resourcegroups.transform.SearchResourcesOperationDeserializer
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

/**
 * Builds one request, serializes it to HTTP, then feeds two hand-made responses to one
 * deserializer and prints what comes out of each step.
 */
suspend fun main() {
    // The companion invoke runs this block on a fresh builder and then builds, so every property
    // left unset here, such as configuration, stays null in the request.
    val request = CreateGroupRequest {
        name = "web-servers"
        description = "Instances behind the web tier"
        tags = mapOf("team" to "web", "env" to "prod")
        resourceQuery = ResourceQuery {
            type = QueryType.TAG_FILTERS_1_0
            // The query is a JSON document carried as a plain string value of the resource query,
            // not as a nested object.
            query = """{"ResourceTypeFilters":["AWS::EC2::Instance"],"TagFilters":[{"Key":"tier","Values":["web"]}]}"""
        }
    }
    // Each call gets a fresh execution context; the serializer returns the HTTP request, whose
    // method, path, Content-Type header and body are printed below.
    val http = CreateGroupOperationSerializer().serialize(ExecutionContext(), request)
    println("${http.method} ${http.url.path}")
    println("Content-Type: ${http.headers["Content-Type"]}")
    // The cast expects the body to be held in memory as bytes, which decodeToString then reads as
    // UTF-8 text.
    println((http.body as ByteArrayContent).bytes().decodeToString())

    // One deserializer instance handles both the success response and the error response below.
    val search = SearchResourcesOperationDeserializer()
    // Status 200, no headers, and a body listing two resource identifiers: one EC2 instance and
    // one S3 bucket.
    val found = search.deserialize(
        ExecutionContext(),
        HttpResponse(
            HttpStatusCode(200),
            Headers(),
            ByteArrayContent(
                (
                    """{"ResourceIdentifiers":[{"ResourceArn":"arn:aws:ec2:us-east-1:123456789012:instance/i-1","ResourceType":"AWS::EC2::Instance"},""" +
                        """{"ResourceArn":"arn:aws:s3:::web-assets","ResourceType":"AWS::S3::Bucket"}]}"""
                ).encodeToByteArray(),
            ),
        ),
    )
    // The list is nullable, so a response without ResourceIdentifiers prints nothing; each entry
    // prints as its type, then its ARN.
    found.resourceIdentifiers?.forEach { println("${it.resourceType} ${it.resourceArn}") }

    // A 400 status with an error-type header and a Message body; whatever the call throws is
    // caught, and its class name and message are printed.
    try {
        search.deserialize(
            ExecutionContext(),
            HttpResponse(
                HttpStatusCode(400),
                Headers(mapOf("X-Amzn-Errortype" to "BadRequestException")),
                ByteArrayContent("""{"Message":"Query is not valid JSON"}""".encodeToByteArray()),
            ),
        )
    } catch (ex: Exception) {
        println("${ex::class.simpleName}: ${ex.message}")
    }
}
