/*
 * Takes a description and an optional cause; a() returns a fixed code string.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class WebViewException(description: String, cause: Throwable?) : com.lorrefen.gdpr_cmplibrary.exception.ConsentLibExceptionK(description, cause) {

    val e: String = "sp_metric_web_view_error"

    override fun a(): String {
        return e
    }
}
