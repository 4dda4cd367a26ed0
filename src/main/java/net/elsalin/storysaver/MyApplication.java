/*
 * Stores the application context in a static field at startup and runs z.a(this).a() once per
 * process.
 */
package net.elsalin.storysaver;

import android.app.Application;
import android.content.Context;

import com.onesignal.z;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        z.a(this)
                .a();
    }



}
