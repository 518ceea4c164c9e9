/*
 * Value type holding a single resource ARN. toString, hashCode and equals all depend only on that
 * field, so two instances with the same ARN, or both with null, are equal.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class PendingResource private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn

    override fun toString(): String = buildString {
        append("PendingResource(")
        append("resourceArn=$resourceArn)")
    }

    /**
     * With one field, the hash is just resourceArn's hash, or 0 when it is null, which matches
     * equals comparing only that field.
     */
    override fun hashCode(): Int {
        var result = resourceArn?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PendingResource

        if (resourceArn != other.resourceArn) return false

        return true
    }

    public class Builder {
        public var resourceArn: String? = null

        @PublishedApi
        internal fun build(): PendingResource = PendingResource(this)
    }
}
