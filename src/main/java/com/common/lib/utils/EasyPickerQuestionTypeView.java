package com.common.lib.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.listener.QuetionTypeCallback;

import java.util.List;

/**
 * A picker that shows its names as rows; a tap on a row picks it and reports the name and its id
 * to the callback. This one reports the FAQ filter's type; its subclasses report to the other
 * callback methods.
 */
public class EasyPickerQuestionTypeView extends LinearLayout {
    protected QuetionTypeCallback callback;

    public EasyPickerQuestionTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setQuetionTypeListen(QuetionTypeCallback callback) {
        this.callback = callback;
    }

    public void setDataList(final List<String> names, final List<String> ids) {
        removeAllViews();
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(names.get(i));
            row.setPadding(24, 20, 24, 20);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        onPick(names.get(index), ids.get(index), index);
                    }
                }
            });
            addView(row);
        }
    }

    protected void onPick(String name, String id, int index) {
        callback.onRefreshQuetionType(name, id);
    }
}
