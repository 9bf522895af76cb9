package com.common.lib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.sdk.Constant;
import com.common.lib.utils.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.CustomerServiceServer;

/** Starts the stand-in server and opens the screen against it, as the game would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTest {
    CustomerServiceServer server;
    CustomerServiceActivity activity;

    @Before
    public void openScreen() throws Exception {
        server = new CustomerServiceServer(0, "stubs/customer_service_data.txt");
        Constant.setBaseUrl(server.baseUrl());
        DataStore.getInstance().setGameParams(new DataStore.GameParams("1001"));
        DataStore.getInstance().setUserInfo(new DataStore.UserInfo("token-alice"));
        activity = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return group("question_type_epv").getChildCount() > 0 && group("server_epv").getChildCount() > 0
                        && group("recyclerview").getChildCount() > 0;
            }
        });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, moving its clock on, until the condition holds (10 s at most). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits until the latest toast shows the named string. */
    void awaitToast(final String stringName) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return string(stringName).equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    View view(String name) {
        return activity.findViewById(ResourceUtil.getId(activity, name));
    }

    ViewGroup group(String name) {
        return (ViewGroup) view(name);
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    String string(String name) {
        return activity.getString(ResourceUtil.getStringId(activity, name));
    }

    void click(String name) {
        view(name).performClick();
    }

    /** Taps the row of a picker or list that shows this text. */
    static void tapRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView ? ((TextView) row).getText().toString().equals(text) : contains(row, text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().contains(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
