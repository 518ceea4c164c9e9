/*
 * Read-only page of search results: resource identifiers, query errors and a nextToken, each null
 * when absent; only this module builds it.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class SearchResourcesResponse private constructor(builder: Builder) {
    public val nextToken: String? = builder.nextToken
    public val queryErrors: List<QueryError>? = builder.queryErrors
    public val resourceIdentifiers: List<ResourceIdentifier>? = builder.resourceIdentifiers

    public class Builder {
        public var nextToken: String? = null
        public var queryErrors: List<QueryError>? = null
        public var resourceIdentifiers: List<ResourceIdentifier>? = null

        @PublishedApi
        internal fun build(): SearchResourcesResponse = SearchResourcesResponse(this)
    }
}
