package aws.sdk.kotlin.services.resourcegroups.model

/**
 * You've exceeded throttling limits by making too many requests in a period of time.
 */
public class TooManyRequestsException private constructor(builder: Builder) : ResourceGroupsException() {
    override val message: String? = builder.message

    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): TooManyRequestsException = TooManyRequestsException(this)
    }
}
