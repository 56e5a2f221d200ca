// Stand-in for com.google.firebase:firebase-auth's FirebaseAuthInvalidCredentialsException: a wrong
// verification code.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    /**
     * Takes no error code, unlike Firebase's class.
     */
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
