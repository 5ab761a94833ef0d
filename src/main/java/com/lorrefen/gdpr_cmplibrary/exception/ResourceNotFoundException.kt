/*
 * Has a fixed description and an optional Exception cause; a() returns a fixed code string.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class ResourceNotFoundException(cause: Exception?) : ConsentLibExceptionK("Error trying to recover UserConsents for sharedPrefs", cause) {

    val e: String = "sp_metric_resource_not_found_4xx"

    override fun a(): String {
        return e
    }
}
