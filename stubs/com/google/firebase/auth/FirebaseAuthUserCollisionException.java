// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException: an o6.m_2 for an email that already has an account.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends o6.m_2 {
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
