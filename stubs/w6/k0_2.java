// Stand-in for a Firebase Crashlytics report sender (shrunk name w6.k0_2); RoutingCallback only takes it as its target.
package w6;

public class k0_2 {
}
