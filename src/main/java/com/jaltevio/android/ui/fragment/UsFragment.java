/*
 * Shows the signed-in user's profile and the current box name, and offers five rows that open
 * other screens. onCreateView inflates fragment_us, has ButterKnife fill the view fields, then
 * creates a UserModel. Each onResume refreshes the box name from the application's device and
 * calls getDetail, which queries the user's details and fills name, zhiye and the avatar when the
 * reply arrives. Clicks on the rows reach onClick through the generated view binder.
 */
package com.jaltevio.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.RetrofitClient;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.act.ElectricBoxActivity;
import com.jaltevio.android.ui.act.MemberManagerActivity;
import com.jaltevio.android.ui.act.SettingActivity;
import com.jaltevio.android.ui.act.SystemNoteActivity;
import com.jaltevio.android.ui.act.UserNoteActivity;
import com.jaltevio.android.ui.model.UserModel;
import com.jaltevio.android.ui.view.ResultListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UsFragment extends Fragment {
    private static final String TAG = UsFragment.class.getSimpleName();
    private View view;
    private UserModel model;
    RelativeLayout userNoteRl;
    RelativeLayout electricBoxRl;
    RelativeLayout memberRl;
    RelativeLayout systemMsgRl;
    RelativeLayout settingRl;
    TextView boxName;
    CircleImageView ivPic;
    TextView name;
    TextView zhiye;
    private String imageUrl;

    public static UsFragment newInstance() {
        UsFragment fragment = new UsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_us, container, false);
        // Binding must follow inflation and come before any use of the view fields, since the
        // binder looks them up in this view.
        ButterKnife.bind(this, view);
        // If the UserModel constructor throws, the stack trace is printed and model stays null.
        try {
            model = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The custom name wins over the device name. For example, a device with no custom name and
        // device name "Box-1" shows "Box-1"; with no device at all, a fixed placeholder text is
        // shown.
        if (LinkApplication.getInstance().getDevice() != null) {
            if (LinkApplication.getInstance().getDevice().getCustomName() != null) {
                boxName.setText(LinkApplication.getInstance().getDevice().getCustomName());
            } else {
                boxName.setText(LinkApplication.getInstance().getDevice().getDeviceName());
            }
        } else {
            boxName.setText("无");
        }
        // Runs on every resume, so the profile is fetched again each time the fragment returns to
        // view.
        getDetail();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onClick(View view) {
        // Ids other than the five rows fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.user_note_rl:
                startActivity(new Intent(getActivity(), UserNoteActivity.class));
                break;
            case R.id.electric_box_rl:
                Intent intent = new Intent(getActivity(), ElectricBoxActivity.class);
                // The electric box screen gets an extra named "flag" with the value "flag"; every
                // other row opens its screen with no extras.
                intent.putExtra("flag", "flag");
                startActivity(intent);
                break;
            case R.id.member_rl:
                startActivity(new Intent(getActivity(), MemberManagerActivity.class));
                break;
            case R.id.system_msg_rl:
                startActivity(new Intent(getActivity(), SystemNoteActivity.class));
                break;
            case R.id.setting_rl:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    private void getDetail() {
        // The account comes from the application's current user bean. The request is queued before
        // setListener runs, so this relies on the reply being delivered afterwards. Each call also
        // replaces the listener set on the previous resume.
        model.userDetail(LinkApplication.getInstance().getUserBean().getAccount());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result t) {
                // a reply that comes after the view is gone has nothing to show
                if (getView() == null) {
                    return;
                }
                if (t != null) {
                    // A result code of "0" marks success. Any other code, and a null result (an
                    // HTTP error or a network failure in UserModel), show the same get_user_error
                    // toast.
                    if (t.getResult().equals("0")) {
                        List<Result.UserBean> list = t.getUser();
                        if (list != null && list.size() > 0) {
                            // Only the first user in the list is shown; an empty or null list
                            // leaves the views as they were.
                            Result.UserBean b = list.get(0);
                            // A missing nickname or marks value shows the please_setting string
                            // instead. For example, nickname "abc" with no marks shows "abc" and
                            // the please_setting text.
                            if (b != null && b.getNickname() != null) {
                                name.setText(b.getNickname());
                            } else {
                                name.setText(R.string.please_setting);
                            }
                            if (b != null && b.getMarks() != null) {
                                zhiye.setText(b.getMarks());
                            } else {
                                zhiye.setText(R.string.please_setting);
                            }
                            Log.i(TAG, "imageUrl:" + imageUrl);
                            // The portrait is a path appended to RetrofitClient.HOST_NAME:
                            // portrait "/p/1.png" loads HOST_NAME + "/p/1.png". An empty or null
                            // portrait leaves the current image in place.
                            if (!("".equals(b.getPortrait()) || b.getPortrait() == null)) {
                                Glide.with(getActivity())
                                        .load(RetrofitClient.HOST_NAME + b.getPortrait())
                                        .into(ivPic);
                            }

                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.get_user_error, Toast.LENGTH_LONG).show();
                }
            }

            // This method and getUserResult are left empty because userDetail reports only through
            // getResult.
            @Override
            public void getContextual(Contextual contextual) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });
    }
}
