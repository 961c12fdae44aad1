// Stand-in for Google Mobile Ads' InitializationStatus (shrunk name z2.b_2).
package z2;

public class b_2 {
}
