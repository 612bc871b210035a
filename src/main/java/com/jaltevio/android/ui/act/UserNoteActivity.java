/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, area and signature. Each
 * onResume reloads the profile through the shared UserModel, and the first returned user is both
 * shown and kept in users. Row taps either open editor activities whose results come back through
 * onActivityResult, or open dialogs whose buttons are handled by ButtonListener. A new avatar goes
 * through the camera or the gallery, then the system crop, then a JPEG write, then a background
 * upload whose outcome comes back to mHandler on the main thread. Changing sex resends the loaded
 * profile with only the sex changed, so it depends on users having been loaded first.
 */
package com.jaltevio.android.ui.act;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.RetrofitClient;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.UserModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaltevio.android.ui.view.RoundImageView;
import com.jaltevio.android.utils.ImageUpload;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserNoteActivity extends BaseActivity {

    /**
     * Log tag, taken from the simple class name.
     */
    private static final String TAG = UserNoteActivity.class.getSimpleName();

    /**
     * These view fields are filled in by the generated view binder when ButterKnife.bind runs in
     * onCreate.
     */
    Button back;
    RelativeLayout userHeadRl;
    RelativeLayout nickNameRl;
    RelativeLayout telephoneNumberRl;
    RelativeLayout sexRl;
    RelativeLayout areaRl;
    TextView userAreaTv;
    RelativeLayout personSignatureRl;
    TextView nickNameTv;
    TextView signatureTv;
    TextView userSexTv;
    CardView card3;
    TextView phoneNum;
    RoundImageView userHeadIv;

    /**
     * The dialog views below are created anew each time a dialog opens, and ButtonListener reads
     * them later.
     */
    private Dialog sex_dialog;
    private RelativeLayout male_rl, female_rl;
    private ImageView male_iv, female_iv;
    private ButtonListener listener;
    /**
     * sharedPreferences is only assigned when the sex dialog opens, and the male and female
     * handlers write through it, so those handlers rely on that dialog having opened first.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private UserModel model;
    /**
     * The first user from the latest profile load. It stays null until a load succeeds.
     */
    private Result.UserBean users;

    private Dialog user_head_dialog;
    /**
     * The camera writes its photo inside this directory on external storage, named IMG followed by
     * the millisecond clock.
     */
    private String IMAGE_FILE_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/head_pic";
    /**
     * Path of the cropped JPEG. The upload thread reads it after setPicToView sets it.
     */
    private String filePath;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_note);
        StatusBarUtil.setTransparent(this);
        // Binding has to come before any use of the view fields, such as the phoneNum call below.
        ButterKnife.bind(this);
        try {
            model = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One listener instance serves the buttons of both the avatar dialog and the sex dialog.
        listener = new ButtonListener();
        // Registers this screen with the application object, which also supplies the account shown
        // and sent to the server.
        LinkApplication.getInstance().addActivity(this);
        phoneNum.setText(LinkApplication.getInstance().getUserBean().getAccount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the screen after the user comes back from an editor
        // activity or the camera.
        getDetail();
    }

    /**
     * Shared click handler for the rows bound by the generated binder. The startActivityForResult
     * codes used here (4 area, 5 nickname, 6 signature) must match the cases in onActivityResult.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回键
                finish();
                break;
            case R.id.user_head_rl://编辑头像
                // A new dialog is built on every tap. Its take-photo and album buttons go to
                // ButtonListener.
                user_head_dialog = new Dialog(this, R.style.MyDialog);
                user_head_dialog.setContentView(R.layout.user_head_dialog_layout);

                LinearLayout take_photo_ll = (LinearLayout) user_head_dialog
                        .findViewById(R.id.take_photo_ll);
                take_photo_ll.setOnClickListener(listener);

                LinearLayout phote_album_ll = (LinearLayout) user_head_dialog
                        .findViewById(R.id.phote_album_ll);
                phote_album_ll.setOnClickListener(listener);

                user_head_dialog.show();
                break;
            case R.id.nick_name_rl://编辑昵称
                Intent intent = new Intent(this, EditorNickNameActivity.class);
                startActivityForResult(intent, 5);
                break;
            case R.id.sex_rl://编辑性别
                // The sex handlers resend the loaded profile, so the dialog waits for it.
                if (users == null) {
                    Toast.makeText(UserNoteActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    break;
                }
                sharedPreferences = getSharedPreferences("sex", Context.MODE_PRIVATE);
                // The highlighted option comes from the local "sex" preference, which defaults to
                // 男. Any other stored value highlights the female option.
                String sex = sharedPreferences.getString("sex", "男");
                sex_dialog = new Dialog(this, R.style.MyDialog);
                sex_dialog.setContentView(R.layout.sex_dialog_layout);

                male_rl = (RelativeLayout) sex_dialog.findViewById(R.id.male_rl);
                male_rl.setOnClickListener(listener);
                male_iv = (ImageView) sex_dialog.findViewById(R.id.male_iv);

                female_rl = (RelativeLayout) sex_dialog.findViewById(R.id.female_rl);
                female_rl.setOnClickListener(listener);
                female_iv = (ImageView) sex_dialog.findViewById(R.id.female_iv);

                if (sex.equals("男")) {
                    male_iv.setBackgroundResource(R.mipmap.sex_foucs);
                } else {
                    female_iv.setBackgroundResource(R.mipmap.sex_foucs);
                }
                sex_dialog.show();
                break;
            case R.id.area_rl://位置选择
                Intent intent2 = new Intent(UserNoteActivity.this, WheelActivity.class);
                startActivityForResult(intent2, 4);
                break;
            case R.id.person_signature_rl://编辑个性签名
                Intent intent3 = new Intent(UserNoteActivity.this, UserSignatureActivity.class);
                startActivityForResult(intent3, 6);
                break;
        }
    }

    public static final int CAMERA_WITH_DATA = 3023;
    private String takePicturePath;

    /**
     * Builds a file named IMG, then the current millisecond clock, then .jpg inside the given
     * directory. Two calls within the same millisecond give the same name.
     */
    private static File getPhotoTempFile(String path) {
        //照片全路径
        String fileName = "IMG" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        return new File(path, fileName);
    }

    /**
     * Handles the buttons inside the avatar and sex dialogs, which onClick creates before any of
     * these views can be tapped.
     */
    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.take_photo_ll://拍照上传
                    String state = Environment.getExternalStorageState();
                    // Stops with a toast when external storage isn't mounted, since the photo is
                    // written there.
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        Toast.makeText(UserNoteActivity.this, "没有发现SD卡", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(IMAGE_FILE_PATH);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The path is kept in a field because the camera's result carries no image
                    // when EXTRA_OUTPUT is set. Case 2 of onActivityResult rebuilds the URI from
                    // this path.
                    takePicturePath = IMAGE_FILE_PATH + "/IMG" + System.currentTimeMillis() + ".jpg";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File file2 = new File(takePicturePath);
                        Uri imgUri = FileProvider.getUriForFile(
                                UserNoteActivity.this,
                                "com.jaltevio.android.provider.fileProvider", file2);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                        startActivityForResult(intent, 2);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(takePicturePath)));
                        startActivityForResult(intent, 2);
                    }
                    if (null != user_head_dialog || !user_head_dialog.isShowing()) {
                        user_head_dialog.dismiss();
                    }
                    break;
                case R.id.phote_album_ll://本地上传
                    // ACTION_PICK on the external images collection lets the user choose an
                    // existing picture. Its URI comes back in data for request code 1.
                    Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                    intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    takePicturePath = getIntent().getStringExtra("data");
                    startActivityForResult(intent2, 1);
                    if (null != user_head_dialog && user_head_dialog.isShowing()) {
                        user_head_dialog.dismiss();
                    }
                    break;
                // Updates the highlight, the stored preference and the label right away, then
                // sends the edit to the server using the other fields from users.
                case R.id.male_rl:// 选择男
                    male_iv.setBackgroundResource(R.mipmap.sex_foucs);
                    female_iv.setBackgroundDrawable(null);
                    editor = sharedPreferences.edit();
                    editor.putString("sex", "男");
                    editor.commit();
                    userSexTv.setText("男");
                    userEdit(users.getNickname(), "男", users.getAge(), users.getArea(), users.getMarks());
                    sex_dialog.dismiss();
                    break;
                case R.id.female_rl:// 选择女
                    male_iv.setBackgroundDrawable(null);
                    female_iv.setBackgroundResource(R.mipmap.sex_foucs);
                    editor = sharedPreferences.edit();
                    editor.putString("sex", "女");
                    editor.commit();
                    userSexTv.setText("女");
                    userEdit(users.getNickname(), "女", users.getAge(), users.getArea(), users.getMarks());
                    sex_dialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Only RESULT_OK is handled, so cancelling the camera, the gallery, the crop or an editor
     * changes nothing. Request codes 1 and 2 feed the crop (code 3), and code 3 leads to the
     * upload. Codes 4 to 6 only update the matching label with the string the editor returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:    // 从图库中选择图片
                    try {
                        // The gallery gives the chosen image's URI in data. It goes straight to
                        // the crop step.
                        startPhotoZoom(data.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://调用相机拍照
                    try {
                        // Builds the same kind of URI the camera was given, from the saved path,
                        // since the capture result has no data of its own.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri imgUri = FileProvider.getUriForFile(
                                    this,
                                    "com.jaltevio.android.provider.fileProvider",
                                    new File(takePicturePath)
                            );
                            startPhotoZoom(imgUri);
                        } else {
                            Uri imgUri = Uri.fromFile(new File(takePicturePath));
                            startPhotoZoom(imgUri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:    // 对图片进行裁剪后的处理
                    try {
                        Log.d(TAG, "in data:" + data);
                        if (data != null) {
                            setPicToView(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            // WheelActivity returns the chosen area under the key "data".
                            String s = bundle.getString("data");
                            userAreaTv.setText(s);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            String s = bundle.getString("nick_name");
                            nickNameTv.setText(s);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            String s = bundle.getString("signature_text");
                            signatureTv.setText(s);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Single entry point to cropping for both image sources.
     */
    public void startPhotoZoom(Uri uri) {
        crop(uri);
    }

    /**
     * Starts the system crop action for a square 150 by 150 JPEG with face detection turned off.
     * Because return-data is true, the crop app puts the bitmap into the result's extras under
     * "data", which setPicToView reads.
     */
    public void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read the source. The crop comes back inline (return-data), so the
        // source is left as it is.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // 设置是否返回数据
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Writes the cropped bitmap as a JPEG at quality 80, then uploads it on a new thread so the
     * network call stays off the main thread. The progress dialog shown here is closed by mHandler
     * when the upload reports back, or by the catch below if the setup fails.
     */
    private void setPicToView(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
            FileOutputStream fos = null;
            File file = new File(IMAGE_FILE_PATH);
            file.mkdirs();
            // The name is the directory path plus the millisecond clock, with no separator between
            // them. For a clock value of 1234 this gives head_pic1234.jpg next to the head_pic
            // directory, not inside it.
            filePath = IMAGE_FILE_PATH + System.currentTimeMillis() + ".jpg";
            try {
                progressDialog = new ProgressDialog(UserNoteActivity.this);
                progressDialog.setMessage("上传图片中");
                progressDialog.show();
                fos = new FileOutputStream(filePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Sends a form with the account as a field and the JPEG under
                            // "headIcon". A return code of 0 means success (message 1); any other
                            // code or any exception means failure (message 2).
                            String url = RetrofitClient.HOST_NAME + "user/portrait.do";
                            Map<String, String> map = new HashMap<>();
                            map.put("account", LinkApplication.getInstance()
                                    .getUserBean().getAccount());
                            Map<String, String> filesMap = new HashMap<>();
                            filesMap.put("headIcon", filePath);
                            int code = ImageUpload.formUpload(url, map, filesMap);
                            if (code == 0) {
                                Message message = new Message();
                                message.what = 1;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = new Message();
                                message.what = 2;
                                mHandler.sendMessage(message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                }).start();
            } catch (Exception e) {
                progressDialog.dismiss();
                e.printStackTrace();
            } finally {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created while the activity is being constructed on the main thread, so it binds to that
     * looper. The upload thread uses it to touch views and dialogs safely. Message 1 reloads the
     * profile so the new avatar appears, and message 2 shows a failure toast. Both close the
     * progress dialog.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getDetail();
                    progressDialog.cancel();
                    break;
                case 2:
                    Toast.makeText(UserNoteActivity.this, "头像上传失败", Toast.LENGTH_LONG).show();
                    progressDialog.cancel();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Requests the account's profile and sets a listener on the shared model. userEdit also sets
     * its own listener on the same model, so whichever of the two ran last receives the result. A
     * result of "0" with at least one user fills in the labels; a non-"0" result or a null result
     * shows an error toast.
     */
    private void getDetail() {
        model.userDetail(LinkApplication.getInstance().getUserBean().getAccount());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        List<Result.UserBean> list = result.getUser();
                        if (list != null && list.size() > 0) {
                            users = list.get(0);
                            // A missing nickname shows a prompt as a hint rather than an empty
                            // label.
                            if (users.getNickname() != null) {
                                nickNameTv.setText(users.getNickname());
                            } else {
                                nickNameTv.setHint(R.string.please_setting);
                            }
                            signatureTv.setText(users.getMarks());
                            userSexTv.setText(users.getSex());
                            userAreaTv.setText(users.getArea());
                            // A portrait path is relative to the server host, so it is prefixed
                            // with HOST_NAME before Glide loads it. A null or empty path leaves
                            // the current image as it is.
                            if (users.getPortrait() != null && !users.getPortrait().equals("")) {
                                Glide.with(UserNoteActivity.this)
                                        .load(RetrofitClient.HOST_NAME + users.getPortrait())
                                        .into(userHeadIv);
                                Log.e(TAG, "head pic:" + RetrofitClient.HOST_NAME + users.getPortrait());
                            }
                        }
                    } else {
                        Toast.makeText(UserNoteActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(UserNoteActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {
            }

            @Override
            public void getContextual(Contextual contextual) {
            }
        });
    }

    /**
     * Sends the whole profile again with the given values. The screen has already updated its
     * labels, so the listener only shows a toast when the result is null or isn't "0".
     */
    private void userEdit(String nickName, String sex, String age, String area, String marks) {
        model.userEdit(nickName, sex, age, area, marks);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (!result.getResult().equals("0")) {
                        Toast.makeText(UserNoteActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(UserNoteActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {
            }

            @Override
            public void getContextual(Contextual contextual) {
            }
        });
    }
}
