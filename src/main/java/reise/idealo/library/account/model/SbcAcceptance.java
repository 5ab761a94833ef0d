/*
 * Holds a uid and acceptance date and builds the request body that sends an acceptance.
 */
package reise.idealo.library.account.model;

import com.google.gson.JsonObject;

public class SbcAcceptance {
    private String uid;
    private String acceptanceDate;

    public String getUid() {
        return this.uid;
    }

    public String getAcceptanceDate() {
        return this.acceptanceDate;
    }

    /**
     * Wraps the id in a one-property JSON object, so "abc" gives {"uid":"abc"}.
     */
    public static String createSbcAcceptanceObject(String sbcTocId) {
        JsonObject sbcAcceptanceTocObject = new JsonObject();
        sbcAcceptanceTocObject.addProperty("uid", sbcTocId);
        return sbcAcceptanceTocObject.toString();
    }

    public String toString() {
        return "SbcAcceptance{uid='" + this.uid + "', acceptanceDate='" + this.acceptanceDate + "'}";
    }
}
