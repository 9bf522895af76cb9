/*
 * Keeps a single loading dialog in static fields. showLoading replaces any dialog still showing.
 * stopLoading swaps the spinner for a tick or a cross, waits RESULT_SHOWN_MS, then dismisses that
 * dialog and calls the listener. Any state other than 2 shows as failure.
 */
package com.common.lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal loading dialog: showLoading shows it spinning; stopLoading shows the outcome on it
 * (2 success, 3 failure), then dismisses it and calls the listener.
 */
public class LoadView {
    private static final int STATE_SUCCESS = 2;
    private static final long RESULT_SHOWN_MS = 600;

    private static Dialog dialog;
    private static ProgressBar progressBar;
    private static TextView stateView;

    public interface DismissListener {
        void dismiss();
    }

    public static void showLoading(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER);
        content.setPadding(48, 48, 48, 48);
        progressBar = new ProgressBar(activity);
        stateView = new TextView(activity);
        stateView.setTextSize(32);
        stateView.setVisibility(View.GONE);
        content.addView(progressBar);
        content.addView(stateView);
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void stopLoading(int state, final DismissListener listener) {
        // With no dialog open, the listener runs at once, so a second stopLoading still completes
        // the caller's flow.
        if (dialog == null) {
            listener.dismiss();
            return;
        }
        final Dialog shown = dialog;
        // Cleared before the delay, so a showLoading in that window builds a fresh dialog that the
        // delayed dismiss will not touch.
        dialog = null;
        progressBar.setVisibility(View.GONE);
        stateView.setText(state == STATE_SUCCESS ? "✔" : "✘");
        stateView.setTextColor(state == STATE_SUCCESS ? 0xff52bd30 : 0xffe53935);
        stateView.setVisibility(View.VISIBLE);
        // Posted on the state view, so the runnable runs on the main thread after 600 ms.
        stateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.dismiss();
                listener.dismiss();
            }
        }, RESULT_SHOWN_MS);
    }
}
