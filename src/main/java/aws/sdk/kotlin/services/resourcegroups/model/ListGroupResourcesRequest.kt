/*
 * Input for a paged listing of a group's resources: the group named by group or groupName,
 * resource filters, a page size and a token, all nullable and built through the companion invoke
 * block.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class ListGroupResourcesRequest private constructor(builder: Builder) {
    public val filters: List<ResourceFilter>? = builder.filters
    public val group: String? = builder.group
    public val groupName: String? = builder.groupName
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListGroupResourcesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var filters: List<ResourceFilter>? = null
        public var group: String? = null
        public var groupName: String? = null
        /**
         * The class does not check maxResults, so any Int, including zero or a negative number, is
         * kept as given.
         */
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListGroupResourcesRequest = ListGroupResourcesRequest(this)
    }
}
