// Stand-in for Google Play Billing's BillingClientStateListener (shrunk name a2.c_2).
package a2;

public interface c_2 {
    /** The billing service disconnected. */
    void a();

    /** Setup finished with this result. */
    void b(e_2 billingResult);
}
