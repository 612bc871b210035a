/*
 * Lets the signed-in user send a feedback text. onCreate binds the views and creates a
 * CommonModel. Tapping send passes the stored account and the typed text to the model and
 * registers a listener whose result code decides between closing the screen and showing an error.
 * Back simply closes the activity.
 */
package com.jaltevio.android.ui.act;

import android.os.Bundle;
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
import com.jaltevio.android.ui.model.CommonModel;
import com.jaltevio.android.ui.view.ResultListener;
import com.jaeger.library.StatusBarUtil;

/**
 * 类描述：意见反馈
 */

public class FeedBackActivity extends BaseActivity {

    Button back;
    EditText feedBackEdt;
    Button sendBtn;
    private CommonModel model;
    /**
     * Read when the activity object is constructed, before onCreate, so getUserBean() must already
     * return a user at that point.
     */
    private String account = LinkApplication.getInstance().getUserBean().getAccount();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        StatusBarUtil.setTransparent(this);
        ButterKnife.bind(this);
        // Created in onCreate and reused for every send.
        model = new CommonModel();
        LinkApplication.getInstance().addActivity(this);
    }

    /**
     * Shared by the back and send views through the view binder; the view's id picks the action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_btn:
                // Only an exactly empty string is refused; text made up of spaces alone is still
                // sent.
                if ("".equals(feedBackEdt.getText().toString())) {
                    Toast.makeText(FeedBackActivity.this, "内容不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The request is made first, and then a new listener is registered on the model
                // for this send; each tap creates its own listener.
                model.addFeedBack(account, feedBackEdt.getText().toString());
                model.setListener(new ResultListener() {
                    @Override
                    public void getResult(Result result) {
                        if (result != null) {
                            // The screen closes only on "0". Any other code, or a null result, shows
                            // the error toast and keeps the text for another try.
                            if ((result.getResult()).equals("0")) {
                                Toast.makeText(FeedBackActivity.this, R.string.ok, Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                Toast.makeText(FeedBackActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(FeedBackActivity.this, R.string.error, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void getUserResult(UserCallBack result) {
                    }

                    @Override
                    public void getContextual(Contextual contextual) {
                    }
                });
                break;
        }
    }
}
