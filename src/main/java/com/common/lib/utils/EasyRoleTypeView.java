/*
 * Reuses the base picker's rows and tap checks, but reports the picked role's name and id through
 * onRefreshQuetionTypeMQRole.
 */
package com.common.lib.utils;

import android.content.Context;
import android.util.AttributeSet;

/** The role picker of the question form. */
public class EasyRoleTypeView extends EasyPickerQuestionTypeView {

    public EasyRoleTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPick(String name, String id, int index) {
        callback.onRefreshQuetionTypeMQRole(name, id);
    }
}
