/*
 * Shows three linked wheel pickers for province, city and district, and saves the chosen area to
 * the user's profile. onCreate first starts a request for the user's current details, then finds
 * the views, attaches listeners and fills the wheels from data held in the base class. Turning a
 * wheel refills every wheel below it, so the three current names always come from one consistent
 * chain. On confirm the three names are joined with no separator and sent with the user's other
 * details unchanged. On success the same joined string is returned to the caller under "data" and
 * the screen closes.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.adapter.ArrayWheelAdapter;
import com.jaltevio.android.ui.model.UserModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaltevio.android.ui.widget.OnWheelChangedListener;
import com.jaltevio.android.ui.widget.WheelView;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class WheelActivity extends WheelBaseActivity implements View.OnClickListener, OnWheelChangedListener {
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView mBtnConfirm;
    private TextView mBtnCancel;
    /**
     * Used for both the detail request and the edit request, and each request sets its own result
     * listener on it.
     */
    private UserModel model;
    /**
     * Stays null until the detail request succeeds with at least one user, and confirm refuses to
     * save while it is null.
     */
    private Result.UserBean users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);
        StatusBarUtil.setTransparent(WheelActivity.this);
        try {
            model = new UserModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the detail request; users is filled only from the listener's callback, not from
        // this call.
        getDetail();
        setUpViews();
        setUpListener();
        // Needs the views and listeners from the two calls before it.
        setUpData();
        LinkApplication.getInstance().addActivity(this);
    }

    private void setUpViews() {
        mViewProvince = (WheelView) findViewById(R.id.id_province);
        mViewCity = (WheelView) findViewById(R.id.id_city);
        mViewDistrict = (WheelView) findViewById(R.id.id_district);
        mBtnCancel = (TextView) findViewById(R.id.btn_cancel);
        mBtnConfirm = (TextView) findViewById(R.id.btn_confirm);
    }

    private void setUpListener() {
        // 添加change事件
        mViewProvince.addChangingListener(this);
        // 添加change事件
        mViewCity.addChangingListener(this);
        // 添加change事件
        mViewDistrict.addChangingListener(this);
        // 添加onclick事件
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    private void setUpData() {
        // Called first so that the province adapter, which reads mProvinceDatas, is built after
        // it.
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        // 设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        mViewDistrict.setVisibleItems(7);
        // Fills the city and district wheels for the province the wheel currently shows, before
        // any wheel is touched.
        updateCities();
        updateAreas();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Each wheel refreshes only the levels below it. A province change rebuilds the cities
        // and, through updateCities, the districts; a city change rebuilds only the districts.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // District lists are keyed by the province name followed by the city name, so "A" and
            // "B" give the key "AB", and newValue indexes into that list. The zip code is then
            // looked up by the district name alone.
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName)[newValue];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }

    /**
     * 根据当前的市，更新区WheelView的信息
     */

    private void updateAreas() {
        // The district wheel is reset to its first entry whenever the city changes, so
        // mCurrentDistrictName always matches what the wheel shows.
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentProviceName + mCurrentCityName);
        // With no districts for this pair, a single empty entry is used so that index 0 below is
        // valid. The wheel then shows one blank row, and the saved area ends with an empty
        // district.
        if (areas == null) {
            areas = new String[] { "" };
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mViewDistrict.setCurrentItem(0);
        int aCurrent = mViewDistrict.getCurrentItem();
        mCurrentDistrictName = areas[aCurrent];
    }

    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // This follows the same pattern one level up. The city wheel is reset to index 0 and
        // updateAreas then reads that index, so a province change always lands on its first city
        // and first district.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        // A missing city list becomes one empty entry, so the city adapter still has one row.
        if (cities == null) {
            cities = new String[] { "" };
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                // users is null if the detail request has not succeeded, and in that case nothing
                // is sent.
                if (users == null) {
                    Toast.makeText(WheelActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    break;
                }
                // Only the area changes; nickname, sex, age and marks are resent as they were
                // loaded. The area is the plain concatenation of the three names, so "A", "B" and
                // "C" give "ABC".
                userEdit(users.getNickname(), users.getSex(), users.getAge(), mCurrentProviceName + mCurrentCityName + mCurrentDistrictName, users.getMarks());
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getDetail() {
        // The account comes from the application's stored user bean, and the listener is set on
        // the model after the request call.
        model.userDetail(LinkApplication.getInstance().getUserBean().getAccount());
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    // A result code of "0" counts as success. On success, a null or empty user
                    // list leaves users null and shows no message.
                    if (result.getResult().equals("0")) {
                        List<Result.UserBean> user = result.getUser();
                        if (user != null && user.size() > 0) {
                            users = user.get(0);
                        }
                    } else {
                        Toast.makeText(WheelActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }

                } else {

                    Toast.makeText(WheelActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void getContextual(Contextual context) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });
    }

    /**
     * 用户信息编辑
     */
    private void userEdit(String nickname, String sex, String age, String area, String marks) {
        // The edit is sent and then a new listener is set on the shared model, so this response is
        // handled by the code below.
        model.userEdit(nickname, sex, age, area, marks);
        model.setListener(new ResultListener() {
            @Override
            public void getResult(Result result) {
                if (result != null) {
                    if (result.getResult().equals("0")) {
                        Intent i = new Intent();
                        // The caller receives the same joined string that was saved, under the key
                        // "data", with RESULT_OK.
                        i.putExtra("data", mCurrentProviceName + mCurrentCityName + mCurrentDistrictName);
                        setResult(RESULT_OK, i);
                        finish();
                    } else {
                        Toast.makeText(WheelActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                    }

                } else {

                    Toast.makeText(WheelActivity.this, R.string.get_user_error, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void getContextual(Contextual context) {

            }

            @Override
            public void getUserResult(UserCallBack userCallBack) {

            }
        });

    }
}
