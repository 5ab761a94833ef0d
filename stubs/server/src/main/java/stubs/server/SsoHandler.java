// Local stand-in for the app's servers: the sign-in services (OAuth tokens, registration, checks, terms acceptance), accounts kept in memory.
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import static stubs.server.LocalServer.json;

/**
 * oauth/token hands out tokens for the client_credentials, password and refresh_token grants (Basic
 * client auth); a wrong password answers 400 {"error":"invalid_grant","error_description":"Bad credentials"}.
 * The account, validation and terms calls take a Bearer token that oauth/token gave out. A social
 * idToken is an account of its own: social/login of an idToken that social/register never saw answers 400 the
 * first time; the next social/login of it (sent once the terms are accepted) makes the account.
 */
final class SsoHandler {

    static final String AUTH_PATH = "/iam/auth";
    static final String ACCOUNT_PATH = "/iam/account";
    static final String VALIDATION_PATH = "/iam/validation";
    /** The older account library's sign-in service: token, registration and checks under one path. */
    static final String OLDER_SSO_PATH = "/reise/sso";
    static final String USERDETAILS_PATH = "/iam/userdetails";
    /** The older account library's user service (HAL links relative to this path). */
    static final String USER_SERVICE_PATH = "/reise/userservice";
    private static final int EXPIRES_IN = 3600;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /** Password rules: name, test, message in English and German. */
    private static final Object[][] RULES = {
            {"minLength", Pattern.compile(".{8,}"), "At least 8 characters", "Mindestens 8 Zeichen"},
            {"letter", Pattern.compile(".*\\p{L}.*"), "At least one letter", "Mindestens ein Buchstabe"},
            {"digit", Pattern.compile(".*\\d.*"), "At least one digit", "Mindestens eine Ziffer"},
    };

    static final class Account {
        final String ssoId = UUID.randomUUID().toString();
        final String password;
        volatile boolean termsAccepted;
        /** The older user service's profile (guarded by the account): the user's fields, its addresses and phone numbers by number. */
        final Map<String, Object> profile = new LinkedHashMap<>();
        final Map<Integer, Map<String, Object>> addresses = new TreeMap<>();
        final Map<Integer, Map<String, Object>> phoneNumbers = new TreeMap<>();
        int nextItem = 1;

        Account(String password) {
            this.password = password;
        }
    }

    /** Accounts by user name (lower case), or by "social:" + idToken. */
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Google idTokens that social/login refused once for want of an account (the app then asks for the terms). */
    private final Set<String> termsAsked = ConcurrentHashMap.newKeySet();
    /** Access tokens: the account, or null for a client token. */
    private final Map<String, Account> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private static final Account CLIENT = new Account(null);
    private final LocalServer server;

    SsoHandler(LocalServer server) {
        this.server = server;
    }

    void register() {
        server.route(AUTH_PATH + "/oauth/token", null, this::token);
        server.route(AUTH_PATH + "/oauth/revoke", null, this::revoke);
        server.route(ACCOUNT_PATH + "/register", null, this::registerAccount);
        server.route(ACCOUNT_PATH + "/social/register", null, this::socialRegister);
        server.route(ACCOUNT_PATH + "/social/login", null, this::socialLogin);
        server.route(VALIDATION_PATH + "/check/username", null, this::checkUsername);
        server.route(VALIDATION_PATH + "/check/password", null, this::checkPassword);
        server.route(VALIDATION_PATH + "/check/password/messages", null, this::passwordMessages);
        server.route(USERDETAILS_PATH + "/sbcacceptance/me", null, this::acceptTerms);
        server.route(USERDETAILS_PATH + "/sbcacceptance/currentstate/me", null, this::termsState);
        server.route(OLDER_SSO_PATH + "/oauth/token", null, this::token);
        server.route(OLDER_SSO_PATH + "/register", null, this::registerAccount);
        server.route(OLDER_SSO_PATH + "/check/username", null, this::checkUsername);
        server.route(OLDER_SSO_PATH + "/check/password", null, this::checkPassword);
        server.route(OLDER_SSO_PATH + "/check/password/messages", null, this::passwordMessages);
        server.route(USER_SERVICE_PATH + "/v1.0.0/user", null, this::userService);
    }

    private static LocalServer.Reply error(int status, String error, String description) {
        return new LocalServer.Reply(status, "application/json",
                LocalServer.GSON.toJson(json("error", error, "error_description", description)));
    }

    private static LocalServer.Reply unauthorized() {
        return error(401, "unauthorized", "Full authentication is required to access this resource");
    }

    private static Map<String, Object> body(LocalServer.Request request) {
        Map<String, Object> body = LocalServer.GSON.fromJson(request.body(), new TypeToken<Map<String, Object>>() { }.getType());
        return body == null ? Map.of() : body;
    }

    private static String text(Map<String, Object> body, String key) {
        Object value = body.get(key);
        return value == null ? "" : value.toString();
    }

    /** The account of the request's Bearer token (CLIENT for a client token), or null. */
    private Account bearer(LocalServer.Request request) {
        String header = request.headers().getOrDefault("authorization", "");
        return header.startsWith("Bearer ") ? accessTokens.get(header.substring(7)) : null;
    }

    private static boolean clientAuthenticated(LocalServer.Request request) {
        return request.headers().getOrDefault("authorization", "").startsWith("Basic ");
    }

    private Map<String, Object> tokens(Account account) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        accessTokens.put(access, account);
        refreshTokens.put(refresh, account);
        return json("access_token", access, "token_type", "bearer", "refresh_token", refresh,
                "expires_in", EXPIRES_IN, "user_id", account.ssoId);
    }

    private Object token(LocalServer.Request request) {
        if (!clientAuthenticated(request)) return unauthorized();
        switch (request.param("grant_type", "")) {
            case "client_credentials": {
                String access = UUID.randomUUID().toString();
                accessTokens.put(access, CLIENT);
                return json("access_token", access, "token_type", "bearer", "expires_in", EXPIRES_IN);
            }
            case "password": {
                Account account = accounts.get(request.param("username", "").toLowerCase(Locale.ROOT));
                if (account == null || !account.password.equals(request.param("password", ""))) {
                    return error(400, "invalid_grant", "Bad credentials");
                }
                return tokens(account);
            }
            case "refresh_token": {
                Account account = refreshTokens.remove(request.param("refresh_token", ""));
                return account == null ? error(400, "invalid_grant", "Invalid refresh token") : tokens(account);
            }
            default:
                return error(400, "unsupported_grant_type", "Unsupported grant type");
        }
    }

    private Object revoke(LocalServer.Request request) {
        if (!clientAuthenticated(request)) return unauthorized();
        refreshTokens.remove(request.param("token", ""));
        return "";
    }

    /** 1 a free email address, 2 one that an account has, 0 no email address. */
    private int usernameStatus(String email) {
        if (!EMAIL.matcher(email).matches()) return 0;
        return accounts.containsKey(email.toLowerCase(Locale.ROOT)) ? 2 : 1;
    }

    private static boolean passwordValid(String password) {
        for (Object[] rule : RULES) {
            if (!((Pattern) rule[1]).matcher(password).matches()) return false;
        }
        return true;
    }

    private Object registerAccount(LocalServer.Request request) {
        if (bearer(request) == null) return unauthorized();
        Map<String, Object> body = body(request);
        String email = text(body, "username"), password = text(body, "password");
        int status = usernameStatus(email);
        if (status != 1) return error(400, "invalid_username", status == 2 ? "Username already in use" : "Not an email address");
        if (!passwordValid(password)) return error(400, "invalid_password", "Password does not meet the rules");
        accounts.put(email.toLowerCase(Locale.ROOT), new Account(password));
        return new LocalServer.Reply(201, "application/json", "{}");
    }

    private Object socialRegister(LocalServer.Request request) {
        if (bearer(request) == null) return unauthorized();
        String idToken = text(body(request), "idToken");
        if (idToken.isEmpty()) return error(400, "invalid_token", "Missing idToken");
        accounts.putIfAbsent("social:" + idToken, new Account(null));
        return new LocalServer.Reply(201, "application/json", "{}");
    }

    private Object socialLogin(LocalServer.Request request) {
        if (bearer(request) == null) return unauthorized();
        String idToken = text(body(request), "idToken");
        Account account = accounts.get("social:" + idToken);
        // Asked again after the refusal (the app does so once the terms are accepted), the idToken becomes an account.
        if (account == null && (idToken.isEmpty() || termsAsked.add(idToken))) {
            return error(400, "user_not_registered", "No account for this idToken");
        }
        return tokens(accounts.computeIfAbsent("social:" + idToken, key -> new Account(null)));
    }

    private Object checkUsername(LocalServer.Request request) {
        if (bearer(request) == null) return unauthorized();
        return json("status", usernameStatus(text(body(request), "email")));
    }

    /** Whether the password is valid, and each rule with whether it is satisfied (the older account library shows them). */
    private Object checkPassword(LocalServer.Request request) {
        if (bearer(request) == null) return unauthorized();
        String password = text(body(request), "password");
        List<Object> rules = new ArrayList<>();
        for (Object[] rule : RULES) {
            rules.add(json("simpleRule", json("key", rule[0], "satisfied", ((Pattern) rule[1]).matcher(password).matches())));
        }
        return json("passwordValid", passwordValid(password), "rules", rules);
    }

    private Object passwordMessages(LocalServer.Request request) {
        if (bearer(request) == null) return unauthorized();
        int column = text(body(request), "language").toLowerCase(Locale.ROOT).startsWith("de") ? 3 : 2;
        Map<String, Object> messages = json();
        for (Object[] rule : RULES) messages.put((String) rule[0], rule[column]);
        return json("passwordValidationMessages", messages);
    }

    private Object acceptTerms(LocalServer.Request request) {
        Account account = bearer(request);
        if (account == null || account == CLIENT) return unauthorized();
        account.termsAccepted = true;
        return json("accepted", true);
    }

    private Object termsState(LocalServer.Request request) {
        Account account = bearer(request);
        if (account == null || account == CLIENT) return unauthorized();
        return json("accepted", account.termsAccepted);
    }

    /**
     * The older user service: GET user/ensureuser gives the token's user (made on first call) with HAL links; PUT on
     * the user's link sets its fields, DELETE removes it; POST on its addresses or phonenumbers link adds an item, PUT
     * and DELETE on an item's link change or remove it.
     */
    private Object userService(LocalServer.Request request) {
        Account account = bearer(request);
        if (account == null || account == CLIENT) return unauthorized();
        String self = "/v1.0.0/user/" + account.ssoId;
        String path = request.path().substring(USER_SERVICE_PATH.length());
        String method = request.httpMethod();
        synchronized (account) {
            if (path.equals("/v1.0.0/user/ensureuser") && method.equals("GET")) return user(account, self);
            if (path.equals(self)) {
                if (method.equals("PUT")) {
                    account.profile.putAll(body(request));
                    return user(account, self);
                }
                if (method.equals("DELETE")) {
                    account.profile.clear();
                    account.addresses.clear();
                    account.phoneNumbers.clear();
                    return "";
                }
            }
            for (String kind : new String[]{"addresses", "phonenumbers"}) {
                Map<Integer, Map<String, Object>> items = kind.equals("addresses") ? account.addresses : account.phoneNumbers;
                String list = self + "/" + kind;
                if (path.equals(list) && method.equals("POST")) {
                    items.put(account.nextItem++, body(request));
                    return new LocalServer.Reply(201, "application/json", "{}");
                }
                if (path.startsWith(list + "/")) {
                    Integer number = Integer.valueOf(path.substring(list.length() + 1));
                    if (!items.containsKey(number)) return error(404, "not_found", "No such item");
                    if (method.equals("PUT")) items.put(number, body(request));
                    if (method.equals("DELETE")) items.remove(number);
                    return "";
                }
            }
        }
        return error(404, "not_found", "No such resource");
    }

    private static Map<String, Object> user(Account account, String self) {
        Map<String, Object> user = new LinkedHashMap<>(account.profile);
        user.put("_links", json("self", self));
        user.put("addresses", embedded(account.addresses, self + "/addresses"));
        user.put("phoneNumbers", embedded(account.phoneNumbers, self + "/phonenumbers"));
        return user;
    }

    private static Map<String, Object> embedded(Map<Integer, Map<String, Object>> items, String list) {
        List<Object> embedded = new ArrayList<>();
        items.forEach((number, item) -> {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            copy.put("_links", json("self", list + "/" + number));
            embedded.add(copy);
        });
        return json("_links", json("self", list), "_embedded", embedded);
    }
}
