package aws.sdk.kotlin.services.resourcegroups.model

/**
 * Each value is the wire string and matches its entry name for all three entries.
 */
public enum class GroupConfigurationStatus(public val value: String) {
    UPDATING("UPDATING"),
    UPDATE_COMPLETE("UPDATE_COMPLETE"),
    UPDATE_FAILED("UPDATE_FAILED");

    public companion object {
        /**
         * Converts a wire value into its enum entry; a value this client does not know is refused.
         */
        public fun fromValue(str: String): GroupConfigurationStatus = values().firstOrNull { it.value == str }
            ?: throw IllegalArgumentException("Unknown GroupConfigurationStatus value: $str")
    }
}
