// Stand-in for Google Mobile Ads' AdError (shrunk name v2.a_2).
package v2;

public class a_2 {
}
