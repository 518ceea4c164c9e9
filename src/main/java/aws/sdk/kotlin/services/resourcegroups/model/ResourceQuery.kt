/*
 * A query type plus its query text, built through the companion invoke block; the class does not
 * check that the text fits the chosen type.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class ResourceQuery private constructor(builder: Builder) {
    public val query: String? = builder.query
    public val type: QueryType? = builder.type

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ResourceQuery = Builder().apply(block).build()
    }

    public class Builder {
        public var query: String? = null
        public var type: QueryType? = null

        @PublishedApi
        internal fun build(): ResourceQuery = ResourceQuery(this)
    }
}
