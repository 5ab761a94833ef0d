package reise.idealo.library.utils;

/**
 * The HTTP status and body of one call, handed on next to its parsed result; code 0 means that
 * no answer came.
 */
public class MyResponse {
    private final int code;
    private final String body;

    public MyResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "MyResponse{code=" + code + ", body='" + body + "'}";
    }
}
