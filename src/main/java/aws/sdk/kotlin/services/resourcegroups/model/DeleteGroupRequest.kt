/*
 * Input naming the group to delete, built through the companion invoke block; group and groupName
 * are separate nullable fields, and the class requires neither.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class DeleteGroupRequest private constructor(builder: Builder) {
    public val group: String? = builder.group
    public val groupName: String? = builder.groupName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteGroupRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var group: String? = null
        public var groupName: String? = null

        @PublishedApi
        internal fun build(): DeleteGroupRequest = DeleteGroupRequest(this)
    }
}
