package com.common.lib.utils;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/** The server picker of the question form; it also reports the picked server's cpsid. */
public class EasyServerTypeView extends EasyPickerQuestionTypeView {
    private List<String> cpsids;

    public EasyServerTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<String> names, List<String> ids, List<String> cpsids) {
        this.cpsids = cpsids;
        setDataList(names, ids);
    }

    @Override
    protected void onPick(String name, String id, int index) {
        callback.onRefreshQuetionTypeMQServer(name, id, cpsids.get(index));
    }
}
