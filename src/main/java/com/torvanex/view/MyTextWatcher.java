package com.torvanex.view;

import android.text.TextWatcher;

/**
 * TextWatcher with empty beforeTextChanged/onTextChanged, so a watcher only overrides what it needs.
 */
public abstract class MyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
