/*
 * Shows one device member's profile and lets an administrator lock the member, transfer the
 * administrator role to them, remove them, or edit the remark shown for them. onCreate binds the
 * views, reads the intent extras into fields and sets the initial labels, switch image and row
 * visibility. onResume then fetches the member's profile through UserModel, and getDetail can hide
 * the lock and delete rows again. Each action is one method on the shared DeviceManageModel. The
 * method sends the request, then installs a new ResultListener on that model, which reports the
 * reply with a toast.
 */
package com.jaltevio.android.ui.act;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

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

/**
 * Clicks on the bound rows arrive through onClick(View). The lock switch has its own listener, set
 * in onCreate.
 */
public class MemberDetailedActivity extends BaseActivity {
    private final static String TAG = MemberDetailedActivity.class.getSimpleName();
    // Views bound in MemberDetailedActivity$$ViewBinder
    CircleImageView memberHeadIv;
    TextView memberNameTv;
    TextView memberTelphoneNumberTv;
    TextView nickname;
    CardView memberNickNameCardview;
    CardView setNoteCardview;
    TextView belongEletricBoxTv;
    TextView electricBoxActorTv;
    ImageView switchIv;
    RelativeLayout lock;
    CardView moveManagerAccessRl;
    CardView deleteMemberRl;
    TextView markTv;
    RelativeLayout memberNickNameRl;
    ImageView nexts;
    RelativeLayout mark;
    RelativeLayout belongEletricBoxRl;
    RelativeLayout electricBoxActorRl;



    /**
     * The model is built inside a try block, so if its constructor throws it stays null.
     * getDetail, called from onResume, relies on it.
     */
    private UserModel model;
    /**
     * One DeviceManageModel serves every action. Each helper calls setListener on it, so the reply
     * handling for each request lives in the helper that sent it.
     */
    private DeviceManageModel dModel;
    private String account;
    private String deviceID;
    private String isLocks;
    private String marks;
    private String boxName;
    /**
     * The switch state as shown on screen. It starts from the "isLock" extra, the switch listener
     * flips it, and its value picks the lock value sent next.
     */
    private boolean isLock = false;
    private int isManager;
    /**
     * The account of the signed-in user, read once in onCreate. authorizeUser passes it as the
     * previous administrator when the role is transferred.
     */
    private String oldAccount;
    private Result.UserBean users;
    /**
     * The remark passed in as "bMark". It takes priority over "usermarks" and prefills the remark
     * edit dialog.
     */
    private String bMarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, and bind must run before any extra is
        // read, because the extra handling below writes into bound views such as markTv and
        // switchIv.
        setContentView(R.layout.activity_member_detailed);
        oldAccount = LinkApplication.getInstance().getUserBean().getAccount();
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        try {
            model = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dModel = new DeviceManageModel();

        // Each extra is read only when present, so a missing key leaves its field at null, false
        // or 0 and its view at the layout default.
        if (getIntent().getExtras().get("account") != null) {
            account = (String) getIntent().getExtras().get("account");
        }
        if (getIntent().getExtras().get("deviceID") != null) {
            deviceID = (String) getIntent().getExtras().get("deviceID");
        }
        if (getIntent().getExtras().get("bMark") != null) {
            bMarks = (String) getIntent().getExtras().get("bMark");
            markTv.setText(bMarks);
        }
        // "usermarks" is used only when "bMark" was absent. If both are present, markTv shows the
        // "bMark" text.
        if (bMarks == null && getIntent().getExtras().get("usermarks") != null) {
            marks = (String) getIntent().getExtras().get("usermarks");
            markTv.setText(marks);
        }
        if (getIntent().getExtras().get("isLock") != null) {
            isLocks = (String) getIntent().getExtras().get("isLock");
            // The string "0" shows the on image and sets isLock to true. Any other value, for
            // example "1", shows the off image and leaves isLock false.
            if (isLocks.equals("0")) {
                switchIv.setImageResource(R.mipmap.switch_on);
                isLock = true;
            } else {
                switchIv.setImageResource(R.mipmap.switch_off);
                isLock = false;
            }
        }


        if (getIntent().getExtras().get("isManager") != null) {
            isManager = (int) getIntent().getExtras().get("isManager");
            // For isManager == 1 the role label is set, and the lock and delete rows are shown.
            // The transfer row stays hidden if "isLock" is "0" or the account is the signed-in
            // user's own. Otherwise it is shown, for example for another member whose "isLock" is
            // "1".
            if (isManager == 1) {
                electricBoxActorTv.setText("管理员");
                lock.setVisibility(View.VISIBLE);
                deleteMemberRl.setVisibility(View.VISIBLE);
                if (getIntent().getExtras().get("isLock") != null) {
                    isLocks = (String) getIntent().getExtras().get("isLock");
                    if (isLocks.equals("0")) {
                        moveManagerAccessRl.setVisibility(View.GONE);
                    } else {
                        if (account.equals(LinkApplication.getInstance().getUserBean().getAccount())) {
                            moveManagerAccessRl.setVisibility(View.GONE);
                        } else {
                            moveManagerAccessRl.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Any value other than 1 hides the lock and delete rows. The transfer row keeps
                // its layout visibility.
                electricBoxActorTv.setText("普通成员");
                lock.setVisibility(View.GONE);
                deleteMemberRl.setVisibility(View.GONE);
                if (getIntent().getExtras().get("isLock") != null) {
                    isLocks = (String) getIntent().getExtras().get("isLock");
                }
            }
        }

        if (getIntent().getExtras().get("boxName") != null) {
            boxName = (String) getIntent().getExtras().get("boxName");
            belongEletricBoxTv.setText(boxName);
        }
        // This runs after the isManager block, so when both extras exist the "manager" value
        // decides the role label. The visibility chosen above stays as it was.
        if (getIntent().getExtras().get("manager") != null) {
            if((int)getIntent().getExtras().get("manager") == 1)
            {
                electricBoxActorTv.setText("管理员");
            }else {
                electricBoxActorTv.setText("普通成员");
            }
        }

        // The tap takes effect on screen right away. The image, flag and transfer row change
        // before the server replies, and a failure only shows a toast.
        switchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isLock) {
                    // From unlocked, the value "1" is sent, the on image is shown and the transfer
                    // row is hidden. From locked, the value "0" is sent and the transfer row is
                    // shown again.
                    lockUser(account, deviceID, "1");
                    switchIv.setImageResource(R.mipmap.switch_on);
                    isLock = true;
                    moveManagerAccessRl.setVisibility(View.GONE);
                } else {
                    lockUser(account, deviceID, "0");
                    switchIv.setImageResource(R.mipmap.switch_off);
                    moveManagerAccessRl.setVisibility(View.VISIBLE);
                    isLock = false;
                }
            }
        });
        // Registers this activity with the application object, next to its other activities.
        LinkApplication.getInstance().addActivity(this);
    }


    /**
     * Used by the back view's listener, and it only closes the screen.
     */
    public void onClick() {
        finish();
    }
    /**
     * Each case builds a fresh dialog from a layout and wires its cancel and confirm buttons.
     * Cancel only dismisses the dialog. Ids without a case are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_member_rl:
                final Dialog delete_member_dialog = new Dialog(MemberDetailedActivity.this, R.style.MyDialog);
                delete_member_dialog.setContentView(R.layout.delete_member_dialog_layout);
                delete_member_dialog.show();
                Button btn_cancel5 = delete_member_dialog.findViewById(R.id.btn_cancel);
                Button btn_confirm5 = delete_member_dialog.findViewById(R.id.btn_confirm);
                btn_cancel5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delete_member_dialog.cancel();
                    }
                });
                btn_confirm5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The request is sent, and the activity finishes straight away without
                        // waiting for the reply. The result toast is shown by the listener
                        // installed in removeDeviceUser.
                        removeDeviceUser(account, deviceID);
                        delete_member_dialog.cancel();
                        finish();
                    }
                });
                break;
            case R.id.move_manager_access_rl:
                Dialog dialog = new Dialog(MemberDetailedActivity.this, R.style.MyDialog);
                // Reuses the delete dialog layout and replaces only its tip text with a prompt
                // that confirms the role transfer.
                dialog.setContentView(R.layout.delete_member_dialog_layout);
                dialog.show();
                TextView tips2 = dialog.findViewById(R.id.tip);
                tips2.setText("您确定要转移管理员权限吗？");
                Button btn_cancel2 = dialog.findViewById(R.id.btn_cancel);
                Button btn_confirm2 = dialog.findViewById(R.id.btn_confirm);
                btn_cancel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                btn_confirm2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the member as the new administrator and oldAccount, the signed-in
                        // user, as the current one, then closes the screen.
                        authorizeUser(account, deviceID, oldAccount);
                        dialog.cancel();
                        finish();
                    }
                });
                break;
            case R.id.mark:
                final Dialog edit_mark_dialog = new Dialog(MemberDetailedActivity.this, R.style.MyDialog);
                edit_mark_dialog.setContentView(R.layout.edit_mark_dialog_layout);
                edit_mark_dialog.show();
                final EditText mark = (EditText) edit_mark_dialog.findViewById(R.id.mark);
                // Only the "bMark" remark is prefilled. A remark that came from "usermarks" or was
                // saved earlier in this session is not shown in the dialog.
                if (bMarks != null) {
                    mark.setText(bMarks);
                }
                Button btn_cancel3 = edit_mark_dialog.findViewById(R.id.btn_cancel);
                Button btn_confirm3 = edit_mark_dialog.findViewById(R.id.btn_confirm);

                btn_cancel3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        edit_mark_dialog.cancel();
                    }
                });
                btn_confirm3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The typed text is stored in marks before the request, because the
                        // listener in memberMarks copies that field into markTv on success.
                        marks = mark.getText().toString();
                        // The signed-in user's account is sent as the owner of the remark, and the
                        // viewed member's account as its subject.
                        memberMarks(LinkApplication.getInstance().getUserBean().getAccount(), account, marks);
                        edit_mark_dialog.cancel();
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the profile reloads when the user returns from another screen.
        // It also comes after onCreate, so getDetail can override the visibility set there.
        getDetail(account);
    }

    /**
     * Sends the detail request for the given account and shows the first user in the reply. A
     * reply that is null or has a result other than "0" shows the load-error toast. An empty user
     * list changes nothing.
     */
    private void getDetail(final String account) {
        model.userDetail(account);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        List<Result.UserBean> user = result.getUser();
                        if (user != null && user.size() > 0) {
                            users = user.get(0);

                            // With no nickname, the name view shows the "please set" hint text
                            // instead of any text.
                            if (users.getNickname() != null) {
                                memberNameTv.setText(users.getNickname());
                            } else {
                                memberNameTv.setHint(R.string.please_setting);
                            }
                            memberTelphoneNumberTv.setText(account);
                            nickname.setText(users.getNickname());
                            // If the member's nickname equals the signed-in user's nickname, the
                            // nickname card is shown in place of the note card. Two members with
                            // the same nickname are treated the same way.
                            if (users.getNickname() != null && users.getNickname().equals(LinkApplication.getInstance().getUserBean().getNickname())) {
                                setNoteCardview.setVisibility(View.GONE);
                                memberNickNameCardview.setVisibility(View.VISIBLE);
                            } else {
                                setNoteCardview.setVisibility(View.VISIBLE);
                                memberNickNameCardview.setVisibility(View.GONE);
                            }


                            // The portrait is loaded only when it is non-empty, and its path is
                            // joined to RetrofitClient.HOST_NAME to make the URL. Otherwise the
                            // head view keeps its layout image.
                            if (users.getPortrait() != null && !"".equals(users.getPortrait())) {
                                Glide
                                        .with(MemberDetailedActivity.this)
                                        .load(RetrofitClient.HOST_NAME + users.getPortrait())
                                        .into(memberHeadIv);
                            }

                            // Viewing your own account hides the lock and delete rows, even if
                            // onCreate showed them for an administrator.
                            if (users.getAccount().equals(LinkApplication.getInstance().getUserBean().getAccount())) {
                                lock.setVisibility(View.GONE);
                                deleteMemberRl.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Toast.makeText(MemberDetailedActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MemberDetailedActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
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
     * The lock argument is sent exactly as given, "1" or "0" from the switch listener. A
     * successful reply shows nothing.
     */
    private void lockUser(String account, String boxID, String lock) {
        dModel.lockUser(account, boxID, lock);
        dModel.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    // A reply other than "0" raises the error toast, as a null result does.
                    if (!result.getResult().equals("0")) {
                        Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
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
     * Sends the role transfer and reports the outcome as a toast: ok for a result of "0", and
     * error for any other result or a null reply.
     */
    private void authorizeUser(String account, String boxID, String oldID) {
        dModel.authorizeUser(account, boxID, oldID);
        dModel.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        Toast.makeText(MemberDetailedActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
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
     * Sends the removal of the member from the box, with the same ok or error toast as
     * authorizeUser.
     */
    private void removeDeviceUser(String account, String boxID) {
        dModel.removeDeviceUser(account, boxID);
        dModel.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        Toast.makeText(MemberDetailedActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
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
     * Sends the remark through dModel.userMarks. On success it shows the marks field in markTv, so
     * marks must hold the new text before the call.
     */
    private void userMarks(String account, String member, String mark) {
        dModel.userMarks(account, member, mark);
        dModel.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        markTv.setText(marks);
                        Toast.makeText(MemberDetailedActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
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
     * Used by the remark dialog. The mark argument is what is sent, but the success branch shows
     * the marks field, which the dialog has just set to the same text.
     */
    private void memberMarks(String account, String member, String mark) {
        dModel.memberMarks(account, member, mark);
        dModel.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        // markTv is updated only after a successful reply, so a failed save leaves
                        // the old remark on screen while marks already holds the new text.
                        markTv.setText(marks);
                        Toast.makeText(MemberDetailedActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MemberDetailedActivity.this, R.string.error, Toast.LENGTH_LONG).show();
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
