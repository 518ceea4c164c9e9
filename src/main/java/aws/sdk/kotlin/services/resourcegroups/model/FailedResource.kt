package aws.sdk.kotlin.services.resourcegroups.model

public class FailedResource private constructor(builder: Builder) {
    public val errorCode: String? = builder.errorCode
    public val errorMessage: String? = builder.errorMessage
    public val resourceArn: String? = builder.resourceArn

    public class Builder {
        public var errorCode: String? = null
        public var errorMessage: String? = null
        public var resourceArn: String? = null

        @PublishedApi
        internal fun build(): FailedResource = FailedResource(this)
    }
}
