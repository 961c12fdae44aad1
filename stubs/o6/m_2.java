// Stand-in for Firebase Auth's FirebaseAuthException (shrunk name o6.m_2).
package o6;

public class m_2 extends Exception {
    public m_2(String message) {
        super(message);
    }
}
