/*
 * Immutable pairing of a resource identifier with its status, created through a Builder that both
 * the companion invoke and copy pass to the private constructor. Because copy starts the Builder
 * from the current values, its block only changes what it sets. Equality and hash compare both
 * fields, and two nulls count as equal.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class ListGroupResourcesItem private constructor(builder: Builder) {
    public val identifier: ResourceIdentifier? = builder.identifier
    public val status: ResourceStatus? = builder.status

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListGroupResourcesItem = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListGroupResourcesItem(")
        append("identifier=$identifier,")
        append("status=$status)")
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so with both fields null the hash is 31 * 0 + 0 = 0.
        var result = identifier?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListGroupResourcesItem

        if (identifier != other.identifier) return false
        if (status != other.status) return false

        return true
    }

    public fun copy(block: Builder.() -> Unit = {}): ListGroupResourcesItem = Builder(this).apply(block).build()

    public class Builder {
        public var identifier: ResourceIdentifier? = null
        public var status: ResourceStatus? = null

        public constructor()

        @PublishedApi
        internal constructor(x: ListGroupResourcesItem) : this() {
            this.identifier = x.identifier
            this.status = x.status
        }

        @PublishedApi
        internal fun build(): ListGroupResourcesItem = ListGroupResourcesItem(this)

        // Assigns whatever ResourceIdentifier(block) returns, discarding any identifier set
        // earlier on this builder.
        public inline fun identifier(block: ResourceIdentifier.Builder.() -> Unit) {
            this.identifier = ResourceIdentifier(block)
        }


        // Works like identifier: each call overwrites the status field with the value built from
        // the block.
        public inline fun status(block: ResourceStatus.Builder.() -> Unit) {
            this.status = ResourceStatus(block)
        }

    }
}
