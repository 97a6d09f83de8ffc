/*
 * Two-way channel: push a Redirect with an object and position, or pull untyped data back.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

import com.telletra.PhotoCollage.PhotoFrame.ui.enums.Redirect;

public interface ICommunicateActivity {

    void onPassDataToActivity(Redirect redirect, Object object, int position);

    Object getDataFromActivity();

}
