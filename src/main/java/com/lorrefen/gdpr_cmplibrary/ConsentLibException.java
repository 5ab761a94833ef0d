package com.lorrefen.gdpr_cmplibrary;

/** A failure of the consent library: loading, parsing or sending the user's consents. */
public class ConsentLibException extends Exception {
    public ConsentLibException(String description) {
        super(description);
    }

    public ConsentLibException(String description, Throwable cause) {
        super(description, cause);
    }
}
