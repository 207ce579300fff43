/*
 * Handles confirmation of a sign-up dialog for LoginActivity. It sets the view model's loading
 * LiveData, builds a ParseUser from the stored email and password with a generated username, and
 * starts a background sign-up whose result goes to SignUpHandler along with the timestamp, the
 * activity and the user.
 */
package app.solvero.callbacks;

import android.content.DialogInterface;

import app.solvero.LoginActivity;
import app.signup.SignUpHandler;

import com.parse.ParseUser;

import java.util.Random;

public final class SignUpClickListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;
    public final String email;
    public final String password;
    public final long timestamp;

    public SignUpClickListener(LoginActivity activity, String email, String password, long timestamp) {
        this.activity = activity;
        this.email = email;
        this.password = password;
        this.timestamp = timestamp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        LoginActivity thiz = activity;

        thiz.viewModel.loading.setValue(Boolean.TRUE);

        ParseUser user = new ParseUser();

        // Random 15-character username
        char[] alpha = "abcdefghijklmnopqrstuvwxyz0123456789_.-ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        // Each of the 15 characters is an independent, uniform pick from the 65-character
        // alphabet.
        StringBuilder builder = new StringBuilder(15);
        Random random = new Random();

        for (int i = 0; i < 15; i++) {
            builder.append(alpha[random.nextInt(alpha.length)]);
        }

        String username = builder.toString();

        user.setUsername(username);
        user.setPassword(password);
        user.setEmail(email);

        user.signUpInBackground(new SignUpHandler(timestamp, thiz, user));
    }
}
