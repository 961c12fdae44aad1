// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponent (shrunk name t6.a_2).
package t6;

public interface a_2 {
}
