/*
 * Full-screen viewer for one image whose location arrives in the "path" extra. onCreate binds the
 * views with ButterKnife and sets the title and back action. initView then loads the image into a
 * zoomable PhotoView sized to the screen, and onDestroy clears that load.
 */
package com.torvanex.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvanex.base.BaseActivity;
import com.lange.torvanex.R;

public class PhotoActivity extends BaseActivity {


    private Dialog dialog;
    private String path;
    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @BindView(R.id.ttv)
    PhotoView ttv;
    @BindView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.big_image);
        // Binding must come before the lines below, which use the bound fields.
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        actionbarText.setText("图片查看");
        onclickLayoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        //获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int picWidth = dm.widthPixels;
        int picHeight = dm.heightPixels;
        // Turns on the PhotoView's gesture zoom.
        ttv.enable();
        // Skips both the memory and disk caches, so each opening fetches the image again. The
        // image is requested at screen size (for example 1080 by 1920 on such a display), which
        // bounds the decoded bitmap. A failed load shows load_error.
        Glide.with(getApplicationContext()).load(path).error(R.drawable.load_error).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(picWidth, picHeight).into(ttv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's request for the view so a load still in progress is not delivered into
        // the destroyed activity.
        if (ttv!=null) {
            Glide.clear(ttv);
        }
    }
}
