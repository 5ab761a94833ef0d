/*
 * Holds the self link of a resource; EnsureUser.getUserId cuts the user id out of it.
 */
package reise.idealo.library.account.model;

public class Links {
    private String self;

    public String getSelf() {
        return this.self;
    }

    public String toString() {
        return "Links{self='" + this.self + "'}";
    }
}
