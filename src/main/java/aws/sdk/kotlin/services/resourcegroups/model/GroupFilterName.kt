package aws.sdk.kotlin.services.resourcegroups.model

/**
 * Wire values are lowercase and hyphenated, unlike the entry names, so look them up with
 * fromValue("resource-type"), not valueOf.
 */
public enum class GroupFilterName(public val value: String) {
    RESOURCE_TYPE("resource-type"),
    CONFIGURATION_TYPE("configuration-type");

    public companion object {
        /**
         * Converts a wire value into its enum entry; a value this client does not know is refused.
         */
        public fun fromValue(str: String): GroupFilterName = values().firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("Unknown GroupFilterName value: $str")
    }
}
