package aws.sdk.kotlin.services.resourcegroups.model

/**
 * One or more of the specified resources don't exist.
 */
public class NotFoundException private constructor(builder: Builder) : ResourceGroupsException() {
    override val message: String? = builder.message

    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): NotFoundException = NotFoundException(this)
    }
}
