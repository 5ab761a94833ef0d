/*
 * Base exception that stores a description in d and passes only the cause to RuntimeException.
 */
package com.lorrefen.gdpr_cmplibrary.exception

abstract class ConsentLibExceptionK(val d: String?, cause: Throwable?) : RuntimeException(cause) {

    abstract fun a(): String
}
