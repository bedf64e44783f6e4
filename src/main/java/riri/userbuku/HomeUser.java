/*
 * Start screen with two buttons: one opens CekActivity and the other opens CekNama. Neither
 * handler finishes this activity, so it stays on the back stack under whichever screen it opens.
 */
package riri.userbuku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The app's start: opens the list of all shops or the search by name.
 */
public class HomeUser extends AppCompatActivity {
    Button daftar, cari;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_user);

        // Both lookups must come after setContentView, because findViewById searches the home_user
        // layout inflated there and finds nothing before it.
        daftar= (Button) findViewById(R.id.daftarToko);
        daftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeUser.this, CekActivity.class));
            }
        });
        cari= (Button) findViewById(R.id.cariToko);
        cari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeUser.this, CekNama.class));
            }
        });
    }
}
