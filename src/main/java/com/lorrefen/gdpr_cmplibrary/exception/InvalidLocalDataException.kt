/*
 * Wraps an optional JSONException; note the parameter order, json first, is the reverse of the
 * base.
 */
package com.lorrefen.gdpr_cmplibrary.exception

import org.json.JSONException

internal class InvalidLocalDataException(json: JSONException?, description: String?) : com.lorrefen.gdpr_cmplibrary.exception.ConsentLibExceptionK(description, json) {

    val e: String = "sp_metric_invalid_local_data"

    override fun a(): String {
        return e
    }
}
