// Stand-in for the runtime's URL text helpers.
package aws.smithy.kotlin.runtime.http.util

/**
 * Percent-encodes a path label: every UTF-8 byte but the unreserved characters of RFC 3986, so
 * "/" becomes %2F and ":" becomes %3A.
 */
public fun String.encodeLabel(): String = buildString {
    for (byte in this@encodeLabel.toByteArray(Charsets.UTF_8)) {
        val c = (byte.toInt() and 0xff).toChar()
        if (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c in "-._~") {
            append(c)
        } else {
            append('%').append("%02X".format(c.code))
        }
    }
}
