// Stand-in for Firebase Auth: accounts (email, password) are kept in memory for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private final Map<String, String> accounts = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public synchronized Task<Object> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey(email)) {
            return new Task<>(null, new FirebaseAuthUserCollisionException("The email address is already in use: " + email));
        }
        accounts.put(email, password);
        return new Task<>(email, null);
    }

    public synchronized Task<Object> signInWithEmailAndPassword(String email, String password) {
        if (!accounts.containsKey(email) || !accounts.get(email).equals(password)) {
            return new Task<>(null, new o6.m_2("Wrong email or password: " + email));
        }
        return new Task<>(email, null);
    }
}
