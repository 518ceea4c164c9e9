package aws.sdk.kotlin.services.resourcegroups.model

public class ResourceStatus private constructor(builder: Builder) {
    public val name: ResourceStatusValue? = builder.name

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ResourceStatus = Builder().apply(block).build()
    }

    public class Builder {
        public var name: ResourceStatusValue? = null

        @PublishedApi
        internal fun build(): ResourceStatus = ResourceStatus(this)
    }
}
