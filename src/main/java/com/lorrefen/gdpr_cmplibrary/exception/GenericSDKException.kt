/*
 * Wraps a cause with a description supplied by the caller; a() returns a fixed code string.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class GenericSDKException(description: String, cause: Throwable?) : com.lorrefen.gdpr_cmplibrary.exception.ConsentLibExceptionK(description, cause) {

    val e: String = "sp_metric_generic_sdk_error"

    override fun a(): String {
        return e
    }
}
