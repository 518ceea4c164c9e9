package aws.sdk.kotlin.services.resourcegroups.model

public class ResourceIdentifier private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn
    public val resourceType: String? = builder.resourceType

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ResourceIdentifier = Builder().apply(block).build()
    }

    public class Builder {
        public var resourceArn: String? = null
        public var resourceType: String? = null

        @PublishedApi
        internal fun build(): ResourceIdentifier = ResourceIdentifier(this)
    }
}
