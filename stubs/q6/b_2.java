// Stand-in for a Firebase component interface (shrunk name q6.b_2) that a provider hands to h7.b_2.
package q6;

public interface b_2 {
}
