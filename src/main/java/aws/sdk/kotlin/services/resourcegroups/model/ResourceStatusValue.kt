package aws.sdk.kotlin.services.resourcegroups.model

/**
 * The only entry, so fromValue refuses every value except "PENDING".
 */
public enum class ResourceStatusValue(public val value: String) {
    PENDING("PENDING");

    public companion object {
        /**
         * Converts a wire value into its enum entry; a value this client does not know is refused.
         */
        public fun fromValue(str: String): ResourceStatusValue = values().firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("Unknown ResourceStatusValue value: $str")
    }
}
