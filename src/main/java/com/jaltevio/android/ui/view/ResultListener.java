/*
 * The model classes report here: Result replies go to getResult and mode queries to getContextual,
 * with null meaning the request failed.
 */
package com.jaltevio.android.ui.view;

import com.jaltevio.android.domain.entity.Contextual;
import com.jaltevio.android.domain.entity.Result;
import com.jaltevio.android.domain.entity.UserCallBack;

public interface ResultListener {
    void getResult(Result result);

    void getContextual(Contextual contextual);

    void getUserResult(UserCallBack userCallBack);
}
