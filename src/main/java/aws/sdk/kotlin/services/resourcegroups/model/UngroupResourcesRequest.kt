/*
 * Input pairing a group identifier with a list of resource ARNs, built through the companion
 * invoke block; the class requires neither field and places no limit on the list.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class UngroupResourcesRequest private constructor(builder: Builder) {
    public val group: String? = builder.group
    public val resourceArns: List<String>? = builder.resourceArns

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UngroupResourcesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var group: String? = null
        public var resourceArns: List<String>? = null

        @PublishedApi
        internal fun build(): UngroupResourcesRequest = UngroupResourcesRequest(this)
    }
}
