/*
 * Throwable carrying an optional numeric code beside its message. toString gives, for example,
 * ResponseError(code = 404, message = Not found), and prints null for either part that is absent.
 */
package app.network;

public final class ResponseError extends Throwable {
    public final Integer code;

    public ResponseError(Integer num, String str) {
        super(str);
        this.code = num;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ResponseError(code = ");
        sb.append(code);
        sb.append(", message = ");
        sb.append(getMessage());
        sb.append(')');
        return sb.toString();
    }
}
