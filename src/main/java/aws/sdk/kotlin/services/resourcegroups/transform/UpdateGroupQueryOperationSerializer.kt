package aws.sdk.kotlin.services.resourcegroups.transform

import aws.sdk.kotlin.services.resourcegroups.model.UpdateGroupQueryRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

/**
 * Builds the POST request for UpdateGroupQuery, sending every input field in a JSON body rather
 * than in the path or query.
 */
internal class UpdateGroupQueryOperationSerializer : HttpSerialize<UpdateGroupQueryRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateGroupQueryRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/update-group-query"
        }
        
        
        // The body is always wrapped in byte content, so even an input with no fields set still
        // sends an object.
        builder.body = ByteArrayContent(serializeUpdateGroupQueryOperationBody(context, input)) 
            
        // Only a non-empty body gets a Content-Type; setMissing keeps any value already placed on
        // the headers.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }
        return builder
    }
}
