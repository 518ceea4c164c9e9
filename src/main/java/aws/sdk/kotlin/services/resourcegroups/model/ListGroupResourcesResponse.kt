/*
 * Read-only page of listed resources, holding both identifier and item lists, any query errors,
 * and a nextToken that is null when absent; only this module builds it.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class ListGroupResourcesResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val queryErrors: List<QueryError>? = builder.queryErrors
    public val resourceIdentifiers: List<ResourceIdentifier>? = builder.resourceIdentifiers
    public val resources: List<ListGroupResourcesItem>? = builder.resources

    public class Builder {
        public var nextToken: String? = null
        public var queryErrors: List<QueryError>? = null
        public var resourceIdentifiers: List<ResourceIdentifier>? = null
        public var resources: List<ListGroupResourcesItem>? = null

        @PublishedApi
        internal fun build(): ListGroupResourcesResponse = ListGroupResourcesResponse(this)
    }
}
