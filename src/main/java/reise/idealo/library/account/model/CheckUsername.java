/*
 * Holds the numeric status of a username check, readable through a getter and shown in its text
 * form.
 */
package reise.idealo.library.account.model;

public class CheckUsername {
    private int status;

    public int getStatus() {
        return this.status;
    }

    public String toString() {
        return "CheckUsername{status=" + this.status + "}";
    }
}
