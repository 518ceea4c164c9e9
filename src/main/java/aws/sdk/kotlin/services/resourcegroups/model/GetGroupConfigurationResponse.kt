/*
 * Result wrapping one group configuration, or null when the reply carries none; only this module
 * can build it.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class GetGroupConfigurationResponse private constructor(builder: Builder) {
    public val groupConfiguration: GroupConfiguration? = builder.groupConfiguration

    public class Builder {
        public var groupConfiguration: GroupConfiguration? = null

        @PublishedApi
        internal fun build(): GetGroupConfigurationResponse = GetGroupConfigurationResponse(this)
    }
}
