// Stand-in for Firebase Crashlytics' analytics deferred proxy (shrunk name s6.b_2): the receiver events go to.
package s6;

public class b_2 {
    public volatile u6.a_2 b;

    public b_2(u6.a_2 receiver) {
        this.b = receiver;
    }
}
