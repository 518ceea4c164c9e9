/*
 * Input giving a group, by group or groupName, and a new resource query, built through the
 * companion invoke block; the class does not check which identifier is set.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class UpdateGroupQueryRequest private constructor(builder: Builder) {
    public val group: String? = builder.group
    public val groupName: String? = builder.groupName
    public val resourceQuery: ResourceQuery? = builder.resourceQuery

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateGroupQueryRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var group: String? = null
        public var groupName: String? = null
        public var resourceQuery: ResourceQuery? = null

        @PublishedApi
        internal fun build(): UpdateGroupQueryRequest = UpdateGroupQueryRequest(this)
    }
}
