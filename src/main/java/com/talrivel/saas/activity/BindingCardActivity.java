/*
 * Plain Activity that only shows the activity_binding_card layout, without BaseActivity's hooks.
 */
package com.talrivel.saas.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talrivel.saas.R;

public class BindingCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card);
    }
}
