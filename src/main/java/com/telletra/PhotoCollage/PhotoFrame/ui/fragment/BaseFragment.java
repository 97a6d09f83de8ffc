/*
 * Base fragment that gives subclasses the shared REST service, the device language code, and view
 * cleanup on destroy.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.fragment;

import android.support.v4.app.Fragment;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.network.RestClient;

import java.util.Locale;

import mylibsutil.util.ViewUtils;

public class BaseFragment extends Fragment {

    public ApiService getWebService(){
        return RestClient.getInstance().getService();
    }

    public String getLocale(){
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void onDestroyView() {
        // Clears the root view before super, while getView() still returns it.
        ViewUtils.clearRootView(getView());
        super.onDestroyView();
    }
}
