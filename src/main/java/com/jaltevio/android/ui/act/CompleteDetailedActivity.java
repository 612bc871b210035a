/*
 * Completes adding a device. The device ID arrives in the intent and is shown read-only, the user
 * enters a name, and the add button sends the ID, the text of confirmNewPasswordEdt as productKey
 * and the name, together with the signed-in account, through DeviceManageModel. The activity is
 * itself the model's ResultListener, registered once in onCreate, so getResult handles every
 * answer. On success it stores a DeviceBean as the application's current device and closes this
 * screen and the other add-flow screens.
 */
package com.jaltevio.android.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jaltevio.android.R;
import com.jaltevio.android.app.LinkApplication;
import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;
import com.jaltevio.android.ui.model.DeviceManageModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

public class CompleteDetailedActivity extends BaseActivity implements
		ResultListener {

	Button back;
	EditText newDeviceEdt;
	EditText confirmNewPasswordEdt;
	EditText electricBoxNameEdt;
	Button addThisBtn;
	private DeviceManageModel model;

	private String deviceID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_detailed);
		StatusBarUtil.setTransparent(this);
		ButterKnife.bind(this);
		model = new DeviceManageModel();
		model.setListener(this);
		// The ID is shown only when the extra is present, but the field is disabled in either case
		// so it cannot be edited.
		if (getIntent().getExtras().get("deviceID") != null) {
			deviceID = (String) getIntent().getExtras().get("deviceID");
			newDeviceEdt.setText(deviceID);
		}
		newDeviceEdt.setEnabled(false);
		addThisBtn.setEnabled(true);

		LinkApplication.getInstance().addActivity(this);
	}

	private void addDevice(String deviceID, String productKey,
			String deviceName) {
		model.addDevice(LinkApplication.getInstance().getUserBean().getAccount(),
				deviceID, productKey, deviceName);
	}

	@Override
	public void getResult(Result result) {
		// The answer re-enables the button, so a failed add can be tried again.
		addThisBtn.setEnabled(true);
		if (result != null) {
			if (result.getResult().equals("0")) {
				Toast.makeText(this, R.string.addbox_ok, Toast.LENGTH_LONG)
						.show();
				UserCallBack.DeviceBean deviceBean = new UserCallBack.DeviceBean();
				// The stored ID drops the last two characters of the one that was sent, so
				// "12345678AB" becomes "12345678".
				deviceBean.setDeviceID(deviceID.substring(0,
						deviceID.length() - 2));
				deviceBean.setDeviceName(electricBoxNameEdt.getText()
						.toString());
				// The new box becomes the application's current device, named from the field's
				// text at the time the answer arrives.
				LinkApplication.getInstance().setDevice(deviceBean);
				finishGo();
			} else if (result.getResult().equals("2")) {
				Toast.makeText(this, R.string.addbox_error1, Toast.LENGTH_LONG)
						.show();
			} else {
				Toast.makeText(this, R.string.addbox_error, Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Toast.makeText(this, R.string.addbox_error, Toast.LENGTH_LONG)
					.show();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add_this_btn:
			addDevice(deviceID, confirmNewPasswordEdt.getText().toString(),
					electricBoxNameEdt.getText().toString());
			// Disabled after sending so a second tap cannot send the request again while it runs.
			addThisBtn.setEnabled(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Finishes every registered activity whose simple class name matches this screen,
	 * EleBoxDetailActivity, AddElectricBoxActivity or SearchEleBoxActivity, so the whole add flow
	 * closes at once. Because matching is by simple name, any class with the same simple name also
	 * closes. Exceptions from the loop are printed.
	 */
	private void finishGo() {
		try {
			for (Activity activity : LinkApplication.getInstance().activities) {
				if (activity.getClass().getSimpleName()
						.equals(CompleteDetailedActivity.class.getSimpleName())) {
					activity.finish();
				}
				if (activity.getClass().getSimpleName()
						.equals(EleBoxDetailActivity.class.getSimpleName())) {
					activity.finish();
				}
				if (activity.getClass().getSimpleName()
						.equals(AddElectricBoxActivity.class.getSimpleName())) {
					activity.finish();
				}
				if (activity.getClass().getSimpleName()
						.equals(SearchEleBoxActivity.class.getSimpleName())) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("", e.getMessage());
		}
	}

	@Override
	public void getContextual(Contextual response) {

	}

	@Override
	public void getUserResult(UserCallBack userCallBack) {

	}

}
