/*
 * Filter pairing a GroupFilterName with the values to match, built through the companion invoke
 * block; both fields stay null unless set.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class GroupFilter private constructor(builder: Builder) {
    public val name: GroupFilterName? = builder.name
    public val values: List<String>? = builder.values

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GroupFilter = Builder().apply(block).build()
    }

    public class Builder {
        public var name: GroupFilterName? = null
        public var values: List<String>? = null

        @PublishedApi
        internal fun build(): GroupFilter = GroupFilter(this)
    }
}
