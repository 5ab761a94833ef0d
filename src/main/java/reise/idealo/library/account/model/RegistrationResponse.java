package reise.idealo.library.account.model;

/**
 * The answer of the sign-in service's register call.
 */
public class RegistrationResponse {
    private String uuid;
    private String username;

    public String getUuid() {
        return uuid;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "RegistrationResponse{uuid='" + uuid + "', username='" + username + "'}";
    }
}
