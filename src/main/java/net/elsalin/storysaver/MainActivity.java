/*
 * Hosts a bottom navigation bar whose taps hand a new ImageFragment or DownloadFragment for
 * R.id.content to a transaction, with ImageFragment added once on creation. onCreate also loads a
 * banner ad, creates the StorySaver-ElsaLin folder under the public Pictures directory and checks
 * READ_EXTERNAL_STORAGE, using request code 199. When that permission is granted the activity
 * starts a fresh copy of itself and finishes; a denial closes it.
 */
package net.elsalin.storysaver;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.b.m;
import android.support.v4.b.w;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;

import java.io.File;

public class MainActivity extends android.support.v7.app.c {
    AdView adView;
    c_2 adRequest;
    private com.google.firebase.a.a_2 firebaseInstance;

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted; otherwise both branches
     * make the same call with code 199 and the method returns false, the outcome arriving later in
     * onRequestPermissionsResult.
     */
    public boolean checkStoragePermission(){
        boolean avail = false ;
        if ( android.support.v4.content.a_2.b(this,  android.Manifest.permission.READ_EXTERNAL_STORAGE  ) !=     PackageManager.PERMISSION_GRANTED   )
        {
            if (android.support.v4.b.a_2.a(this,  android.Manifest.permission.READ_EXTERNAL_STORAGE  ) ){
                android.support.v4.b.a_2.a(
                        this,
                        new String[] { android.Manifest.permission.READ_EXTERNAL_STORAGE },
                        199);
            }
            else
            {
                // no explanation needed, just request permission
                android.support.v4.b.a_2.a(
                        this,
                        new String[] { android.Manifest.permission.READ_EXTERNAL_STORAGE },
                        199);
            }
        }
        else
        {
            avail = true ;

        }

        return  avail ;  // return true oder false ;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        firebaseInstance = com.google.firebase.a.a_2.a(this);
        adView = findViewById(R.id.adView);
        adRequest = new c_2.a_2().a();
        adView.a(adRequest);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        // mkdir creates only the last path level, so this relies on the Pictures directory already
        // existing; a failed mkdir shows only as a missing log line.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/StorySaver-ElsaLin");
        boolean success = file.exists();
        if (!success)
        {
            success = file.mkdir();
        }
        if (success)
        {
            Log.d("DirName", String.valueOf(file));

        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if(f() != null)
            f().b(true);
        f().a(R.mipmap.cloud_ic);
        f().a(true);
        f().a("  " + getTitle());
        // Each tap builds a fresh fragment instance, so a tab's state is not kept between
        // switches.
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.b_2() {
            @Override
            public boolean a(MenuItem item) {
                m selectedFragment = null;
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        selectedFragment = ImageFragment.newInstance();
                        break;

                    case R.id.navigation_notifications:
                        selectedFragment = DownloadFragment.newInstance();
                        break;
                }
                w transaction = e().a();
                transaction.a(R.id.content, selectedFragment);
                transaction.a();
                return true;
            }
        });
        // The result is not awaited: the first fragment is added below whether or not access has
        // been granted yet.
        checkStoragePermission();
        //Manually displaying the first fragment - one time only
        w transaction = e().a();
        transaction.a(R.id.content, ImageFragment.newInstance());
        transaction.a();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Opens SettingsActivity; the event still goes on to the superclass.
            startActivity(new Intent(this, SettingsActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 199 is handled; an empty result array, which occurs when the request is
        // interrupted, counts as a denial.
        switch (requestCode) {
            case 199: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Restarting rebuilds the activity and its fragments now that storage can be
                    // read.
                    Intent myintent = new Intent(this, MainActivity.class);
                    startActivity(myintent);
                    finish();
                } else {

                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                    finish();
                }
                return;
            }
        }
    }
}
