// Stand-in for Firebase Auth's FirebaseAuthException: a sign-in or sign-up that the accounts refuse.
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    public FirebaseAuthException(String message) {
        super(message);
    }
}
