/*
 * Result wrapping a single group's details, null when absent; only this module can build it.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class GetGroupResponse private constructor(builder: Builder) {
    public val group: Group? = builder.group

    public class Builder {
        public var group: Group? = null

        @PublishedApi
        internal fun build(): GetGroupResponse = GetGroupResponse(this)
    }
}
