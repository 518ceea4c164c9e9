/*
 * Error carrying only a message, read from its builder; its internal build means only this module
 * creates it.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class TooManyRequestsException private constructor(builder: Builder) : ResourceGroupsException() {
    override val message: String? = builder.message

    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): TooManyRequestsException = TooManyRequestsException(this)
    }
}
