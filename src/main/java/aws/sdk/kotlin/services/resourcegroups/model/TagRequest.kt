/*
 * Input pairing an ARN with a map of tag keys to values, built through the companion invoke block;
 * both fields stay null unless set.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class TagRequest private constructor(builder: Builder) {
    public val arn: String? = builder.arn
    public val tags: Map<String, String>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): TagRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var arn: String? = null
        public var tags: Map<String, String>? = null

        @PublishedApi
        internal fun build(): TagRequest = TagRequest(this)
    }
}
