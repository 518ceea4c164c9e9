// Stand-in for the runtime's HTTP types: methods, status, headers and bodies, only what this library calls.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

/**
 * This stub has only GET, POST and PUT, while the runtime's HttpMethod also has DELETE and other
 * methods.
 */
public enum class HttpMethod { GET, POST, PUT }

public class HttpStatusCode(public val value: Int)

/**
 * True for a 2xx status.
 */
public fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * HTTP headers; names are matched without regard to case.
 */
public class Headers(values: Map<String, String> = emptyMap()) {
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).apply { putAll(values) }

    public operator fun get(name: String): String? = values[name]

    /**
     * Sets [name] only when it has no value yet.
     */
    public fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}

/**
 * The body of a request or response.
 */
public abstract class HttpBody {
    public object Empty : HttpBody()

    /**
     * A body whose bytes are all at hand.
     */
    public abstract class Bytes : HttpBody() {
        public abstract fun bytes(): ByteArray
    }
}

/**
 * The whole body, or null when there is none.
 */
public suspend fun HttpBody.readAll(): ByteArray? = when (this) {
    is HttpBody.Bytes -> bytes()
    else -> null
}
