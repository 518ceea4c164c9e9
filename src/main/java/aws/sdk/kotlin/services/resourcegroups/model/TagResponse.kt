/*
 * Result echoing an ARN and a tag map, each nullable; only this module can build it.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class TagResponse private constructor(builder: Builder) {
    public val arn: String? = builder.arn
    public val tags: Map<String, String>? = builder.tags

    public class Builder {
        public var arn: String? = null
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal fun build(): TagResponse = TagResponse(this)
    }
}
