/*
 * Shows one user's profile, looked up by the phone number passed in the launching intent, and lets
 * the signed-in user add that person as a member of a device and give them a remark. onCreate
 * reads the phoneNum and deviceID extras and starts the profile request through UserModel; the
 * answer fills the text views and loads the portrait. The add button sends addDeviceUser through
 * DeviceManageModel. On a success code a dialog asks for a remark, and confirming it sends
 * memberMarks on the same model. Each request installs its own ResultListener on its model, so the
 * handler registered last is the one that receives answers.
 */
package com.jaltevio.android.ui.act;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.RetrofitClient;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.model.UserModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddNewMembetActivity extends BaseActivity {

    Button back;
    CircleImageView userHeadIv;
    TextView nickNameTv;
    TextView telephoneNumberTv;
    TextView sexTv;
    TextView userAreaTv;
    TextView signatureTv;
    Button addMemberBtn;
    /**
     * Holds the first user from the profile answer and is set only when that list is non-empty.
     */
    private Result.UserBean users;
    private UserModel userModel;
    private String phoneNum;
    /**
     * Device ID taken from the intent extras and used as the target of addDeviceUser; it stays
     * null if the extra is absent.
     */
    private String deviceIDTaget;
    private String deviceID;
    private DeviceManageModel model;
    private String bMarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_membet);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        try {
            userModel = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        model = new DeviceManageModel();
        // Both extras are optional. When the bundle or the key is missing, phoneNum and
        // deviceIDTaget stay null and are passed on unchanged.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("phoneNum") != null) {
                phoneNum = (String) getIntent().getExtras().get("phoneNum");
            }
        }
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("deviceID") != null) {
                deviceIDTaget = (String) getIntent().getExtras().get("deviceID");
            }
        }

        deviceID = LinkApplication.getInstance().getDevice().getDeviceID();
        LinkApplication.getInstance().addActivity(this);
        // The profile request starts as soon as the screen is created, keyed by the phone number
        // from the intent.
        getDetail(phoneNum);
    }

    /**
     * Handles clicks for both views wired in the binder. Back closes the screen, and the add
     * button sends the add request for the phone number and device taken from the intent.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_member_btn:
                addUser(phoneNum, deviceIDTaget);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the profile for account and fills the screen from the first user in the answer. A
     * result code of "0" with a null or empty user list leaves the views unchanged, while any
     * other code or a null result shows the get_user_error toast.
     */
    private void getDetail(final String account) {
        userModel.userDetail(account);
        userModel.setListener(new ResultListener() {

            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        List<Result.UserBean> user = result.getUser();
                        if (user != null && user.size() > 0) {
                            users = user.get(0);
                            // A null nickname leaves the text unchanged and clears the hint
                            // instead.
                            if (users.getNickname() != null) {
                                nickNameTv.setText(users.getNickname());
                            } else {
                                nickNameTv.setHint("");
                            }
                            // The number shown is the account that the lookup used, not a field
                            // from the answer.
                            telephoneNumberTv.setText(account);
                            sexTv.setText(users.getSex());
                            userAreaTv.setText(users.getArea());
                            signatureTv.setText(users.getMarks());
                            // The portrait value is a path appended to RetrofitClient.HOST_NAME,
                            // so a portrait of "/img/a.png" loads HOST_NAME + "/img/a.png". A null
                            // or empty value skips the load and leaves the image the layout
                            // provides.
                            if (users.getPortrait() != null && !"".equals(users.getPortrait())) {
                                Glide.with(AddNewMembetActivity.this).load(RetrofitClient.HOST_NAME + users.getPortrait())
                                        .into(userHeadIv);
                            }
                        }
                    } else {

                        Toast.makeText(AddNewMembetActivity.this, R.string.get_user_error,
                                Toast.LENGTH_LONG).show();
                    }
                } else {

                    Toast.makeText(AddNewMembetActivity.this, R.string.get_user_error,
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {
            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {
            }
        });
    }

    /**
     * Asks the server to add phone as a member of deviceid. Code "0" opens a remark dialog, code
     * "4" shows a toast saying the member already exists, and a null result shows the generic
     * error. Any other code does nothing.
     */
    private void addUser(String phone, String deviceid) {
        model.addDeviceUser(phone, deviceid);
        model.setListener(new ResultListener() {

            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {

                        // A new dialog is built for each success, and it holds the remark field
                        // that the confirm button reads.
                        final Dialog edit_mark_dialog = new Dialog(AddNewMembetActivity.this, R.style.MyDialog);
                        edit_mark_dialog.setContentView(R.layout.edit_mark_dialog_layout);
                        edit_mark_dialog.show();
                        final EditText mark = (EditText) edit_mark_dialog
                                .findViewById(R.id.mark);

                        // Pre-fills the remark field when bMarks holds a value.
                        if (bMarks != null) {
                            mark.setText(bMarks);
                        }
                        Button btnCancel = (Button) edit_mark_dialog.findViewById(R.id.btn_cancel);
                        Button btnConfirm = (Button) edit_mark_dialog.findViewById(R.id.btn_confirm);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                edit_mark_dialog.cancel();
                            }
                        });
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty remark keeps the dialog open and shows a toast asking
                                // for one. A non-empty remark is sent, and then both the dialog
                                // and this activity close.
                                String remark = mark.getText().toString();
                                if (!("".equals(remark))) {
                                    // The remark is keyed by the signed-in account and phoneNum,
                                    // the same number used for the add. memberMarks sets a new
                                    // listener on model, which replaces the one installed by
                                    // addUser.
                                    memberMarks(LinkApplication.getInstance().getUserBean().getAccount(), phoneNum, remark);
                                    edit_mark_dialog.cancel();
                                    AddNewMembetActivity.this.finish();
                                } else {
                                    Toast.makeText(AddNewMembetActivity.this, "请输入备注信息！",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        });

                    } else if (result.getResult().equals("4")) {

                        Toast.makeText(AddNewMembetActivity.this, "此成员已存在！", Toast.LENGTH_LONG).show();
                    }
                } else {

                    Toast.makeText(AddNewMembetActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {
            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {
            }
        });
    }

    /**
     * Sends a remark for phone under account. Only failure is reported: a code other than "0" or a
     * null result shows the error toast, and success shows nothing.
     */
    private void memberMarks(String account, String phone, String marks) {
        model.memberMarks(account, phone, marks);
        model.setListener(new ResultListener() {

            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (!result.getResult().equals("0")) {

                        Toast.makeText(AddNewMembetActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }
                } else {

                    Toast.makeText(AddNewMembetActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void getContextual(Contextual contextual) {
            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {
            }
        });
    }

}
