/*
 * One problem reported for a resource query: a QueryErrorCode and a message, both nullable; only
 * this module builds it.
 */
package aws.sdk.kotlin.services.resourcegroups.model

public class QueryError private constructor(builder: Builder) {
    public val errorCode: QueryErrorCode? = builder.errorCode
    public val message: String? = builder.message

    public class Builder {
        public var errorCode: QueryErrorCode? = null
        public var message: String? = null

        @PublishedApi
        internal fun build(): QueryError = QueryError(this)
    }
}
