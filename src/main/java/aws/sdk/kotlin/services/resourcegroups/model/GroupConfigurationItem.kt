/*
 * One configuration item, a type string plus its parameter list, built through the companion
 * invoke block; group configurations and several requests hold lists of these.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class GroupConfigurationItem private constructor(builder: Builder) {
    public val parameters: List<GroupConfigurationParameter>? = builder.parameters
    public val type: String? = builder.type

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GroupConfigurationItem = Builder().apply(block).build()
    }

    public class Builder {
        public var parameters: List<GroupConfigurationParameter>? = null
        public var type: String? = null

        @PublishedApi
        internal fun build(): GroupConfigurationItem = GroupConfigurationItem(this)
    }
}
