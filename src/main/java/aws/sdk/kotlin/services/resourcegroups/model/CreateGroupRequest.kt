/*
 * Immutable input for creating a group. Callers fill a Builder inside the companion invoke block,
 * and the private constructor reads each builder property once into a read-only val.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class CreateGroupRequest private constructor(builder: Builder) {
    public val configuration: List<GroupConfigurationItem>? = builder.configuration
    public val description: String? = builder.description
    public val name: String? = builder.name
    public val resourceQuery: ResourceQuery? = builder.resourceQuery
    public val tags: Map<String, String>? = builder.tags

    public companion object {
        /**
         * Properties left unset stay null. Reassigning a builder property after build leaves the
         * built request unchanged, because each val was read at construction.
         */
        public operator fun invoke(block: Builder.() -> Unit): CreateGroupRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var configuration: List<GroupConfigurationItem>? = null
        public var description: String? = null
        public var name: String? = null
        public var resourceQuery: ResourceQuery? = null
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal fun build(): CreateGroupRequest = CreateGroupRequest(this)
    }
}
