/*
 * Shows one file from StatusAdapter's status listing full screen and copies it into the
 * StorySaver-ElsaLin folder when the download button is pressed. The file is picked by the "id"
 * extra, used as an index into that listing after sorting it newest first, the order
 * StatusAdapter.getView displays. Successful copies raise a counter that is kept in the
 * "myCounterValue" preferences and read back on each start.
 */
package net.elsalin.storysaver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.a.a.e_2;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class FullImageActivity extends android.support.v7.app.c {

    /**
     * Number of files saved so far, loaded from preferences in onCreate and written back by
     * saveCounter after each successful copy.
     */
    private int counter = 0;
    SharedPreferences counterPrefs;
    SharedPreferences counterPrefsRead;
    SharedPreferences appPrefs;

    /**
     * Writes counter under "counterValue"; apply() commits to disk asynchronously, while later
     * reads in this process already see the new value.
     */
    private void saveCounter(){
        //Save the counter value in the sharedPreferences
        counterPrefs   = getSharedPreferences("myCounterValue", MODE_PRIVATE);
        SharedPreferences.Editor editor = counterPrefs.edit();
        editor.putInt("counterValue", counter);
        editor.apply();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        Button download = findViewById(R.id.download);
        appPrefs         = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);
        counterPrefsRead = getSharedPreferences("myCounterValue", MODE_PRIVATE);

        //Get the values saved in the sharedPreferences for counter
        counter   = counterPrefsRead.getInt("counterValue", 0);
        Intent i  = getIntent();
        // getInt yields 0 when the extra is absent, which selects the newest file.
        final int position = i.getExtras().getInt("id");
        final StatusAdapter statusAdapter = new StatusAdapter(this);
        ImageView imageView = findViewById(R.id.imageView);

        // Without this sort the index would not match the position the user tapped in the grid.
        Arrays.sort(statusAdapter.files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

        e_2.b(getApplicationContext())
                .a(statusAdapter.files[position])
                .a(imageView);

        Log.d("Tag", String.valueOf(statusAdapter.files[position]));


        download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Incremented before the call below and taken back if it fails, so only saved
                // files are counted.
                counter++;
                Log.d("CounterValue", String.valueOf(counter));


                String from = String.valueOf(statusAdapter.files[position]);

                File sourceFile = new File(from);
                String location = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StorySaver-ElsaLin/";
                File destinationDir = new File(location);
                try {
                    // The copy keeps the source's file name inside destinationDir.
                    FileUtils.copyFileToDirectory(sourceFile, destinationDir);
                    Log.d("Image Saved", "Saved");
                    saveCounter();
                    Toast.makeText(getApplicationContext(), "File Saved", Toast.LENGTH_LONG).show();
                } catch (IOException er) {
                    er.printStackTrace();
                    counter--;
                    Toast.makeText(getApplicationContext(), "File could not be saved", Toast.LENGTH_LONG).show();
                }

            }

        });
    }

}
