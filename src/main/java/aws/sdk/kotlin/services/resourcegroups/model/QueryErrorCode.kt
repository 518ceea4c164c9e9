package aws.sdk.kotlin.services.resourcegroups.model

/**
 * Each entry's wire value equals its name; fromValue throws IllegalArgumentException on anything
 * else, including other casing.
 */
public enum class QueryErrorCode(public val value: String) {
    CLOUDFORMATION_STACK_INACTIVE("CLOUDFORMATION_STACK_INACTIVE"),
    CLOUDFORMATION_STACK_NOT_EXISTING("CLOUDFORMATION_STACK_NOT_EXISTING"),
    CLOUDFORMATION_STACK_UNASSUMABLE_ROLE("CLOUDFORMATION_STACK_UNASSUMABLE_ROLE");

    public companion object {
        /**
         * Converts a wire value into its enum entry; a value this client does not know is refused.
         */
        public fun fromValue(str: String): QueryErrorCode = values().firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("Unknown QueryErrorCode value: $str")
    }
}
