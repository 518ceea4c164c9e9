/*
 * Read-only state of a group's configuration: the current and proposed item lists, a status and a
 * failure reason. deserializeGroupConfigurationDocument fills its builder field by field from JSON
 * and then builds it, leaving absent fields null.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class GroupConfiguration private constructor(builder: Builder) {
    public val configuration: List<GroupConfigurationItem>? = builder.configuration
    public val failureReason: String? = builder.failureReason
    public val proposedConfiguration: List<GroupConfigurationItem>? = builder.proposedConfiguration
    public val status: GroupConfigurationStatus? = builder.status

    public class Builder {
        public var configuration: List<GroupConfigurationItem>? = null
        public var failureReason: String? = null
        public var proposedConfiguration: List<GroupConfigurationItem>? = null
        public var status: GroupConfigurationStatus? = null

        @PublishedApi
        internal fun build(): GroupConfiguration = GroupConfiguration(this)
    }
}
