package com.peldavia.dbdesigner.utils.entities

import java.nio.ByteBuffer
import java.security.SecureRandom

/**
 * A 16-byte id, stored in BLOB(16) columns. Two UIDs with the same bytes are equal, so a UID can
 * key a map.
 */
class UID(bytes: ByteArray) {
    private val bytes: ByteArray = bytes.copyOf()

    fun toByteArray(): ByteArray = bytes.copyOf()

    /**
     * 32 hex digits without dashes, the form fromString reads and an X'..' literal takes.
     */
    fun toStringClr(): String = bytes.joinToString("") { "%02X".format(it) }

    fun clone(): UID = UID(bytes)

    override fun equals(other: Any?): Boolean = other is UID && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = toStringClr()

    companion object {
        private const val SIZE = 16
        private val random = SecureRandom()

        fun randomUID(): UID = UID(ByteArray(SIZE).also { random.nextBytes(it) })

        /**
         * The first 8 bytes hold the creation time in ms, the rest are random, so ids made later
         * sort after earlier ones.
         */
        fun timeRandomUID(): UID {
            val tail = ByteArray(SIZE - 8).also { random.nextBytes(it) }
            return UID(ByteBuffer.allocate(SIZE).putLong(System.currentTimeMillis()).put(tail).array())
        }

        fun fromString(s: String): UID =
            UID(ByteArray(SIZE) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() })
    }
}
