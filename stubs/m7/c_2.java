// Stand-in for Firebase encoders' EncodingException (shrunk name m7.c_2): a value the encoder cannot write.
package m7;

public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
