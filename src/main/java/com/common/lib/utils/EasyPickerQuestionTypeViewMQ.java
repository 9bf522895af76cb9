/*
 * Reuses the base picker's rows and tap checks, but reports the picked type through
 * onRefreshQuetionTypeMQ, so the form's pick stays apart from the filter's.
 */
package com.common.lib.utils;

import android.content.Context;
import android.util.AttributeSet;

/** The type picker of the question form. */
public class EasyPickerQuestionTypeViewMQ extends EasyPickerQuestionTypeView {

    public EasyPickerQuestionTypeViewMQ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPick(String name, String id, int index) {
        callback.onRefreshQuetionTypeMQ(name, id);
    }
}
