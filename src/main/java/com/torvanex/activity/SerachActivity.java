/*
 * Starts a resource search from a typed keyword. The search button opens ResourceActivity with the
 * trimmed text under "serchName" and empty "itemName", "category_cd" and "isOriented" extras, then
 * this screen finishes. The back button only finishes.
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
 * 资源搜索：输入的关键字以"serchName"交给ResourceActivity，在全部资源中查找
 */
public class SerachActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach);
        View view = findViewById(R.id.include);
        ((TextView) view.findViewById(R.id.actionbar_text)).setText("搜索");
        view.findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);
        view.findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            Intent intent = new Intent(this, ResourceActivity.class);
            intent.putExtra("serchName", et_search.getText().toString().trim());
            // These three extras are sent as empty strings rather than left out, so getStringExtra
            // on the receiving side returns "" instead of null.
            intent.putExtra("itemName", "");
            intent.putExtra("category_cd", "");
            intent.putExtra("isOriented", "");
            startActivity(intent);
        }
        finish();
    }
}
