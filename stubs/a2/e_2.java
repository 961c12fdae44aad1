// Stand-in for Google Play Billing's BillingResult (shrunk name a2.e_2): the response code (0 OK, 1 user cancelled).
package a2;

public class e_2 {
    public final int a;

    public e_2(int responseCode) {
        this.a = responseCode;
    }
}
