/*
 * Value type naming one resource by ARN and type string. toString, hashCode and equals all use
 * both fields, so identifiers with the same pair are interchangeable as map keys.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class ResourceIdentifier private constructor(builder: Builder) {
    public val resourceArn: String? = builder.resourceArn
    public val resourceType: String? = builder.resourceType

    public companion object {
        /**
         * Being inline, the block is inlined at the call site; build carries PublishedApi because
         * a public inline function may call an internal member only when it has that mark.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): ResourceIdentifier = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ResourceIdentifier(")
        append("resourceArn=$resourceArn,")
        append("resourceType=$resourceType)")
    }

    /**
     * Combines the ARN, then the type: with resourceArn "a" and resourceType null, the hash is
     * 31*97+0 = 3007.
     */
    override fun hashCode(): Int {
        var result = resourceArn?.hashCode() ?: 0
        result = 31 * result + (resourceType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ResourceIdentifier

        if (resourceArn != other.resourceArn) return false
        if (resourceType != other.resourceType) return false

        return true
    }

    public class Builder {
        public var resourceArn: String? = null
        public var resourceType: String? = null

        @PublishedApi
        internal fun build(): ResourceIdentifier = ResourceIdentifier(this)
    }
}
