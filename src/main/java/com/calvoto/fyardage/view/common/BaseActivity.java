package com.calvoto.fyardage.view.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the older version's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
