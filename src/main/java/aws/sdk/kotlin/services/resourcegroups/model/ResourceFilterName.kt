package aws.sdk.kotlin.services.resourcegroups.model

/**
 * Only one entry, so any wire value other than "resource-type" is refused by fromValue.
 */
public enum class ResourceFilterName(public val value: String) {
    RESOURCE_TYPE("resource-type");

    public companion object {
        /**
         * Converts a wire value into its enum entry; a value this client does not know is refused.
         */
        public fun fromValue(str: String): ResourceFilterName = values().firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("Unknown ResourceFilterName value: $str")
    }
}
