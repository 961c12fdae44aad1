// Stand-in for a Firebase component interface (shrunk name n6.a_2) that a provider hands to h7.a_2.
package n6;

public interface a_2 {
}
