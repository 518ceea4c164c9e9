/*
 * Filter pairing a ResourceFilterName with the values to match, built through the companion invoke
 * block; both fields stay null unless set.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class ResourceFilter private constructor(builder: Builder) {
    public val name: ResourceFilterName? = builder.name
    public val values: List<String>? = builder.values

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ResourceFilter = Builder().apply(block).build()
    }

    public class Builder {
        public var name: ResourceFilterName? = null
        public var values: List<String>? = null

        @PublishedApi
        internal fun build(): ResourceFilter = ResourceFilter(this)
    }
}
