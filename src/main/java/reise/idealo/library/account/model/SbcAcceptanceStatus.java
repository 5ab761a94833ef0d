/*
 * Reports whether an acceptance is in place.
 */
package reise.idealo.library.account.model;

public class SbcAcceptanceStatus {
    private boolean accepted;

    public boolean isAccepted() {
        return this.accepted;
    }

    public String toString() {
        return "SbcAcceptanceStatus{accepted=" + this.accepted + '}';
    }
}
