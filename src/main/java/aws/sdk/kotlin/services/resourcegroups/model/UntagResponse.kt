/*
 * Result holding an ARN and a list of tag keys, each nullable; only this module can build it.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class UntagResponse private constructor(builder: Builder) {
    public val arn: String? = builder.arn
    public val keys: List<String>? = builder.keys

    public class Builder {
        public var arn: String? = null
        public var keys: List<String>? = null

        @PublishedApi
        internal fun build(): UntagResponse = UntagResponse(this)
    }
}
