package aws.sdk.kotlin.services.resourcegroups.model

/**
 * Wire values equal the entry names; an unknown value is refused by fromValue.
 */
public enum class QueryType(public val value: String) {
    TAG_FILTERS_1_0("TAG_FILTERS_1_0"),
    CLOUDFORMATION_STACK_1_0("CLOUDFORMATION_STACK_1_0");

    public companion object {
        /**
         * Converts a wire value into its enum entry; a value this client does not know is refused.
         */
        public fun fromValue(str: String): QueryType = values().firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("Unknown QueryType value: $str")
    }
}
