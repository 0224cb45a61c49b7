/*
 * Subclasses that call super.onCreate get their @Inject fields filled from ShortestApplication
 * before their own onCreate code continues.
 */
package com.lanriza.urlshortener.ui.acitivites.base;

import android.app.Activity;
import android.os.Bundle;

import com.lanriza.urlshortener.ShortestApplication;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Inject to the object
        ((ShortestApplication) getApplication()).inject(this);
    }
}
