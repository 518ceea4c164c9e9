/*
 * Named parameter of a configuration item with a list of string values, built through the
 * companion invoke block; a null list and an empty list are kept as given.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class GroupConfigurationParameter private constructor(builder: Builder) {
    public val name: String? = builder.name
    public val values: List<String>? = builder.values

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GroupConfigurationParameter = Builder().apply(block).build()
    }

    public class Builder {
        public var name: String? = null
        public var values: List<String>? = null

        @PublishedApi
        internal fun build(): GroupConfigurationParameter = GroupConfigurationParameter(this)
    }
}
