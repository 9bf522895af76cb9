/*
 * Drives CustomerServiceActivity under Robolectric against the stub CustomerServiceServer. Each
 * test taps and types through the screen's views, then checks what is shown, which toast came last
 * and what the stub recorded. The activity, the server and helpers such as click, view, group,
 * tapRow, string, await and awaitToast come from ScreenTest. Answers from the stub come back
 * later, so anything that depends on them is checked with await, awaitRows or awaitToast, while
 * purely local view changes are asserted at once. Indexes into server.questions follow the stub's
 * own order, not the newest-first list on screen.
 */
package com.common.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.utils.recyclerView.xrecyclerview.XRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.CustomerServiceServer;

public class CustomerServiceActivityTest extends ScreenTest {
    /**
     * Shorthands for the grant results handed to onRequestPermissionsResult.
     */
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Gives each test fresh files for picked photos; JUnit deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Checks the state right after start-up with no await, so it relies on the start-up loads
     * having finished before the test body runs. Both name views show the app label. The filter
     * picker and the form picker list the same rows, with the all string resource first.
     */
    @Test
    public void opensAndLoadsTypesServersAndFaq() {
        assertEquals("示例遊戲", text("game_name_tv"));
        assertEquals("示例遊戲", text("game_name_tv_mq"));
        assertEquals(Arrays.asList(string("all"), "帳號問題", "儲值問題", "遊戲異常"), rows(group("question_type_epv")));
        assertEquals(rows(group("question_type_epv")), rows(group("question_type_epv_mq")));
        assertEquals(Arrays.asList("一服 烈焰", "二服 寒冰"), rows(group("server_epv")));
        List<String> faq = rows(group("recyclerview"));
        System.out.println("FAQ list shown: " + faq);
        assertEquals(Arrays.asList("如何綁定帳號？", "忘記密碼怎麼辦？", "儲值沒有到帳怎麼辦？", "遊戲閃退"), faq);
        assertEquals(View.VISIBLE, view("common_question_ll").getVisibility());
    }

    /**
     * Opening a FAQ entry swaps the list for the answer panel. The title gets a Q： prefix, and the
     * answer is trimmed before comparing, so surrounding whitespace does not matter. The FAQ tab
     * then brings the list back.
     */
    @Test
    public void tappingFaqRowShowsAnswerAndFaqTabBringsListBack() {
        tapRow(group("recyclerview"), "忘記密碼怎麼辦？");
        assertEquals(View.VISIBLE, view("frequently_asked_question_sv").getVisibility());
        assertEquals(View.GONE, view("common_question_ll").getVisibility());
        assertEquals("Q：忘記密碼怎麼辦？", text("question_tv"));
        assertEquals("使用忘記密碼以郵箱重設。", text("question_detial_tv").trim());

        click("frequently_asked_question_tv");
        assertEquals(View.VISIBLE, view("common_question_ll").getVisibility());
        assertEquals(View.GONE, view("frequently_asked_question_sv").getVisibility());
    }

    /**
     * Search is a request to the stub, hence awaitRows. A filter matches one title, and an empty
     * box gives all four entries in their original order.
     */
    @Test
    public void searchFiltersByTitleAndEmptyBoxShowsAll() throws Exception {
        ((TextView) view("search_et")).setText("密碼");
        click("search_tv");
        awaitRows("recyclerview", "忘記密碼怎麼辦？");

        ((TextView) view("search_et")).setText("");
        click("search_tv");
        awaitRows("recyclerview", "如何綁定帳號？", "忘記密碼怎麼辦？", "儲值沒有到帳怎麼辦？", "遊戲閃退");
    }

    /**
     * The picked type shows in the label at once, and the refiltered list is awaited after the
     * picker closes. The picker is closed three ways here: by its own toggle, by the list area and
     * by small_window_layout. Picking all brings back all four entries.
     */
    @Test
    public void closingTypePickerRerunsSearchWithType() throws Exception {
        click("question_tpye_ll");
        assertEquals(View.VISIBLE, view("question_type_rl").getVisibility());
        tapRow(group("question_type_epv"), "儲值問題");
        assertEquals("儲值問題", text("question_tpye_tv"));
        click("question_tpye_ll");
        assertEquals(View.GONE, view("question_type_rl").getVisibility());
        awaitRows("recyclerview", "儲值沒有到帳怎麼辦？");

        click("question_tpye_ll");
        tapRow(group("question_type_epv"), "帳號問題");
        click("common_question_ll");
        assertEquals(View.GONE, view("question_type_rl").getVisibility());
        awaitRows("recyclerview", "如何綁定帳號？", "忘記密碼怎麼辦？");

        click("question_tpye_ll");
        tapRow(group("question_type_epv"), string("all"));
        click("small_window_layout");
        awaitRows("recyclerview", "如何綁定帳號？", "忘記密碼怎麼辦？", "儲值沒有到帳怎麼辦？", "遊戲閃退");
    }

    /**
     * The tabs switch which panel shows and recolour their labels: the picked tab gets 0xff582d04
     * and the others 0xff898b89. complete_message_tv opens the same ask form as my_question_tv.
     */
    @Test
    public void tabsShowTheirPanels() {
        click("my_question_tv");
        assertEquals(View.VISIBLE, view("my_question_sv").getVisibility());
        assertEquals(0xff582d04, ((TextView) view("my_question_tv")).getCurrentTextColor());
        click("answer_list_tv");
        assertEquals(View.VISIBLE, view("answer_list_sv").getVisibility());
        assertEquals(View.GONE, view("my_question_sv").getVisibility());
        click("frequently_asked_question_tv");
        assertEquals(View.VISIBLE, view("common_question_ll").getVisibility());
        assertEquals(View.GONE, view("answer_list_sv").getVisibility());
        click("complete_message_tv");
        assertEquals(View.VISIBLE, view("my_question_sv").getVisibility());
        assertEquals(0xff898b89, ((TextView) view("frequently_asked_question_tv")).getCurrentTextColor());
    }

    /**
     * A full form reaches the stub with the DataStore user's token, the picked ids and the role's
     * nickname, and with an empty uploadFilePath because no photo was picked. Success resets the
     * whole form, including the role row.
     */
    @Test
    public void askingSendsTheFormAndClearsIt() throws Exception {
        click("my_question_tv");
        fillAskForm();
        click("send_my_question");
        awaitToast("send_successful");

        CustomerServiceServer.Question asked = server.questions.get(server.questions.size() - 1);
        assertEquals("token-alice", asked.token);
        assertEquals("2", asked.typeId);
        assertEquals("1", asked.serverId);
        assertEquals("10001", asked.roleId);
        assertEquals("火焰劍士", asked.role);
        assertEquals("新的問題", asked.title);
        assertEquals("問題的內容", asked.descript);
        assertEquals("", asked.uploadFilePath);
        assertEquals("", text("title_et"));
        assertEquals("", text("descript_et"));
        assertEquals(string("select_question"), text("question_tpye_tv_mq"));
        assertEquals(string("select_server"), text("question_tpye_tv_mq_server"));
        assertEquals(View.GONE, view("role_name_ll").getVisibility());
        assertEquals(View.VISIBLE, view("no_role_name_tv").getVisibility());

        ((TextView) view("title_et")).setText("再問一次");
        ((TextView) view("descript_et")).setText("同樣的選擇");
        // With text typed but no picks, sends are refused one by one: type first, then server,
        // then role, each toast naming the next missing field.
        click("send_my_question");
        assertEquals(string("please_select_question_type"), ShadowToast.getTextOfLatestToast());
        click("question_tpye_ll_mq");
        tapRow(group("question_type_epv_mq"), "儲值問題");
        click("send_my_question");
        assertEquals(string("please_select_server"), ShadowToast.getTextOfLatestToast());
        // The server is picked without a role, so role is the next refusal.
        tapRow(group("server_epv"), "一服 烈焰");
        click("send_my_question");
        assertEquals(string("please_select_role"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Covers the photo flow. A pick shows the preview and the delete icon. Uploading shows the
     * loading dialog until the success toast, and the stub receives exactly the file's bytes.
     */
    @Test
    public void photoIsPickedUploadedAndSentWithQuestion() throws Exception {
        click("my_question_tv");
        File photo = pickPhoto("upload_photo_tv", 100, CustomerServiceActivity.REQUEST_PICK_IMAGE_ASK);
        assertEquals(View.VISIBLE, view("upload_photo_iv").getVisibility());
        assertEquals(View.VISIBLE, view("delete_image_iv").getVisibility());

        click("upload_photo_button_tv");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        awaitToast("upload_successful");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, view("delete_image_iv").getVisibility());
        assertEquals(1, server.files.size());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.files.values().iterator().next());

        // A fixed path outside the temporary folder makes the stub's URL for the file predictable,
        // and deleteOnExit removes the file afterwards. A newly picked photo must be uploaded
        // again before sending.
        File shortPath = pickFile(CustomerServiceActivity.REQUEST_PICK_IMAGE_ASK, new File("/tmp/cs-photo.png"));
        shortPath.deleteOnExit();
        fillAskForm();
        click("send_my_question");
        assertEquals(string("please_upload_photo"), ShadowToast.getTextOfLatestToast());
        click("upload_photo_button_tv");
        awaitToast("upload_successful");
        click("send_my_question");
        awaitToast("send_successful");
        String path = server.questions.get(server.questions.size() - 1).uploadFilePath;
        // The URL that the stub gives this second uploaded file.
        assertEquals(server.baseUrl() + "files/2-tmpcs-photo.png", path);

        fillAskForm();
        // Reset so that the earlier success toast cannot satisfy the wait.
        ShadowToast.reset();
        click("send_my_question");
        awaitToast("send_successful");
        // An uploaded photo goes with one question only; the next question is sent without it.
        assertEquals("", server.questions.get(server.questions.size() - 1).uploadFilePath);

        // Denying one of the two permissions shows the permission toast. No document picker may be
        // among the activities started since the clear.
        shadowOf(activity).clearNextStartedActivities();
        click("upload_photo_tv");
        activity.onRequestPermissionsResult(100, activity.mPermissionList, new int[]{GRANTED, DENIED});
        assertEquals(string("please_set_the_necessary_permissions"), ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_OPEN_DOCUMENT.equals(started.getAction()));
        }
    }

    /**
     * Rows come newest first, since awaitRows compares the whole ordered list. Each row's name,
     * status and creation time are read by id. The status colour differs per status, and the
     * solved one uses the same green that LoadView shows for success.
     */
    @Test
    public void myQuestionsListNewestFirstWithWhoAndStatus() throws Exception {
        click("answer_list_tv");
        awaitRows("recyclerview_al", "想換綁郵箱", "登入時閃退", "儲值未到帳");
        ViewGroup list = group("recyclerview_al");
        assertEquals("我", rowText(list, 0, R.id.name_tv));
        assertEquals("待回復", rowText(list, 0, R.id.status_tv));
        assertEquals("2026-12-03 20:15:00", rowText(list, 0, R.id.create_at));
        assertEquals("客服", rowText(list, 1, R.id.name_tv));
        assertEquals("已解決", rowText(list, 1, R.id.status_tv));
        assertEquals(0xff52bd30, ((TextView) list.getChildAt(1).findViewById(R.id.status_tv)).getCurrentTextColor());
        assertEquals("客服", rowText(list, 2, R.id.name_tv));
        assertEquals("已回復", rowText(list, 2, R.id.status_tv));
        assertEquals(0xffe57b20, ((TextView) list.getChildAt(2).findViewById(R.id.status_tv)).getCurrentTextColor());
    }

    /**
     * The conversation opens with one row per message: the question with account name, type and
     * description, then a support reply without front_name_tv, then the user's follow-up. An
     * unsolved question opens on the reply panel with confirm visible. A rated one opens on the
     * rating panel with confirm hidden and the stars lit up to the fourth.
     */
    @Test
    public void conversationOpensOnReplyTabOrOnSolvedTabWithStars() throws Exception {
        openQuestion("儲值未到帳", 3);
        ViewGroup rows = group("answer_list_detail_ll");
        assertTrue(contains(rows.getChildAt(0), "帳號名：alice01"));
        assertTrue(contains(rows.getChildAt(0), "問題類型：儲值問題"));
        assertTrue(contains(rows.getChildAt(0), "問題描述：昨晚儲值三百元未到帳"));
        assertNull(rows.getChildAt(1).findViewById(R.id.front_name_tv));
        assertTrue(contains(rows.getChildAt(1), "回復：已為您補發，請查收。"));
        assertTrue(contains(rows.getChildAt(2), "問題描述：收到了，謝謝。"));
        assertEquals(View.VISIBLE, view("have_question_ll").getVisibility());
        assertEquals(View.GONE, view("solved_ll").getVisibility());
        assertEquals(View.VISIBLE, view("comfirm_tv").getVisibility());

        openQuestion("登入時閃退", 2);
        assertEquals(View.VISIBLE, view("solved_ll").getVisibility());
        assertEquals(View.GONE, view("have_question_ll").getVisibility());
        assertEquals(View.GONE, view("comfirm_tv").getVisibility());
        assertEquals(0xfffc1212, ((TextView) view("four_score_tv")).getCurrentTextColor());
        assertEquals(0xff929292, ((TextView) view("five_score_tv")).getCurrentTextColor());
        click("have_question_tv");
        assertEquals(View.GONE, view("have_question_ll").getVisibility());
    }

    /**
     * An empty reply is refused with a toast. A sent one is added as a local row carrying the
     * question's type, the box is cleared, and the stub stores the reply on questions.get(2) with
     * isWaiter 0.
     */
    @Test
    public void replyIsSentAndAppendedAndEmptyReplyIsRefused() throws Exception {
        openQuestion("想換綁郵箱", 1);
        click("send_my_question2");
        assertEquals(string("please_enter_question_description"), ShadowToast.getTextOfLatestToast());

        ((TextView) view("descript_et2")).setText("新郵箱是 a@b.c");
        click("send_my_question2");
        awaitToast("send_successful");
        ViewGroup rows = group("answer_list_detail_ll");
        assertEquals(2, rows.getChildCount());
        assertTrue(contains(rows.getChildAt(1), "問題描述：新郵箱是 a@b.c"));
        assertTrue(contains(rows.getChildAt(1), "問題類型：帳號問題"));
        assertEquals("", text("descript_et2"));
        CustomerServiceServer.Reply reply = server.questions.get(2).replies.get(0);
        assertEquals("新郵箱是 a@b.c", reply.content);
        assertEquals(0, reply.isWaiter);
    }

    /**
     * Tapping the third star lights it, and confirm sends 3 to the stub and hides itself.
     * Afterwards, star taps no longer change anything.
     */
    @Test
    public void ratingSendsTheStarsAndLocksThem() throws Exception {
        openQuestion("儲值未到帳", 3);
        click("solved_tv");
        assertEquals(View.VISIBLE, view("solved_ll").getVisibility());
        click("three_score_tv");
        assertEquals(0xfffc1212, ((TextView) view("three_score_tv")).getCurrentTextColor());
        click("comfirm_tv");
        awaitToast("rating_success");
        assertEquals(3, server.questions.get(0).star);
        assertEquals(View.GONE, view("comfirm_tv").getVisibility());

        click("five_score_tv");
        assertEquals(0xff929292, ((TextView) view("five_score_tv")).getCurrentTextColor());
        assertEquals(0xfffc1212, ((TextView) view("three_score_tv")).getCurrentTextColor());
    }

    /**
     * A conversation row without a picture does not open the viewer. The reply's preview does, and
     * tapping the viewer closes it.
     */
    @Test
    public void picturesOpenFullSizeFromPreviewAndConversationRows() throws Exception {
        openQuestion("想換綁郵箱", 1);
        group("answer_list_detail_ll").getChildAt(0).performClick();
        assertEquals(View.GONE, view("show_ll").getVisibility());

        pickPhoto("upload_photo_tv2", 101, CustomerServiceActivity.REQUEST_PICK_IMAGE_REPLY);
        click("upload_photo_iv2");
        assertEquals(View.VISIBLE, view("show_ll").getVisibility());
        assertNotNull(((ImageView) view("show_iv")).getDrawable());
        click("show_ll");
        assertEquals(View.GONE, view("show_ll").getVisibility());

        // Each new pick needs its own upload: sending after a pick but before its upload is
        // refused, both for the first photo and for the one that replaces it.
        click("send_my_question2");
        assertEquals(string("please_upload_photo"), ShadowToast.getTextOfLatestToast());
        click("upload_photo_button_tv2");
        awaitToast("upload_successful");
        pickFile(CustomerServiceActivity.REQUEST_PICK_IMAGE_REPLY, folder.newFile("second_screenshot.png"));
        click("send_my_question2");
        assertEquals(string("please_upload_photo"), ShadowToast.getTextOfLatestToast());
        click("upload_photo_button_tv2");
        awaitToast("upload_successful");
        ((TextView) view("descript_et2")).setText("截圖");
        click("send_my_question2");
        awaitToast("send_successful");
        group("answer_list_detail_ll").getChildAt(1).performClick();
        assertEquals(View.VISIBLE, view("show_ll").getVisibility());
        click("show_ll");

        // The sent reply's picture lives at a stub URL. After reopening, the row's picture is
        // awaited, and show_iv is cleared so that the viewer has to set it anew.
        final String url = server.questions.get(2).replies.get(0).uploadFilePath;
        assertTrue(url, url.startsWith(server.baseUrl()));
        openQuestion("想換綁郵箱", 2);
        final ImageView picture = (ImageView) group("answer_list_detail_ll").getChildAt(1).findViewById(R.id.picture_iv);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() == 0;
            }
        });
        ((ImageView) view("show_iv")).setImageDrawable(null);
        group("answer_list_detail_ll").getChildAt(1).performClick();
        assertEquals(View.VISIBLE, view("show_ll").getVisibility());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) view("show_iv")).getDrawable() != null;
            }
        });
    }

    /**
     * pull(mine, 600) moves from y 10 to 610, past the 48 dp threshold at the top, so it
     * refreshes. -600 moves from 700 to 100 and loads more, leaving both flags set together. The
     * FAQ list is scrolled 2000 px first so that it sits at its end. The final await needs the
     * screen to call stopRefresh and stopLoadMore on both lists.
     */
    @Test
    public void pullToRefreshAndLoadMoreRunAndStop() throws Exception {
        click("answer_list_tv");
        awaitRows("recyclerview_al", "想換綁郵箱", "登入時閃退", "儲值未到帳");
        final XRecyclerView faq = (XRecyclerView) view("recyclerview");
        final XRecyclerView mine = (XRecyclerView) view("recyclerview_al");
        pull(mine, 600);
        pull(mine, -600);
        assertTrue(mine.isRefreshing());
        assertTrue(mine.isLoadingMore());
        click("frequently_asked_question_tv");
        pull(faq, 600);
        faq.scrollBy(0, 2000);
        pull(faq, -600);
        assertTrue(faq.isRefreshing());
        assertTrue(faq.isLoadingMore());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !faq.isRefreshing() && !faq.isLoadingMore() && !mine.isRefreshing() && !mine.isLoadingMore();
            }
        });
    }

    /**
     * The back button and the system back key both finish with exit_anim as the pending enter
     * animation. A second activity is built because the first one is already finishing.
     */
    @Test
    public void backAndBackButtonFinishWithExitAnimation() {
        click("customer_service_back_ll");
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.exit_anim, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        CustomerServiceActivity second = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(R.anim.exit_anim, shadowOf(second).getPendingTransitionEnterAnimationResourceId());
    }

    /**
     * Checks the refusal order: an un-uploaded photo first, then type, server, role, title and
     * description. Roles are awaited after a server is picked. Switching to a server without roles
     * hides the role row and drops the earlier role, so the role refusal comes back.
     */
    @Test
    public void sendChecksPhotoThenFieldsInOrder() throws Exception {
        click("my_question_tv");
        pickPhoto("upload_photo_tv", 100, CustomerServiceActivity.REQUEST_PICK_IMAGE_ASK);
        click("send_my_question");
        assertEquals(string("please_upload_photo"), ShadowToast.getTextOfLatestToast());
        click("delete_image_iv");

        click("send_my_question");
        assertEquals(string("please_select_question_type"), ShadowToast.getTextOfLatestToast());
        click("question_tpye_ll_mq");
        tapRow(group("question_type_epv_mq"), "遊戲異常");
        click("send_my_question");
        assertEquals(string("please_select_server"), ShadowToast.getTextOfLatestToast());
        click("question_tpye_ll_mq_server");
        tapRow(group("server_epv"), "一服 烈焰");
        // Tapping the form area closes the server picker.
        click("my_question_fl");
        assertEquals(View.GONE, view("question_type_rl_mq_server").getVisibility());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view("role_name_ll").getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(Arrays.asList("火焰劍士", "寒冰法師"), rows(group("role_epv")));
        click("send_my_question");
        assertEquals(string("please_select_role"), ShadowToast.getTextOfLatestToast());
        click("question_tpye_ll_mq_role");
        tapRow(group("role_epv"), "寒冰法師");
        click("send_my_question");
        assertEquals(string("please_enter_question_theme"), ShadowToast.getTextOfLatestToast());
        ((TextView) view("title_et")).setText("標題");
        click("send_my_question");
        assertEquals(string("please_enter_description"), ShadowToast.getTextOfLatestToast());

        click("question_tpye_ll_mq_server");
        tapRow(group("server_epv"), "二服 寒冰");
        click("question_tpye_ll_mq_server");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view("role_name_ll").getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, view("no_role_name_tv").getVisibility());
        click("send_my_question");
        assertEquals(string("please_select_role"), ShadowToast.getTextOfLatestToast());
        // None of the refused sends reached the stub.
        assertEquals(4, server.questions.size());
    }

    /**
     * With no logged-in user, the upload fails and stores nothing, and the stub's refusal message
     * for the send appears as a toast. A null result intent, or a content URI with no file path,
     * gives photo_error.
     */
    @Test
    public void refusedRequestsAndFailedUploadsShowTheirMessages() throws Exception {
        click("my_question_tv");
        fillAskForm();
        pickPhoto("upload_photo_tv", 100, CustomerServiceActivity.REQUEST_PICK_IMAGE_ASK);
        DataStore.getInstance().setUserInfo(null);
        click("upload_photo_button_tv");
        awaitToast("upload_failed");
        assertTrue(server.files.isEmpty());

        click("delete_image_iv");
        click("send_my_question");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "請先登入".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(4, server.questions.size());

        activity.onActivityResult(CustomerServiceActivity.REQUEST_PICK_IMAGE_ASK, Activity.RESULT_OK, null);
        assertEquals(string("photo_error"), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.onActivityResult(CustomerServiceActivity.REQUEST_PICK_IMAGE_REPLY, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.gallery/images/7")));
        assertEquals(string("photo_error"), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the form the way a user does: each picker is opened, a row is tapped and the picker is
     * closed. It waits for the two roles of the picked server before choosing one.
     */
    private void fillAskForm() throws Exception {
        click("question_tpye_ll_mq");
        tapRow(group("question_type_epv_mq"), "儲值問題");
        click("question_tpye_ll_mq");
        click("question_tpye_ll_mq_server");
        tapRow(group("server_epv"), "一服 烈焰");
        click("question_tpye_ll_mq_server");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return group("role_epv").getChildCount() == 2 && view("role_name_ll").getVisibility() == View.VISIBLE;
            }
        });
        click("question_tpye_ll_mq_role");
        tapRow(group("role_epv"), "火焰劍士");
        click("question_tpye_ll_mq_role");
        ((TextView) view("title_et")).setText("新的問題");
        ((TextView) view("descript_et")).setText("問題的內容");
    }

    /** Taps the photo button, grants the permissions and hands a picked PNG file back. */
    private File pickPhoto(String button, int permissionCode, int pickCode) throws Exception {
        click(button);
        // The button must have asked for permissions with permissionCode. Both are granted, which
        // must start an ACTION_OPEN_DOCUMENT picker with pickCode.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(permissionCode, asked.requestCode);
        activity.onRequestPermissionsResult(permissionCode, asked.requestedPermissions, new int[]{GRANTED, GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(pickCode, picker.requestCode);
        return pickFile(pickCode, folder.newFile("picked_screenshot.png"));
    }

    /** Hands this file, holding a PNG, back from the picker. */
    private File pickFile(int pickCode, File photo) throws Exception {
        // Copies a drawable PNG into the file so the picked image decodes.
        Files.write(photo.toPath(), Files.readAllBytes(Paths.get("src/main/res/drawable/ph_loading.png")));
        activity.onActivityResult(pickCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    /**
     * Waits first for the title in the list, then for the detail panel with exactly rows children,
     * so the previous conversation's rows cannot pass the check.
     */
    private void openQuestion(final String title, final int rows) throws Exception {
        click("answer_list_tv");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(group("recyclerview_al")).contains(title);
            }
        });
        tapRow(group("recyclerview_al"), title);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view("answer_list_detail_sv").getVisibility() == View.VISIBLE
                        && group("answer_list_detail_ll").getChildCount() == rows;
            }
        });
    }

    /**
     * Compares the whole list, order included, until it matches.
     */
    private void awaitRows(final String list, final String... titles) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(group(list)).equals(Arrays.asList(titles));
            }
        });
    }

    /**
     * Sends only a down and an up event, 100 ms apart. Downward pulls start near the top at y 10
     * and upward ones at y 700, which leaves room for a 600 px move.
     */
    private static void pull(View list, float distance) {
        long now = SystemClock.uptimeMillis();
        float from = distance > 0 ? 10 : 700;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, from, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, from + distance, 0));
    }

    private static String rowText(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The texts of the rows: a picker's names, or the titles of a list's rows. */
    private static List<String> rows(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Prefers title_tv, then tv_text, and falls back to the row itself; that fallback is
            // how picker rows, which are bare TextViews, are read.
            View title = row.findViewById(R.id.title_tv) != null ? row.findViewById(R.id.title_tv) : row.findViewById(R.id.tv_text);
            texts.add(((TextView) (title != null ? title : row)).getText().toString());
        }
        return texts;
    }
}
