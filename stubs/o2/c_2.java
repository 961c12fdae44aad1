// Stand-in for Google datatransport's LogEventDropped (shrunk name o2.c_2) with its Reason enum (a_2).
package o2;

public class c_2 {
    public enum a_2 {
        MESSAGE_TOO_OLD,
        MAX_RETRIES_REACHED
    }
}
