/*
 * Test helpers shared by the transform tests, each passing a fresh ExecutionContext. Suspend
 * bodies run through blocking, and response and errorResponse build canned HTTP responses. read
 * feeds such a response to a deserializer, and assertRequest serializes an input and checks the
 * resulting request.
 */
package aws.sdk.kotlin.services.resourcegroups.transform

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import kotlinx.coroutines.runBlocking
import kotlin.test.assertEquals

fun blocking(block: suspend () -> Unit) = runBlocking { block() }

fun response(status: Int, body: String?, headers: Map<String, String> = emptyMap()) =
    HttpResponse(HttpStatusCode(status), Headers(headers), body?.let { ByteArrayContent(it.encodeToByteArray()) } ?: HttpBody.Empty)

/** An error response whose X-Amzn-Errortype header names [code]. */
fun errorResponse(code: String, body: String = """{"Message":"went wrong"}""") =
    response(400, body, mapOf("X-Amzn-Errortype" to code, "X-Amzn-Requestid" to "req-1"))

suspend fun <T> HttpDeserialize<T>.read(response: HttpResponse): T = deserialize(ExecutionContext(), response)

suspend fun <T> assertRequest(serializer: HttpSerialize<T>, input: T, method: HttpMethod, path: String, json: String) {
    val request = serializer.serialize(ExecutionContext(), input)
    assertEquals(method, request.method)
    assertEquals(path, request.url.path)
    assertEquals("application/json", request.headers["Content-Type"])
    // The cast fails unless the serializer produced a ByteArrayContent body; the JSON is compared
    // as text, so key order and spacing must match exactly.
    assertEquals(json, (request.body as ByteArrayContent).bytes().decodeToString())
}
