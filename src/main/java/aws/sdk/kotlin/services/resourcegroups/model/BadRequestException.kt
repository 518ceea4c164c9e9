package aws.sdk.kotlin.services.resourcegroups.model

/**
 * The request includes one or more parameters that violate validation.
 */
public class BadRequestException private constructor(builder: Builder) : ResourceGroupsException() {
    override val message: String? = builder.message

    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): BadRequestException = BadRequestException(this)
    }
}
