package installations;

import q3.b_2;

/**
 * Each method returns true when this handler has taken the response or error.
 */
public interface ResponseHandler {
    boolean handleResponse(b_2 installationResponse);

    boolean handleError(Exception exc);
}
