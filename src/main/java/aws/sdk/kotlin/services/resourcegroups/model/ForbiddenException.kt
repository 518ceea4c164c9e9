package aws.sdk.kotlin.services.resourcegroups.model

/**
 * The caller isn't authorized to make the request.
 */
public class ForbiddenException private constructor(builder: Builder) : ResourceGroupsException() {
    override val message: String? = builder.message

    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): ForbiddenException = ForbiddenException(this)
    }
}
