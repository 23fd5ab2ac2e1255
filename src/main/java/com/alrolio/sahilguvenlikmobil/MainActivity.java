package com.alrolio.sahilguvenlikmobil;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.Locale;

public class MainActivity extends AppCompatActivity
{
    /**
     * Static, so the chosen locale lasts only as long as the process does.
     */
    static Locale currentLocale;

    public void arama(View view)
    {
        // ACTION_VIEW opens the dialer with 112 filled in, so no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:112"));
        startActivity(callIntent);
    }
    /**
     * Switches resources to English, then restarts this activity with its own intent so the screen
     * reloads in the new language.
     */
    public Locale english (View view)
    {
        currentLocale = new Locale("en");
        Locale.setDefault(currentLocale);
        Configuration config = new Configuration();
        config.locale = currentLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        Intent refresh = getIntent();
        finish();
        startActivity(refresh);
        return currentLocale;
    }

    public void haritaservisi (View view)
    {
        Intent intent = new Intent(this, MapsActivity.class);
        startActivity(intent);
    }


    public void ihbar(View view)
    {
        Intent intent = new Intent(this, Mail.class);
        startActivity(intent);
    }
    public void iletisimgos (View view)
    {
        Intent intent = new Intent(this, iletisim.class);
        startActivity(intent);
    }



    /**
     * Mirrors english with the Turkish locale. Keep the two in step.
     */
    public Locale turkish ( View view)
    {
        currentLocale = new Locale("tr");
        Locale.setDefault(currentLocale);
        Configuration config = new Configuration();
        config.locale = currentLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        Intent refresh = getIntent();
        finish();
        startActivity(refresh);
        return currentLocale;
    }

    @Override
    public void onBackPressed()
    {

        String QuitText = getString(R.string.S42);
        String confirmText = getString(R.string.S43);
        String cancelText = getString(R.string.S44);

        AlertDialog.Builder builder = new
        AlertDialog.Builder(this, R.style.MyAlertDialogStyle);

        builder.setTitle(QuitText)
                .setIcon(R.mipmap.ic_status_dialog_warning_icon)
                .setCancelable(false)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        MainActivity.this.finish();
                        // Ends the whole process after finishing, not just this screen.
                        System.exit(0);
                    }


                }).setNegativeButton(cancelText, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);





    }

    /**
     * Opens the complaint screen; wired by name from the layout.
     */
    public void sikayetgos(View view)
    {
        Intent intent = new Intent(MainActivity.this, Sikayet.class);
        startActivity(intent);
    }
}
