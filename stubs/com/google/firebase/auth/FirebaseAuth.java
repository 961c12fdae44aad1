// Stand-in for Firebase Auth: accounts (email, password) are kept in memory for the process; each call answers with a
// finished task of Google Play services' Task API.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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
            return Tasks.forException(new FirebaseAuthUserCollisionException("The email address is already in use: " + email));
        }
        accounts.put(email, password);
        return Tasks.forResult(email);
    }

    public synchronized Task<Object> signInWithEmailAndPassword(String email, String password) {
        if (!accounts.containsKey(email) || !accounts.get(email).equals(password)) {
            return Tasks.forException(new FirebaseAuthException("Wrong email or password: " + email));
        }
        return Tasks.forResult(email);
    }
}
