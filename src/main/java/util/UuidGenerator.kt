package util

import java.util.UUID

/** Random UUIDs, such as the one that ties a hotel offer's lead-out to its tracking. */
object UuidGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
