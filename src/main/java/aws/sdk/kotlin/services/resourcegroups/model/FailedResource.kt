/*
 * Value type for a resource that failed, with an error code, a message and an ARN. toString,
 * hashCode and equals all use the same three fields, so equal instances hash alike.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class FailedResource private constructor(builder: Builder) {
    public val errorCode: String? = builder.errorCode
    public val errorMessage: String? = builder.errorMessage
    public val resourceArn: String? = builder.resourceArn

    override fun toString(): String = buildString {
        append("FailedResource(")
        append("errorCode=$errorCode,")
        append("errorMessage=$errorMessage,")
        append("resourceArn=$resourceArn)")
    }

    /**
     * Standard 31-multiplier hash with null counted as 0: with only resourceArn = "a" set, the
     * result is 31*(31*0+0)+97 = 97.
     */
    override fun hashCode(): Int {
        var result = errorCode?.hashCode() ?: 0
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (resourceArn?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, then compares each field with ==, which treats
        // two nulls as equal.
        if (other == null || this::class != other::class) return false

        other as FailedResource

        if (errorCode != other.errorCode) return false
        if (errorMessage != other.errorMessage) return false
        if (resourceArn != other.resourceArn) return false

        return true
    }

    public class Builder {
        public var errorCode: String? = null
        public var errorMessage: String? = null
        public var resourceArn: String? = null

        @PublishedApi
        internal fun build(): FailedResource = FailedResource(this)
    }
}
