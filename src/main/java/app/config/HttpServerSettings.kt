/*
 * Holds the host, port and idle timeout the server binds with; equality, hashing and text all
 * cover those three values, and hashing and text also fold in a fixed reuseAddress value of false.
 */
package app.config

import util.ComposeNodeHelper

class HttpServerSettings(
    val port: Int,
    val host: String,
    val connectionIdleTimeoutSeconds: Long
) {
    override fun equals(other: Any?): Boolean = 
        this === other || 
            (other is HttpServerSettings && 
                host == other.host && 
                port == other.port && 
                connectionIdleTimeoutSeconds == other.connectionIdleTimeoutSeconds)

    /**
     * Hashes host first, then port, then the timeout through ComposeNodeHelper with multiplier 31,
     * so settings that are equal by equals get the same hash.
     */
    override fun hashCode(): Int = 
        ComposeNodeHelper.hashLongField(
            connectionIdleTimeoutSeconds,
            ComposeNodeHelper.hashIntField(port, host.hashCode() * 31, 31),
            31
        ) + 
            false.hashCode()

    override fun toString(): String = 
        "HttpServerSettings(host=$host, port=$port, connectionIdleTimeoutSeconds=$connectionIdleTimeoutSeconds, reuseAddress=false)"
}
