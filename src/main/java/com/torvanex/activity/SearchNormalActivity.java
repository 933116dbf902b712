/*
 * Edits a search keyword and hands it back to the caller. The field is prefilled from
 * "search_name", and the search button returns the trimmed text under "searchName" with result
 * code 1. Any other click, here the back button, finishes without setting a result.
 */
package com.torvanex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvanex.base.BaseActivity;
import com.lange.torvanex.R;

/**
 * 资源搜索：带入"search_name"，点搜索以结果码1和"searchName"返回
 */
public class SearchNormalActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_normal);
        View view = findViewById(R.id.include);
        ((TextView) view.findViewById(R.id.actionbar_text)).setText("搜索");
        view.findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);
        view.findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setText(getIntent().getStringExtra("search_name"));
        // Puts the cursor after the prefilled text. A missing extra sets null text, which the
        // EditText shows as empty with length 0.
        et_search.setSelection(et_search.getText().length());
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            Intent intent = new Intent();
            intent.putExtra("searchName", et_search.getText().toString().trim());
            setResult(1, intent);
        }
        // Runs for both buttons, so leaving by back returns no result.
        finish();
    }
}
