/*
 * Read-only description, ARN and name of a group, each nullable; with no companion invoke and an
 * internal build, only this module constructs it.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class Group private constructor(builder: Builder) {
    public val description: String? = builder.description
    public val groupArn: String? = builder.groupArn
    public val name: String? = builder.name

    public class Builder {
        public var description: String? = null
        public var groupArn: String? = null
        public var name: String? = null

        @PublishedApi
        internal fun build(): Group = Group(this)
    }
}
