/*
 * A five-page intro slider built on AppIntro, with each page inflated from its own layout. The
 * skip button is hidden and the progress button is enabled, with white bar and separator colours
 * and custom indicator colours. Each clickOne…clickFive method and clickFinish simply closes the
 * screen. clickSetting opens ElectricBoxActivity and leaves this screen on the stack. All click
 * methods are public and take a View, the signature Android needs for handlers named by
 * android:onClick.
 */
package com.jaltevio.android.ui.act;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.github.paolorotolo.appintro.AppIntro;
import com.jaltevio.android.R;
import com.jaltevio.android.ui.view.SampleSlide;
import com.jaltevio.android.utils.CommonUtils;

public class InstructionsActivity extends AppIntro {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation bars apply only when the two CommonUtils results are
        // equal and the device runs API 19 (KitKat) or later.
        if (CommonUtils.getHasVirtualKey(this)==CommonUtils.getNoHasVirtualKey(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // Slides appear in the order they are added.
        addSlide(SampleSlide.newInstance(R.layout.instruction_one));
        addSlide(SampleSlide.newInstance(R.layout.instruction_two));
        addSlide(SampleSlide.newInstance(R.layout.instruction_three));
        addSlide(SampleSlide.newInstance(R.layout.instruction_four));
        addSlide(SampleSlide.newInstance(R.layout.instruction_five));

        setBarColor(ContextCompat.getColor(this, R.color.white));
        setSeparatorColor(ContextCompat.getColor(this, R.color.white));
        showSkipButton(false);
        setProgressButtonEnabled(true);
        setIndicatorColor(ContextCompat.getColor(this, R.color.login_button_color), ContextCompat.getColor(this, R.color.index_gray));
    }


    public void clickOne(View view){
        finish();
    }

    public void clickTwo(View view){
        finish();
    }

    public void clickThree(View view){
        finish();
    }

    public void clickFour(View view){
        finish();
    }

    public void clickFive(View view){
        finish();
    }

    public void clickFinish(View view){
        finish();
    }

    public void clickSetting(View view){
        Intent intent = new Intent();
        intent.setClass(InstructionsActivity.this,ElectricBoxActivity.class);
        // No finish(), so back returns to the intro.
        startActivity(intent);
    }

}
