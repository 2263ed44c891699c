/*
 * Application object that exposes the files directory path and holds the key path set by
 * MainActivity.
 */
package com.norritec.welridor;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.File;

public class Myapp  extends Application
{
    Context context= this;
    final String logTag = "lc_app";

    String label="";
    public String extra = "";
    String key = "";

    private int pending;

    public String getFilesDirPath()
    {
        File f = context.getFilesDir();
        // Returns an empty string instead of null, so a caller appending a file name gets a bare
        // relative name.
        if (f==null) return "";
        return f.getAbsolutePath();
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.v(logTag,"myapp onCreate");

        pending = 0;
    }
}
