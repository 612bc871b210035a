/*
 * Looks up a member account and, when the server knows it, opens AddNewMembetActivity to add that
 * member to a device. The device ID comes from the launching intent and is passed on unchanged.
 * Typing in the edit text shows the add box and echoes the text in key. Tapping the box runs
 * searchUser, which checks the length, asks UserModel for the user's details and reacts in the
 * ResultListener callback. The clear text empties the input and hides the box again.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.model.UserModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchMemberActivity extends BaseActivity {

    /**
     * These view fields are package-visible so the binder can assign them, and they are null
     * before ButterKnife.bind and after unbind.
     */
    EditText searchMemberEdt;
    TextView searchMemberTv;
    TextView key;
    LinearLayout addBox;
    private Result.UserBean info;
    private String deviceID;
    private UserModel model;
    private DeviceManageModel models;
    /**
     * Replaced by whatever list the lookup result carries, which may be null.
     */
    private List<Result.UserBean> userList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_member);
        StatusBarUtil.setTransparent(SearchMemberActivity.this);
        ButterKnife.bind(this);
        try {
            model = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        models = new DeviceManageModel();
        LinkApplication.getInstance().addActivity(this);

        // deviceID stays null when the intent has no extras or no "deviceID" key, and that null is
        // then forwarded as the extra.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("deviceID") != null) {
                deviceID = (String) getIntent().getExtras().get("deviceID");

            }
        }
        searchMemberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // This runs on every change, including the setText("") done by the clear action, so it
            // makes addBox visible even when the text becomes empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                addBox.setVisibility(View.VISIBLE);
                key.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void InitViews() {
    }

    private void searchUser(String detail) {
        // Only the length is checked: "1380000" (7 chars) is rejected with a toast, while any text
        // of 11 or more characters passes, digits or not.
        if (detail.length() < 11) {
            Toast.makeText(this, "新成员账号不正确，请重新输入！", Toast.LENGTH_LONG).show();
            return;
        }
        model.userDetail(detail);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result r) {
                if (r != null) {
                    // "0" is the success code, and any other code falls through without a message.
                    if (r.getResult().equals("0")) {
                        userList = r.getUser();

                        if (userList != null && userList.size() > 0) {
                            // Only the first matching user is kept, and the next screen receives
                            // the typed text as "phoneNum", not fields of this record.
                            info = userList.get(0);
                            Intent intent = new Intent(SearchMemberActivity.this, AddNewMembetActivity.class);
                            intent.putExtra("phoneNum", detail);
                            intent.putExtra("deviceID", deviceID);
                            startActivity(intent);
                            // Finishing removes the search screen, so back from the add screen
                            // does not return here.
                            finish();
                        } else {
                            Toast.makeText(SearchMemberActivity.this, R.string.no_user, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(SearchMemberActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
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
     * Asks DeviceManageModel to add the account to the device and shows ok for a "0" result, or
     * error for any other code or a null result.
     */
    private void addUser(String user_account, String device_id) {
        models.addDeviceUser(user_account, device_id);
        models.setListener(new ResultListener() {
            @Override
            public void getResult(Result r) {
                if (r != null) {
                    if (r.getResult().equals("0")) {
                        Toast.makeText(SearchMemberActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(SearchMemberActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SearchMemberActivity.this, R.string.error, Toast.LENGTH_LONG).show();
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
     * Dispatches by view id: the add box starts the lookup with the current text, and the edit
     * text's click lands in default and does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_member_tv:
                searchMemberEdt.setText("");
                // This must come after setText(""), because the text watcher fired by that call
                // has just made the box visible.
                addBox.setVisibility(View.GONE);
                break;
            case R.id.addBox:
                searchUser(searchMemberEdt.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the back view, which has no View argument.
     */
    public void onClick() {
        finish();
    }

}
