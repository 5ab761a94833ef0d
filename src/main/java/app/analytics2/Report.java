/*
 * Pairs a report payload with its sender and carries two mutable status flags that the send
 * callback updates.
 */
package app.analytics2;

import app.consent.ServiceConnection;

public final class Report {

    // Boolean gets initialized to false
    public boolean isDismissed;
    /**
     * Cleared by SendReportCoroutine once the send finishes.
     */
    public boolean isPending;
    public final String data;
    public final ServiceConnection sender;

    public Report(String data, ServiceConnection sender) {
        this.data = data;
        this.sender = sender;
    }

    /**
     * Only data and sender decide equality, so changing isPending or isDismissed never changes how
     * a Report compares.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Report)) return false;
        final Report other = (Report) obj;
        final Object this$data = this.data;
        final Object other$data = other.data;
        if (!(this$data == null ? other$data == null : this$data.equals(other$data))) return false;
        final Object this$sender = this.sender;
        final Object other$sender = other.sender;
        if (!(this$sender == null ? other$sender == null : this$sender.equals(other$sender)))
            return false;
        return true;
    }

    /**
     * Unlike equals, this dereferences data and sender directly, so both must be non-null to hash.
     */
    public int hashCode() {
        int result = this.data.hashCode() * 31;
        return this.sender.hashCode() + result;
    }

    public String toString() {
        return "Report(data=" + this.data + ", sender=" + this.sender + ")";
    }
}
