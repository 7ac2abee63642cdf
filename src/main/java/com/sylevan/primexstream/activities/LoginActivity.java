/*
 * Signs a user in by email alone. If stored preferences already hold an email, it jumps straight
 * to HomeActivity. Otherwise it validates the typed address, asks the server for that user's
 * record and, when the reply has no error message, caches the record through
 * SharedPreferenceManager before opening HomeActivity. Both routes pass the email to HomeActivity
 * under the "loggedin" extra and finish this activity, so Back does not return here.
 */
package com.sylevan.primexstream.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevan.primexstream.R;
import com.sylevan.primexstream.common.Common;
import com.sylevan.primexstream.manager.SharedPreferenceManager;
import com.sylevan.primexstream.models.User;
import com.sylevan.primexstream.retrofit.PrimeXstreamApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private EditText email;
    private Button login;
    private TextView register_tv;
    private PrimeXstreamApi mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        email = findViewById(R.id.email);
        login = findViewById(R.id.btLogin);
        register_tv = findViewById(R.id.register_tv);

        // isUserLoggedIn is true exactly when a non-null "email" entry is stored, so an earlier
        // successful login or registration skips the form. The listeners below are still wired
        // after finish(); the activity simply closes.
        if (SharedPreferenceManager.getInstance(LoginActivity.this).isUserLoggedIn()) {
            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
            intent.putExtra("loggedin", SharedPreferenceManager.getInstance(getApplicationContext()).getUserEmail());
            startActivity(intent);
            finish();
        }

        mService = Common.getAPI();

        register_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String str_email = email.getText().toString().trim();
                if (!Patterns.EMAIL_ADDRESS.matcher(str_email).matches()) {
                    email.setError("invalid email address");
                    email.requestFocus();
                    return;
                }
                // Asynchronous: Retrofit delivers onResponse or onFailure on the main thread, so
                // showing toasts and starting activities there is allowed.
                mService.userLoginDetails(str_email).enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(Call<User> call, Response<User> response) {
                        User user = response.body();
                        // The only success signal checked is an empty or null error_msg. A null
                        // body falls through both branches and shows nothing.
                        if (user != null && TextUtils.isEmpty(user.getError_msg())) {
                            SharedPreferenceManager.getInstance(getApplicationContext()).userLoginDetails(
                                    user.getName(),
                                    user.getEmail(),
                                    user.getPhone(),
                                    user.getDate_of_birth(),
                                    user.getWallet(),
                                    user.getScratch_card(),
                                    user.getTotal_reward(),
                                    user.getProfile_picture());
                            Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                            // Passes the typed email, not the copy returned in the server's
                            // record.
                            intent.putExtra("loggedin", str_email);
                            startActivity(intent);
                            finish();
                        } else if (user != null) {
                            Toast.makeText(LoginActivity.this, user.getError_msg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<User> call, Throwable t) {
                        // Network and conversion failures land here; prefixing "" turns a null
                        // message into the text "null" instead of throwing.
                        Toast.makeText(LoginActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
