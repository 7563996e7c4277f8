/*
 * Saves a router login name and password into the "RouterSetupPref" shared preferences under
 * "usernamekey" and "passkey". RouterSetup reads these keys back to answer the router's HTTP auth
 * prompt. Nothing is stored until the button is pressed.
 */
package zenvitec.wifiroutersetting;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AppSettings extends AppCompatActivity {

    EditText usernameInput, passwordInput;
    Button changePasswordButton;
    SharedPreferences prefs;
    final Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        setTitle("App Settings");
        usernameInput = findViewById(R.id.etUsername);
        passwordInput = findViewById(R.id.etPassword);
        changePasswordButton = findViewById(R.id.btnChangePass);

        // The file name must match the one RouterSetup opens, or the saved login is never seen
        // there.
        prefs = getSharedPreferences("RouterSetupPref", MODE_PRIVATE);

        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                String username = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();
                SharedPreferences.Editor editor = prefs.edit();
                // Empty fields are saved as empty strings and overwrite earlier values;
                // RouterSetup's defaults apply only when a key was never written.
                editor.putString("usernamekey", username);
                editor.putString("passkey", password);

                // commit writes synchronously, so the values are stored before the toast appears
                // and before RouterSetup can be opened.
                editor.commit();
                Toast.makeText(AppSettings.this, "Password Changed.Now You can Access Router Setup Page. :)",
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
