package aws.sdk.kotlin.services.resourcegroups.model

public class PendingResource private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn

    public class Builder {
        public var resourceArn: String? = null

        @PublishedApi
        internal fun build(): PendingResource = PendingResource(this)
    }
}
