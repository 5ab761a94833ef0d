/*
 * Unlike the others, a() returns the caller-supplied pCode, and there is never a cause.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class RenderingAppException(description: String, pCode: String) : com.lorrefen.gdpr_cmplibrary.exception.ConsentLibExceptionK(description, null) {

    val e = pCode

    override fun a(): String {
        return e
    }
}
