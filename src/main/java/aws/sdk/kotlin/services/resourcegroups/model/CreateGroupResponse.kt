/*
 * Read-only result of creating a group: the group, its configuration, its query and its tags, each
 * null when absent.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class CreateGroupResponse private constructor(builder: Builder) {
    public val group: Group? = builder.group
    public val groupConfiguration: GroupConfiguration? = builder.groupConfiguration
    public val resourceQuery: ResourceQuery? = builder.resourceQuery
    public val tags: Map<String, String>? = builder.tags

    public class Builder {
        public var group: Group? = null
        public var groupConfiguration: GroupConfiguration? = null
        public var resourceQuery: ResourceQuery? = null
        public var tags: Map<String, String>? = null

        /**
         * Because build is internal and there is no companion invoke, only code in this module can
         * create a response; callers outside the module can only read it.
         */
        @PublishedApi
        internal fun build(): CreateGroupResponse = CreateGroupResponse(this)
    }
}
