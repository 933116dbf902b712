/*
 * Hosts four tab fragments in R.id.center_layout. Each fragment is created and added on its first
 * selection; after that the others are hidden and it is shown and, for the home and contract tabs,
 * refreshed. The starting tab comes from the "index" extra, and tabs 1 to 3 are opened only when a
 * userCode is stored. Later switches arrive from MyTabWidget and from LiveDataBus
 * "checked_contract_fragment" values, which both reach onTabSelected. onCreate also starts a
 * version check whose permission callback starts DownloadServiceNormal, and Back asks for
 * confirmation before exiting the app.
 */
package com.torvanex.activity;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.Toast;

import com.torvanex.base.BaseActivity;
import com.torvanex.base.MyApplication;
import com.torvanex.fragment.ContractFragment;
import com.torvanex.fragment.HomeFragment;
import com.torvanex.fragment.MeFragment;
import com.torvanex.receiver.DownloadReceiver;
import com.torvanex.service.DownloadServiceNormal;
import com.torvanex.service.UpdateVersionService;
import com.torvanex.spinerwidget.MyTabWidget;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.LiveDataBus;
import com.torvanex.util.PermissionsUtils;
import com.torvanex.util.PreforenceUtils;
import com.lange.torvanex.R;

public class MainActivity extends BaseActivity implements MyTabWidget.OnTabSelectedListener {

    private HomeFragment homeFragment;
    private ContractFragment contractFragment;
    /**
     * A second ContractFragment instance created with "2" for the framework-contract tab.
     */
    private ContractFragment contractFrameworkFragment;

    private MeFragment meFragment;
    private FragmentManager mFragmentManager;
    private MyTabWidget mTabWidget;
    /**
     * Starts as the home tab index that init uses, then onTabSelected overwrites it with whichever
     * tab was last selected.
     */
    private int hIndex = 0;
    private int trackIndex = 1;
    private int supplyIndex = 2;
    /**
     * meIndex and shopcarIndex are both 3, so index "3" with a stored user and index "4" with or
     * without one open the same tab.
     */
    private int meIndex = 3;
    private int shopcarIndex = 3;
    private ProgressDialog progressDialog;
    private String userCode;
    private String backIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        backIndex = getIntent().getStringExtra("index");
        init();
        mTabWidget.setOnTabSelectedListener(this);
        // Must be created before the version check below, because passPermissons shows this
        // dialog.
        progressDialog = CommonUtil.intProgressDialogMethod(MainActivity.this);
        CommonUtil.getNetVersionMethod(MainActivity.this, permissionsResult, "1");
        intLiveDatas();
    }

    private void intLiveDatas() {
        LiveDataBus.get().with("checked_contract_fragment", Integer.class).observe(MainActivity.this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Values posted on this key select a tab through the same path as a tab press,
                // including updating the tab widget.
                myClick(integer);
            }
        });
    }


    private void init() {
        mFragmentManager = getFragmentManager();
        mTabWidget = (MyTabWidget) findViewById(R.id.tab_widget);
        // An index outside "1" to "4", or a tab needing login with no userCode stored, falls back
        // to the home tab.
        if ("1".equals(backIndex) && !CommonUtil.isNull(userCode)) {
            myClick(trackIndex);
        } else if ("2".equals(backIndex) && !CommonUtil.isNull(userCode)) {
            myClick(supplyIndex);
        } else if ("3".equals(backIndex) && !CommonUtil.isNull(userCode)) {
            myClick(shopcarIndex);
        } else if ("4".equals(backIndex)) {
            myClick(meIndex);
        } else {
            myClick(hIndex);
        }
        mTabWidget.setIndicateDisplay(this, 3, false);

    }

    @Override
    public void onTabSelected(int index) {
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Every existing fragment is hidden first, so exactly the selected one is visible after
        // commit.
        hideFragments(mFragmentTransaction);
        switch (index) {
            case 0://首页
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    mFragmentTransaction.add(R.id.center_layout, homeFragment);
                } else {
                    mFragmentTransaction.show(homeFragment);
                    homeFragment.refreshDatas();
                }
                // The "reset" broadcast goes out for tabs 0 and 2, and for tab 3 only when
                // meFragment already exists.
                sendBroadcast(new Intent().setAction("reset"));
                break;
            case 1://合同
                if (contractFragment == null) {
                    contractFragment = ContractFragment.newInstance("1");
                    mFragmentTransaction.add(R.id.center_layout, contractFragment);
                } else {
                    mFragmentTransaction.show(contractFragment);
                    // Only a fragment that already exists is refreshed; a new one is simply added.
                    contractFragment.trackRefresh(1);
                }
                break;
            case 2://框架合同
                sendBroadcast(new Intent().setAction("reset"));
                if (contractFrameworkFragment == null) {
                    contractFrameworkFragment = ContractFragment.newInstance("2");
                    mFragmentTransaction.add(R.id.center_layout, contractFrameworkFragment);
                } else {
                    mFragmentTransaction.show(contractFrameworkFragment);
                    contractFrameworkFragment.trackRefresh(1);
                }

                break;

            case 3://我的
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    mFragmentTransaction.add(R.id.center_layout, meFragment);
                } else {
                    sendBroadcast(new Intent().setAction("reset"));
                    mFragmentTransaction.show(meFragment);
                }
                break;

        }
        hIndex = index;
        // commitAllowingStateLoss lets the switch go through even after state was saved, at the
        // cost of the change possibly being lost if the activity is restored.
        mFragmentTransaction.commitAllowingStateLoss();

    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (contractFragment != null) {
            fragmentTransaction.hide(contractFragment);
        }
        if (contractFrameworkFragment != null) {
            fragmentTransaction.hide(contractFrameworkFragment);
        }
        if (meFragment != null) {
            fragmentTransaction.hide(meFragment);
        }
    }


    /**
     * Updates the tab widget's look as well as the content, for callers that are not the widget
     * itself.
     */
    public void myClick(int index) {
        onTabSelected(index);
        mTabWidget.setTabsDisplay(MainActivity.this, index);
    }

    // ---------------------------------------版本号---------------------------------------------------
    public PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // Starts the download service with the URL and a DownloadReceiver on a new Handler,
            // through which the service can report progress.
            progressDialog.show();
            Intent intent = new Intent(MainActivity.this, DownloadServiceNormal.class);
            intent.putExtra("url", application.downLoadUrl);
            // 创建一个广播接收，更改进度条
            DownloadReceiver receiver = new DownloadReceiver(new Handler());
            intent.putExtra("receiver", receiver);

            startService(intent);
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(MainActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the PermissionsUtils singleton as well as to the superclass.
        PermissionsUtils.getInstance().onRequestPermissionsResult(MainActivity.this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Back asks for confirmation and is consumed here, so the screen stays until 确定.
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("确认退到桌面吗？")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Exits through MyApplication and then stops
                                    // UpdateVersionService; 取消 only closes the dialog.
                                    MyApplication.getInstance().exit();
                                    MainActivity.this.stopService(new Intent(MyApplication.getInstance(), UpdateVersionService.class));

                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
            return true;
        }
        // Other keys, and Back key-up events, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
