/*
 * Input naming the group whose configuration is wanted, built through the companion invoke block;
 * group stays null unless it is set.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class GetGroupConfigurationRequest private constructor(builder: Builder) {
    public val group: String? = builder.group

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetGroupConfigurationRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var group: String? = null

        @PublishedApi
        internal fun build(): GetGroupConfigurationRequest = GetGroupConfigurationRequest(this)
    }
}
