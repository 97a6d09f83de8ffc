/*
 * Base of the app's screens: it hands each one the network service of the shared RestClient and
 * shows a DialogFragment tagged with its class's simple name.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.network.RestClient;

public class BaseActivity extends AppCompatActivity {

    public ApiService getWebService() {
        return RestClient.getInstance().getService();
    }

    public void showDialog(DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
}
