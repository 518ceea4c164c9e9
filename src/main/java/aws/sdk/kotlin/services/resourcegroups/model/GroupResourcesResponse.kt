package aws.sdk.kotlin.services.resourcegroups.model

/**
 * Immutable result; every list may be null, and null is a different value from an empty list in
 * equals and hashCode.
 */
public class GroupResourcesResponse private constructor(builder: Builder) {
    /**
     * A list of resources that this operation failed to add to the group.
     */
    public val failed: List<FailedResource>? = builder.failed
    /**
     * A list of resources that this operation is still in the process of adding to the group.
     */
    public val pending: List<PendingResource>? = builder.pending
    /**
     * A list of ARNs of the resources that this operation successfully added to the group.
     */
    public val succeeded: List<String>? = builder.succeeded

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GroupResourcesResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("GroupResourcesResponse(")
        append("failed=$failed,")
        append("pending=$pending,")
        append("succeeded=$succeeded)")
    }

    /**
     * A null list counts as 0. Fields combine in declaration order as 31*(31*failed + pending) +
     * succeeded, so reordering them changes the hash.
     */
    override fun hashCode(): Int {
        var result = failed?.hashCode() ?: 0
        result = 31 * result + (pending?.hashCode() ?: 0)
        result = 31 * result + (succeeded?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GroupResourcesResponse

        if (failed != other.failed) return false
        if (pending != other.pending) return false
        if (succeeded != other.succeeded) return false

        return true
    }

    /**
     * Starts from this instance's lists by reference, not element copies; the block then overrides
     * only what it assigns.
     */
    public fun copy(block: Builder.() -> Unit = {}): GroupResourcesResponse = Builder(this).apply(block).build()

    public class Builder {
        /**
         * A list of resources that this operation failed to add to the group.
         */
        public var failed: List<FailedResource>? = null
        /**
         * A list of resources that this operation is still in the process of adding to the group.
         */
        public var pending: List<PendingResource>? = null
        /**
         * A list of ARNs of the resources that this operation successfully added to the group.
         */
        public var succeeded: List<String>? = null

        public constructor()

        // Being @PublishedApi keeps this callable from public inline code. Removing it would break
        // such callers.
        @PublishedApi
        internal constructor(x: GroupResourcesResponse) : this() {
            this.failed = x.failed
            this.pending = x.pending
            this.succeeded = x.succeeded
        }

        @PublishedApi
        internal fun build(): GroupResourcesResponse = GroupResourcesResponse(this)
    }
}
