/*
 * Drives a registration screen for either a company (when the "flag" extra is "1") or an
 * individual, collecting account fields, a province address, an SMS code, two photos and agreement
 * consent before calling RegisterImpl.getRegister. Clicks are routed through one onClick switch,
 * and photo buttons first set PATH and sname, then go through a permission check whose callback
 * opens a camera or gallery picker. The picked image comes back in onActivityResult and is
 * downscaled, re-encoded to a JPEG named after sname, and stored into the path field that PATH
 * selects. A broadcast receiver fills the address codes and names, and a Handler-driven countdown
 * relabels the SMS button.
 */
package com.torvanex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvanex.base.BaseActivity;
import com.torvanex.entity.NoticeBean;
import com.torvanex.entity.ProvItemEntitiy;
import com.torvanex.registerimpl.RegisterImpl;
import com.torvanex.util.AppUtils;
import com.torvanex.util.CommonUtil;
import com.torvanex.util.MyToastView;
import com.torvanex.util.NetURL;
import com.torvanex.util.PermissionsUtils;
import com.torvanex.view.ActionSheetDialog;
import com.lange.torvanex.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.actionbar_text)
    TextView actionbarText;
    @BindView(R.id.tvRegistInfo)
    TextView tvRegistInfo;
    @BindView(R.id.onclick_layout_right)
    Button onclick_layout_right;
    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.etUser)
    EditText etUser;
    @BindView(R.id.etLogin)
    EditText etLogin;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etSurePass)
    EditText etSurePass;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etdetail)
    EditText etdetail;
    @BindView(R.id.etSalesman)
    EditText etSalesman;
    @BindView(R.id.etUAgent)
    EditText etUAgent;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.tvGainmessage)
    TextView tvGainmessage;
    @BindView(R.id.btUAgentPhoto)
    Button btUAgentPhoto;
    @BindView(R.id.ivUAgentPhoto)
    ImageView ivUAgentPhoto;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.ivIdCard)
    ImageView ivIdCard;
    @BindView(R.id.btIdcardPhoto)
    Button btIdcardPhoto;
    @BindView(R.id.ivIdcardPhoto)
    ImageView ivIdcardPhoto;
    @BindView(R.id.cbIsagree)
    CheckBox cbIsagree;
    @BindView(R.id.subBtn)
    Button subBtn;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.ivUAgent)
    ImageView ivUAgent;
    @BindView(R.id.lldetail)
    LinearLayout lldetail;
    @BindView(R.id.onclick_layout_left)
    RelativeLayout onclick_layout_left;
    /**
     * Read from the launching intent and may be null; every check uses "1".equals(flag), so null
     * or any other value falls into personal mode.
     */
    String flag = "";
    /**
     * Mirrors the agreement checkbox through its listener and gates the final validation step.
     */
    private boolean BLcbIsagree;
    private ProvItemEntitiy addressBean;
    /**
     * Passed to RegisterImpl.getMessage; as a primitive it is passed by value, and in this class
     * it is only reset to false when the countdown ends.
     */
    private boolean boo1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regisiter);
        ButterKnife.bind(this);
        // PATH is still 0 here, so a granted result does not open the photo picker; this call only
        // asks for the permissions up front.
        PermissionsUtils.getInstance().chekPermissions(this, NetURL.PERMISSIONS, permissionsResult, 1);
        flag = getIntent().getStringExtra("flag");
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        receiver = new RefreshReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("freshAddress");
        CommonUtil.registerOwnReceiver(RegisterActivity.this, receiver, mFilter);
        initview();
    }

    private void initview() {
        // Company mode relabels the name and scan fields and shows the detailed-address row, which
        // submit then requires.
        if ("1".equals(flag)) {
            actionbarText.setText("企业注册");
            tvUser.setText("公司名称");
            tvIdCard.setText("三证合一扫描件");
            ivIdCard.setVisibility(View.VISIBLE);
            ivUAgent.setVisibility(View.VISIBLE);
            lldetail.setVisibility(View.VISIBLE);
        } else {
            actionbarText.setText("个人注册");
            lldetail.setVisibility(View.GONE);
        }
        cbIsagree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                BLcbIsagree = isChecked;
            }
        });
        onclick_layout_right.setVisibility(View.GONE);
        btUAgentPhoto.setOnClickListener(this);
        btIdcardPhoto.setOnClickListener(this);
        ivUAgentPhoto.setOnClickListener(this);
        ivIdcardPhoto.setOnClickListener(this);
        subBtn.setOnClickListener(this);
        tvGainmessage.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvRegistInfo.setOnClickListener(this);
        onclick_layout_left.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btIdcardPhoto:
                // PATH chooses which path field setPicToFile fills, and sname names the output
                // file, so both must be set before the permission callback can open the picker.
                PATH = 2;
                sname = "torvanex_IdcardPhoto";
                PermissionsUtils.getInstance().chekPermissions(this, NetURL.PERMISSIONS, permissionsResult, 1);
                break;
            case R.id.btUAgentPhoto:
                PATH = 1;
                sname = "torvanex_AgentPhoto";
                PermissionsUtils.getInstance().chekPermissions(this, NetURL.PERMISSIONS, permissionsResult, 1);
                break;
            case R.id.ivUAgentPhoto:
                seeBigPhoto(agentPhotoPath);
                break;
            case R.id.ivIdcardPhoto:
                seeBigPhoto(IdcardPhotoPath);
                break;
            case R.id.subBtn:
                String user = etUser.getText().toString().trim();
                String login = etLogin.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                String surePass = etSurePass.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String detail = etdetail.getText().toString().trim();
                String salesman = etSalesman.getText().toString().trim();
                String uAgent = etUAgent.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String message = etMessage.getText().toString().trim();
                // Checks run in a fixed order and only the first failing one shows a toast before
                // returning, so the user fixes one field at a time.
                if (user.isEmpty()) {
                    if ("1".equals(flag)) {
                        MyToastView.showToast("请输入公司名称", this);
                    } else {
                        MyToastView.showToast("请输入用户名", this);
                    }
                    return;
                } else if (login.isEmpty()) {
                    MyToastView.showToast("请输入登录账号", this);
                    return;
                } else if (password.isEmpty()) {
                    MyToastView.showToast("请输入密码", this);
                    return;
                } else if (password.length() < 8) {
                    MyToastView.showToast("请输入8-20位的密码", this);
                    return;
                } else if (surePass.isEmpty()) {
                    MyToastView.showToast("请输入确认密码", this);
                    return;
                } else if (!surePass.equals(password)) {
                    MyToastView.showToast("两次输入的密码不一致", this);
                    return;
                } else if (address.isEmpty()) {
                    MyToastView.showToast("请输入所属省份", this);
                    return;
                } else if ("1".equals(flag) && detail.isEmpty()) {
                    MyToastView.showToast("请输入具体地址", this);
                    return;
                } else if (salesman.isEmpty()) {
                    MyToastView.showToast("请输入敬业业务员", this);
                    return;
                } else if (uAgent.isEmpty()) {
                    MyToastView.showToast("请输入委托代理人", this);
                    return;
                } else if (phone.isEmpty()) {
                    MyToastView.showToast("请输入手机号", this);
                    return;
                } else if (message.isEmpty()) {
                    MyToastView.showToast("请输入验证码", this);
                    return;
                } else if (agentPhotoPath.isEmpty()) {
                    MyToastView.showToast("请上传委托代理人照片", this);
                    return;
                } else if (IdcardPhotoPath.isEmpty()) {
                    if ("1".equals(flag)) {
                        MyToastView.showToast("请上传三证合一扫描件", this);
                    } else {
                        MyToastView.showToast("请上传委托代理人扫描件", this);
                    }
                    return;
                } else if (!BLcbIsagree) {
                    MyToastView.showToast("请同意用户注册协议", this);
                    return;
                }
                // Province, city and area codes and names come from the last address broadcast;
                // city and area may be "" when the picker returned only a province.
                RegisterImpl.getRegister(this, flag, login, user, provCode, cityCode, areaCode, provName, cityName, areaName, password, phone, message, detail, salesman, uAgent, IdcardPhotoPath, agentPhotoPath);
                break;

            case R.id.tvGainmessage:
                String phone1 = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone1)) {
                    MyToastView.showToast("请输入手机号", this);
                    return;
                } else if (!AppUtils.isPhoneNumberValid(phone1)) {
                    MyToastView.showToast("请输入正确的手机号", this);
                    return;
                }
                // The handler and runnable are handed over so the countdown can be driven from
                // there.
                RegisterImpl.getMessage(this, phone1, handler, runnable, boo1);
                break;
            case R.id.tvRegistInfo:
                Intent intent = new Intent(this, NoticeDetailsActivity.class);
                NoticeBean bean = new NoticeBean();
                bean.setTitle("注册协议 ");
                intent.putExtra("url", NetURL.REGISTINFO);
                intent.putExtra("data", bean);
                startActivity(intent);
                break;
            case R.id.tvAddress:
                // The picker reports its choice back through the "freshAddress" broadcast rather
                // than an activity result.
                Intent intented = new Intent(RegisterActivity.this, ProvinceActivity.class);
                intented.putExtra("type", "1");
                startActivity(intented);
                break;
            case R.id.onclick_layout_left:
                finish();
                break;


        }
    }

    /**
     * The photo fields below all start non-null, so the isEmpty checks in onClick never meet null.
     */
    String sname = "";
    String photoFlag = "";
    int PATH = 0;
    private String provCode = "", cityCode = "", areaCode = "";
    private String provName = "", cityName = "", areaName = "";

    String agentPhotoPath = "", IdcardPhotoPath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照
        if (requestCode == 1) {
            // Marks a camera source so setPicToFile deletes the raw capture after re-encoding it;
            // gallery originals are kept.
            photoFlag = "2";
            File temp = new File(Environment.getExternalStorageDirectory() + "/image_lange.jpg");
            if (resultCode != 0)
                setPicToFile(Uri.fromFile(temp));
        } else if (requestCode == 2) { //相册
            photoFlag = "1";
            // A cancelled gallery pick returns no data, so nothing is saved.
            if (data != null)
                setPicToFile(data.getData());
        }
    }

    /**
     * 选择照片来源弹窗
     */
    private void showTakePhoto() {
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).setTitle("请选择照片来源", 16)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //系统相机
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                // 存储照片文件
                                if (Build.VERSION.SDK_INT >= 24) {   //添加内容提供者
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(),
                                            "com.torvanex.provider", new File(Environment.getExternalStorageDirectory(), "image_lange.jpg")));
                                } else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image_lange.jpg")));
                                }
                                // The request code 1 here is what onActivityResult uses to tell a
                                // camera result from a gallery one.
                                startActivityForResult(intent, 1);
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 2);
                            }
                        }).show();
    }

    private void setPicToFile(Uri data) {
        if (data == null)
            return;
        // The URI is resolved to a file path so BitmapFactory can read it directly.
        String photoPath = CommonUtil.getRealFilePath(this, data);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so a large photo is never loaded whole just
        // to size it.
        opts.inJustDecodeBounds = true;
        // 只读取图片尺寸
        BitmapFactory.decodeFile(photoPath, opts);
        int imgWidth = opts.outWidth;
        int imgHeight = opts.outHeight;

        Display mDisplay = getWindowManager().getDefaultDisplay();
        final int width = mDisplay.getWidth();
        final int height = mDisplay.getHeight();

        // The longer side is divided by the matching screen side with integer division; for
        // example a 4000x3000 photo on a 1080-wide screen gives 4000/1080 = 3, and anything not
        // larger than the screen keeps scale 1.
        int scale = 1;
        if (imgWidth > imgHeight) {
            if (imgWidth > width)
                scale = imgWidth / width;
        } else {
            if (imgHeight > height)
                scale = imgHeight / height;
        }
        opts.inSampleSize = scale;
        opts.inJustDecodeBounds = false;
        ByteArrayOutputStream stOutputStream = new ByteArrayOutputStream();
        Bitmap baos = null;
        // If the file cannot be decoded the result is null and nothing is saved or shown.
        baos = BitmapFactory.decodeFile(photoPath, opts);
        if (baos == null)
            return;
        baos.compress(Bitmap.CompressFormat.JPEG, 75, stOutputStream);
        // Because the name comes from sname, picking again for the same slot overwrites the
        // previous file.
        File file = new File(Environment.getExternalStorageDirectory(), sname + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // Quality 75 trades size for detail in the file that is later uploaded.
        baos.compress(Bitmap.CompressFormat.JPEG, 75, fos);
        try {
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // PATH 0 saves the file but assigns it to neither slot.
        switch (PATH) {
            case 1:
                agentPhotoPath = file.getPath();
                setPicToView(ivUAgentPhoto, agentPhotoPath);
                break;
            case 2:
                IdcardPhotoPath = file.getPath();
                setPicToView(ivIdcardPhoto, IdcardPhotoPath);
                break;
            default:
                break;
        }
        // Deleting runs last, after the bitmap has been decoded and re-saved from the capture
        // file.
        if ("2".equals(photoFlag)) {
            CommonUtil.deleteFile(photoPath);
        }
    }

    /**
     * The saved file keeps the same path across picks, so both Glide caches are skipped; otherwise
     * a new photo in the same slot could show the old image.
     */
    private void setPicToView(ImageView imageView, String photoPath) {
        Glide.with(this)
                .load(photoPath)
                .error(R.drawable.load_error)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
        imageView.setVisibility(View.VISIBLE);
        // Thumbnails become clickable only once a photo exists, which opens it at full size
        // through seeBigPhoto.
        imageView.setClickable(true);
    }

    private void seeBigPhoto(String photoPath) {
        Intent intent = new Intent();
        intent.setClass(this, PhotoActivity.class);
        intent.putExtra("path", photoPath);
        startActivity(intent);
    }

    Handler handler = new Handler();
    /**
     * Seconds left in the SMS resend countdown; it is restored to 60 when the countdown ends, so
     * the next request starts fresh.
     */
    private int recLen = 60;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run takes one second off and reposts itself after 1000 ms; when the count drops
            // below 1 it restores the button text and stops reposting.
            recLen--;
            if (recLen < 1) {
                tvGainmessage.setVisibility(View.VISIBLE);
                tvGainmessage.setText("获取验证码");
                recLen = 60;
                boo1 = false;
            } else {
                tvGainmessage.setText(recLen + "秒后重新发送");
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback stops the countdown from touching views after the activity
        // is gone.
        handler.removeCallbacks(runnable);
        // Pairs with the registration done in onCreate.
        unregisterReceiver(receiver);
    }

    private RefreshReceiver receiver;

    /**
     * 自定义广播接收器，用于刷新地址
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // City and area fields are cleared first so a shorter selection does not keep codes
            // from an earlier one; the province fields are always overwritten in each branch
            // below.
            addressBean = (ProvItemEntitiy) intent.getSerializableExtra("addressBean");
            cityCode = "";
            cityName = "";
            areaCode = "";
            areaName = "";
            // The four branches cover which of city and area are present; for example an empty
            // city with an area present shows province plus area and leaves the city code "".
            if (!TextUtils.isEmpty(addressBean.getCityName()) && !TextUtils.isEmpty(addressBean.getAreaName())) {
                tvAddress.setText(addressBean.getProvName() + addressBean.getCityName() + addressBean.getAreaName());
                provCode = addressBean.getProvCode();
                provName = addressBean.getProvName();
                cityCode = addressBean.getCityCode();
                cityName = addressBean.getCityName();
                areaCode = addressBean.getAreaCode();
                areaName = addressBean.getAreaName();
            } else if (TextUtils.isEmpty(addressBean.getCityName()) && TextUtils.isEmpty(addressBean.getAreaName())) {
                tvAddress.setText(addressBean.getProvName());
                provCode = addressBean.getProvCode();
                provName = addressBean.getProvName();
            } else if (TextUtils.isEmpty(addressBean.getCityName())) {
                tvAddress.setText(addressBean.getProvName() + addressBean.getAreaName());
                provCode = addressBean.getProvCode();
                provName = addressBean.getProvName();
                areaCode = addressBean.getAreaCode();
                areaName = addressBean.getAreaName();
            } else if (TextUtils.isEmpty(addressBean.getAreaName())) {
                tvAddress.setText(addressBean.getProvName() + addressBean.getCityName());
                provCode = addressBean.getProvCode();
                provName = addressBean.getProvName();
                cityCode = addressBean.getCityCode();
                cityName = addressBean.getCityName();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionsUtils receives the result and reports back through permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // The picker opens only after a photo button has set PATH, so the first check from
            // onCreate grants without showing it.
            if (PATH != 0)
                showTakePhoto();
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(RegisterActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

}
