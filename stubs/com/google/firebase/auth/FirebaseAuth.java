// Stand-in for com.google.firebase:firebase-auth's FirebaseAuth (a sign-in service, not served):
// signs in with the code PhoneAuthProvider sent; a number keeps one uid.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent;
        synchronized (PhoneAuthProvider.sentCodes) {
            sent = PhoneAuthProvider.sentCodes.get(credential.verificationId);
        }
        if (sent == null || !sent[1].equals(credential.code)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The verification code is invalid."));
        }
        // The uid is a UUID derived from the phone number, not one a Firebase server assigns.
        FirebaseUser user = new FirebaseUser(UUID.nameUUIDFromBytes(sent[0].getBytes(StandardCharsets.UTF_8)).toString());
        return Tasks.forResult(() -> user);
    }
}
