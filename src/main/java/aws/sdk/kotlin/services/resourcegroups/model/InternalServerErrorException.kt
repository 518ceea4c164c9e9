/*
 * Immutable error value built through its Builder: the companion invoke applies a block to a fresh
 * Builder, and copy seeds a Builder from an existing instance first. Each construction tags the
 * error metadata as a server-side failure. Equality and hash depend only on message.
 */
package aws.sdk.kotlin.services.resourcegroups.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The request has failed due to a temporary failure of the server.
 */
public class InternalServerErrorException private constructor(builder: Builder) : ResourceGroupsException() {
    override val message: String? = builder.message

    init {
        // Runs on every construction, including through copy, so each instance carries the Server
        // error type whatever its message.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Server
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): InternalServerErrorException = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InternalServerErrorException(")
        append("message=$message)")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass instance never equals this one, even with the
        // same message.
        if (other == null || this::class != other::class) return false

        other as InternalServerErrorException

        if (message != other.message) return false

        return true
    }

    public fun copy(block: Builder.() -> Unit = {}): InternalServerErrorException = Builder(this).apply(block).build()

    public class Builder {
        public var message: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: InternalServerErrorException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InternalServerErrorException = InternalServerErrorException(this)
    }
}
