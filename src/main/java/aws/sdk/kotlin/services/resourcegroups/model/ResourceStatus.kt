/*
 * Value type wrapping one ResourceStatusValue, with toString, hashCode and equals based on it; its
 * inline invoke needs the PublishedApi build.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class ResourceStatus private constructor(builder: Builder) {
    public val name: ResourceStatusValue? = builder.name

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ResourceStatus = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ResourceStatus(")
        append("name=$name)")
    }

    /**
     * Enum hash codes come from object identity, so this value can differ between JVM runs, though
     * it stays consistent with equals within one run.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ResourceStatus

        if (name != other.name) return false

        return true
    }

    public class Builder {
        public var name: ResourceStatusValue? = null

        @PublishedApi
        internal fun build(): ResourceStatus = ResourceStatus(this)
    }
}
