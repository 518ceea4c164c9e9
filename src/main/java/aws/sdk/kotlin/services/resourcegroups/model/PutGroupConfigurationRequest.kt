/*
 * Input carrying a group identifier and the configuration items to store for it, built through the
 * companion invoke block; leaving configuration null and setting an empty list are different
 * inputs.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class PutGroupConfigurationRequest private constructor(builder: Builder) {
    public val configuration: List<GroupConfigurationItem>? = builder.configuration
    public val group: String? = builder.group

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): PutGroupConfigurationRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var configuration: List<GroupConfigurationItem>? = null
        public var group: String? = null

        @PublishedApi
        internal fun build(): PutGroupConfigurationRequest = PutGroupConfigurationRequest(this)
    }
}
