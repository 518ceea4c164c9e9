/*
 * Result with no fields; its builder exists only so that module code can create an instance.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class PutGroupConfigurationResponse private constructor(builder: Builder) {
    public class Builder {
        @PublishedApi
        internal fun build(): PutGroupConfigurationResponse = PutGroupConfigurationResponse(this)
    }
}
