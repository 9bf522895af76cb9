/*
 * Runs one customer-service screen with three panels: a searchable list of common questions, a
 * form for asking a new question, and a list of the user's own questions that opens into a thread
 * where the user can add replies and give a rating. onCreate binds the views and their listeners,
 * then sends three startup posts: question types, servers and the unfiltered common-question list.
 * The picker views report choices back through the QuetionTypeCallback methods, which store them
 * in mQuetionType, mQuetionTypeMQ, serverID, cpsid and game_role for later requests. A photo goes
 * from the permission request to getImage, then onActivityResult, then a background uploadImage
 * call, and the returned path is sent with the question or reply. The open thread keeps
 * linearLayout's children and picture_url index-aligned so that onClick can map a tapped bubble to
 * its picture.
 */
package com.common.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.entity.AnswerDetailMessageBean;
import com.common.lib.entity.AnswerListMessageBean;
import com.common.lib.entity.FloatViewMessageBean;
import com.common.lib.entity.QuestionListMessageBean;
import com.common.lib.entity.QuestionTypeMessageBean;
import com.common.lib.entity.RoleMessageBean;
import com.common.lib.entity.ServerMessageBean;
import com.common.lib.listener.QuetionTypeCallback;
import com.common.lib.net.CallBackUtil;
import com.common.lib.net.UrlHttpUtil;
import com.common.lib.sdk.Constant;
import com.common.lib.utils.AppUtils;
import com.common.lib.utils.EasyPickerQuestionTypeView;
import com.common.lib.utils.EasyPickerQuestionTypeViewMQ;
import com.common.lib.utils.EasyRoleTypeView;
import com.common.lib.utils.EasyServerTypeView;
import com.common.lib.utils.FastJson;
import com.common.lib.utils.L;
import com.common.lib.utils.RealPathFromUriUtils;
import com.common.lib.utils.ResourceUtil;
import com.common.lib.utils.recyclerView.common.CommonAdapterHelper;
import com.common.lib.utils.recyclerView.common.CommonRecycleAdapter;
import com.common.lib.utils.recyclerView.xrecyclerview.XRecyclerView;
import com.common.lib.widget.LoadView;
import com.common.lib.widget.floatview.FloatView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the picker callback and as the click listener for every bubble added to the
 * thread in linearLayout. Most state lives in fields shared by the anonymous listeners and the
 * network callbacks.
 */
public class CustomerServiceActivity extends Activity implements QuetionTypeCallback, View.OnClickListener {
    /**
     * The order matters: onRequestPermissionsResult reads grantResults[0] as the write result and
     * grantResults[1] as the read result, following this array.
     */
    String[] mPermissionList = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Request code used only by verifyStoragePermissions. onRequestPermissionsResult has no case
     * for 1, so granting it does not open the picker.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read first, then write. verifyStoragePermissions asks for these, but it checks only the
     * write permission before asking.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Passed to getImage so onActivityResult knows which form the picked image belongs to: 11101
     * fills the ask form's slot (selectedPhotoURI) and 11102 fills the reply form's slot
     * (selectedPhotoURI2).
     */
    public static final int REQUEST_PICK_IMAGE_ASK = 11101;
    public static final int REQUEST_PICK_IMAGE_REPLY = 11102;

    private FrameLayout small_window_layout;
    private FrameLayout my_question_fl;


    private Handler handlerRegisterPage;
    private TextView question_detial_tv;
    private TextView unbind_email_comfirm_tv;
    private TextView complete_message_tv;
    private EditText descript_et;
    private EditText title_et;
    private EditText search_et;
    private TextView search_tv;
    private TextView question_tpye_tv;
    private TextView question_tpye_tv_mq;
    private TextView send_my_question;
    private TextView question_tv;
    private TextView game_name_tv;
    private TextView game_name_tv_mq;
    private LinearLayout common_question_ll;
    private LinearLayout question_tpye_ll;
    LinearLayout layout;
    LinearLayout linearLayout;
    private LinearLayout customer_service_back_ll;
    private LinearLayout itemContentLl;
    private LinearLayout role_name_ll;
    LayoutInflater inflater;
    LinearLayout.LayoutParams layoutParams;
    private TextView frequently_asked_question_tv;
    private TextView my_question_tv;
    private TextView answer_list_tv;

    private ScrollView frequently_asked_question_sv;
    private ScrollView my_question_sv;
    private LinearLayout answer_list_sv;

    private RelativeLayout question_type_rl;
    private LinearLayout question_type_rl_mq_role;
    private RelativeLayout question_type_rl_mq_server;

    private TextView question_tpye_tv_mq_role;
    private TextView question_tpye_tv_mq_server;

    private TextView no_role_name_tv;
    private TextView upload_photo_tv;
    private TextView upload_photo_tv2;
    private ImageView upload_photo_iv;
    private ImageView upload_photo_iv2;
    private ImageView delete_image_iv;
    private ImageView delete_image_iv2;
    private TextView photo_tip_tv;
    private TextView upload_photo_button_tv;
    private TextView upload_photo_button_tv2;

    TextView create_at_tv;
    TextView front_name_tv;
    TextView question_type_tv;
    TextView content_tv;


    LinearLayout picture_ll;
    ImageView picture_iv;

    private RelativeLayout question_type_rl_mq;

    private LinearLayout question_tpye_ll_mq;
    private LinearLayout question_tpye_ll_mq_role;
    private LinearLayout question_tpye_ll_mq_server;

    private ScrollView answer_list_detail_sv;
    private LinearLayout have_question_ll;
    private LinearLayout solved_ll;
    private TextView have_question_tv;
    private TextView solved_tv;
    ImageView one_score_iv;
    ImageView two_score_iv;
    ImageView three_score_iv;
    ImageView four_score_iv;
    ImageView five_score_iv;

    TextView one_score_tv;
    TextView two_score_tv;
    TextView three_score_tv;
    TextView four_score_tv;
    TextView five_score_tv;

    TextView comfirm_tv;

    private TextView send_my_question2;
    private EditText descript_et2;

    private LinearLayout show_ll;
    private ImageView show_iv;
    private ImageView iv1;

    private ImageView floatImageView;
    private ImageView floatImageView2;
    private RelativeLayout menu_rl;
    private int state = 0;
    private int actionState = 0;
    private WindowManager.LayoutParams wmParams;
    private WindowManager.LayoutParams wmParams2;
    private static WindowManager floatWindowManager;
    private static WindowManager floatWindowManager2;
    private static FloatView mFloatView = null;
    private static View mView;
    private static View mView2;
    private int height;
    private int width;
    private int xfloatIgSize;
    private int yfloatIgSize;

    private int xOfFloatInPlay;
    private LinearLayout back_ll;
    private LinearLayout bg_meun;
    private LinearLayout dynamicMenuLl;
    private LinearLayout dynamicMenuLl2;
    private LinearLayout gender_man;
    private TextView gender_tv;
    private LinearLayout gender_mowan;
    private TextView day_tv;
    private View day_line_v;
    private RelativeLayout day_rl;
    private LinearLayout day_ll;
    private TextView uid_tv;
    private TextView year_tv;
    private View year_line_v;
    private RelativeLayout year_rl;
    private LinearLayout year_ll;
    private TextView birthday_tv;
    private LinearLayout birthday_ll;
    private TextView cancel_tv;
    private LinearLayout second_float_top_tb_ll;
    private LinearLayout second_float_top_tb_ll_layout2;
    private LinearLayout second_float_b_an;
    private LinearLayout second_float_b_an_layout2;
    int statusBarHeight1 = -1;

    private int contentItemCount = 0;
    private int contentItemCount2 = 0;

    private int mouseDown = 0;
    private int mouseMove = 0;
    private int mouseUp = 0;
    private int xInScreen, yInScreen;

    private int menuShow = 0;

    private String selectedPhotoURI = "";//提问时选择的图片
    private String selectedPhotoURI2 = "";//追加回复时选择的图片
    /**
     * Stays empty until a successful upload. send_my_question refuses to post while
     * selectedPhotoURI is set but this is still empty, and onActivityResult clears it on each new
     * pick so an older upload is not sent.
     */
    private String upload_file_path = "";//提问图片上传后返回的地址
    private String upload_file_path2 = "";//追加回复图片上传后返回的地址
    /**
     * Empty means no role is chosen, which blocks send_my_question. onRefreshQuetionTypeMQServer
     * empties both role fields whenever the server changes.
     */
    private String game_role = "";
    private String game_role_id = "";
    /**
     * Type filter for the common-question search, sent as type_id. "0" stands for the "all" entry
     * that initQuetionTypeViews puts first.
     */
    private String mQuetionType = "0";
    /**
     * Type chosen on the ask form. "0" means none or "all", and send_my_question rejects it with
     * please_select_question_type.
     */
    private String mQuetionTypeMQ = "0";
    /**
     * Number of bubbles in linearLayout that onClick scans. It goes up by one for each addView
     * into linearLayout and is reset with removeAllViews, so it matches picture_url's size.
     */
    private int linearLayoutChildCount = 0;//linearLayout问答详情记录
    private int year_rl_show_contral = 0;
    /**
     * Open/closed flag of the common-question type picker: 0 hidden, 1 shown. Closing it from any
     * of the three places that check it also re-runs the search.
     */
    private int question_type_rl_show_contral = 0;
    /**
     * Flags for the ask form's type, role and server pickers, 0 closed and 1 open. my_question_fl
     * closes whichever is open, and only closing the server picker loads roles.
     */
    private int question_type_rl_show_contral_mq = 0;
    private int role_rl_show_contral = 0;
    private int server_rl_show_contral = 0;
    private int day_rl_show_contral = 0;
    private EditText bind_email_et2;
    private TextView getCode;
    private TextView getCode2;
    private TextView bind_email_tv;
    private TextView bind_email_tv2;
    private TextView email_tv;
    private TextView have_bind_email_tv;
    private ScrollView unbind_email_sv;
    private ScrollView bind_email_sv;
    private ScrollView have_bind_email_sv;
    private int getCodeControl = 0;
    private int getCodeControl2 = 0;

    int floatIgSize = 40;

    public static final int TYPE_EXIT = 1;
    public static final int TYPE_CHANGE = 2;
    private static final int BACK_SELECT = 10011;

    /**
     * Titles of the common questions in list order. question_detial_list holds the matching
     * descriptions at the same index, which is what lets the row click look up the answer by
     * position.
     */
    private List<String> listStr = new ArrayList<>();

    private List<String> question_detial_list = new ArrayList<>();
    private List<String> question_detial_list2 = new ArrayList<>();


    private String cpsid = "";
    private String serverID = "";


    /**
     * One placeholder string per question in the user's list, so the adapter gets the right row
     * count. bindView reads the real fields from listAnswerDataBean at the same position.
     */
    private List<String> listStrAL = new ArrayList<>();
    private List<AnswerListMessageBean.DataBean.AnswerDataBean> listAnswerDataBean = new ArrayList<>();


    private XRecyclerView mRecyclerView;
    private XRecyclerView mRecyclerViewAL;

    private TextView phone_number_tv;


    private CommonRecycleAdapter<String> recyclerAdapterAL;
    private CommonRecycleAdapter<String> recyclerAdapter;

    /**
     * The last thread fetched from Question_Reply. send_my_question2 copies the account name and
     * question type from it into the bubble it adds locally.
     */
    AnswerDetailMessageBean mAnswerDetailMessageBean;
    /**
     * Id of the question whose thread is open. Set on row tap, then sent by both the rating and
     * the append-reply requests.
     */
    private int question_id = 0;
    private TextView reset_password_tv;

    private TextView qhzh_tv;

    private EditText comfirm_new_password_et;
    private EditText new_password_et;
    private EditText old_password_et;

    /**
     * One entry per bubble in linearLayout, at the same index. An empty entry means no picture;
     * anything containing "http" is loaded over the network, and anything else is read as a local
     * file path.
     */
    List<String> picture_url = new ArrayList<>();
    /**
     * Status of the opened question as a string. "3" puts the screen in its rated state: the reply
     * tab and star labels ignore taps and the confirm button is hidden. Reading it before any
     * question was opened would fail, since it starts null.
     */
    private String is_reply;
    /**
     * Rating from "1" to "5" that comfirm_tv sends. It is preset to "5" when an unrated question
     * opens and to the stored score when a rated one opens.
     */
    String star = "5";
    int i = 0;

    private EditText check_bind_code_et;
    private TextView check_bind_code_email_comfirm_ev;
    private ScrollView check_bind_code_email_sv;


    private String openplatform;
    private String bind_email;

    boolean readExternalStorage;
    boolean writeExternalStorage;
    String realPathFromUri;

    private TextView forget_psw_reset;
    private EditText forget_psw_code_et;
    private EditText forget_psw_new_et;
    private EditText forget_psw_old_et;
    private ScrollView forget_psw_sv;
    private TextView forget_psw_tv;

    private FrameLayout account_center_fl;
    private ScrollView account_center_sv;
    private TextView account_center_tv;
    private TextView account_tv;
    private Activity activity;
    private int Codei;
    private TextView change_psw_comfirm_tv;
    private ScrollView change_psw_sv;
    private TextView change_psw_tv;
    private ImageView confirm_point_iv;
    private ImageView woman_confirm_point_iv;
    private LinkedList<LinearLayout> listLinearLayout;
    private LinkedList<LinearLayout> listLinearLayout2;
    private FloatViewMessageBean mFloatViewMessageBean;
    private EditText real_name_et;
    private TextView real_name_tv;
    private ScrollView reset_password_success_sv;
    private Runnable runnable;
    private LinearLayout save_message_ll;
    private TranslateAnimation ta;
    private TextView tv_continue;



    /**
     * Binds every view by resource name through ResourceUtil, wires all listeners, then sends the
     * startup requests. Listeners set up before their views are bound, such as have_question_tv's
     * reference to solved_tv, only run after onCreate finishes, so by then every field is
     * assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(this, "view_customer_service_layout"));

        answer_list_detail_sv = findViewById(ResourceUtil.getId(this, "answer_list_detail_sv"));

        have_question_ll = findViewById(ResourceUtil.getId(this, "have_question_ll"));//回复
        solved_ll = findViewById(ResourceUtil.getId(this, "solved_ll"));//评价

        have_question_tv = findViewById(ResourceUtil.getId(this, "have_question_tv"));
        // Tab for adding a reply. It is ignored once the question is rated ("3"); otherwise it
        // shows the reply panel and swaps colors and drawables with solved_tv so the chosen tab is
        // dark text on yellow and the other is white on grey.
        have_question_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is_reply.equals("3")) {
                    have_question_ll.setVisibility(View.VISIBLE);
                    solved_ll.setVisibility(View.GONE);
                    have_question_tv.setTextColor(0xff622215);
                    have_question_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_yellow_left_bottom"));
                    solved_tv.setTextColor(0xffffffff);
                    solved_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey_right_bottom"));
                }
            }
        });

        solved_tv = findViewById(ResourceUtil.getId(this, "solved_tv"));
        // Tab for the rating panel. Unlike the reply tab it switches even when the question is
        // already rated, so the stored stars can still be viewed.
        solved_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                have_question_ll.setVisibility(View.GONE);
                solved_ll.setVisibility(View.VISIBLE);
                have_question_tv.setTextColor(0xffffffff);
                have_question_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey_left_bottom"));
                solved_tv.setTextColor(0xff622215);
                solved_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_yellow_right_bottom"));
            }
        });


        frequently_asked_question_sv = findViewById(ResourceUtil.getId(this, "frequently_asked_question_sv"));



        delete_image_iv = findViewById(ResourceUtil.getId(this, "delete_image_iv"));
        // Drops the ask form's picked image: the preview and delete icon are hidden and the upload
        // button goes back to its yellow drawable. Clearing selectedPhotoURI lets send_my_question
        // post without a photo again.
        delete_image_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload_photo_iv.setVisibility(View.GONE);
                delete_image_iv.setVisibility(View.GONE);
                upload_photo_button_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_yellow3"));
                realPathFromUri = "";
                selectedPhotoURI = "";

            }
        });

        delete_image_iv2 = findViewById(ResourceUtil.getId(this, "delete_image_iv2"));
        // The same reset for the reply form's slot, selectedPhotoURI2. realPathFromUri is shared
        // by both forms, so either delete clears the path that both previews open.
        delete_image_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload_photo_iv2.setVisibility(View.GONE);
                delete_image_iv2.setVisibility(View.GONE);
                upload_photo_button_tv2.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_yellow3"));
                realPathFromUri = "";
                selectedPhotoURI2 = "";

            }
        });


        complete_message_tv = findViewById(ResourceUtil.getId(this, "complete_message_tv"));
        // Switches straight to the ask panel and marks its tab as selected, using the same colors
        // as my_question_tv's handler.
        complete_message_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frequently_asked_question_sv.setVisibility(View.GONE);
                my_question_sv.setVisibility(View.VISIBLE);
                answer_list_sv.setVisibility(View.GONE);
                frequently_asked_question_tv.setTextColor(0xff898b89);
                my_question_tv.setTextColor(0xff582d04);
                answer_list_tv.setTextColor(0xff898b89);
                upload_photo_button_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_yellow3"));

            }
        });
        question_tv = findViewById(ResourceUtil.getId(this, "question_tv"));
        question_detial_tv = findViewById(ResourceUtil.getId(this, "question_detial_tv"));

        game_name_tv = findViewById(ResourceUtil.getId(this, "game_name_tv"));
        game_name_tv_mq = findViewById(ResourceUtil.getId(this, "game_name_tv_mq"));

        // Both forms show the app's name as the game; the game id actually sent comes from
        // DataStore's game params.
        game_name_tv.setText(AppUtils.getAppName(this));
        game_name_tv_mq.setText(AppUtils.getAppName(this));


        common_question_ll = findViewById(ResourceUtil.getId(this, "common_question_ll"));

        // Tapping the list background while the type picker is open (flag 1) closes it and runs
        // the search with the newly chosen type. With the picker closed the tap does nothing.
        common_question_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question_type_rl_show_contral == 1) {
                    question_type_rl.setVisibility(View.GONE);
                    question_type_rl_show_contral = 0;
                    question_tpye_ll.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey2"));

                    HashMap<String, String> params = new HashMap<>();
                    if (DataStore.getInstance().getUserInfo() != null) {
                        params.put("token", DataStore.getInstance().getUserInfo().getToken());
                    }
                    params.put("page", "1");
                    params.put("limit", "200");
                    // An empty search box is sent as the title "0", the same value the startup
                    // request uses for "no title filter".
                    if (search_et.getText().length() == 0) {
                        params.put("title", "0");
                    } else {
                        params.put("title", search_et.getText().toString());
                    }
                    params.put("type_id", mQuetionType);
                    params.put("game_id", DataStore.getInstance().getGameParams().getGid());
                    UrlHttpUtil.post(Constant.Question_Index, params, new CallBackUtil.CallBackStringWarp() {
                        @Override
                        public void onFailureData(int code, String msg) {
                            L.e("请求结果", msg);
                        }

                        @Override
                        public void onResponseData(String response) {
                            L.e("请求结果", response);
                            Log.e("test", "Question_Index<<<response<" + response);

                            QuestionListMessageBean mQuestionListMessageBean = (QuestionListMessageBean) FastJson.pareseObject(response, QuestionListMessageBean.class);
                            // The lists are refilled before initView builds a new adapter, which
                            // reads listStr when it calls replaceAll.
                            initData(mQuestionListMessageBean.getData().getData());
                            initView();
                        }
                    });

                }
            }
        });


        my_question_sv = findViewById(ResourceUtil.getId(this, "my_question_sv"));
        my_question_fl = findViewById(ResourceUtil.getId(this, "my_question_fl"));
        // Tapping the ask form's background closes any open picker. Only a closed server picker
        // triggers a request: it loads the roles of the chosen server's cpsid so the role picker
        // matches the server.
        my_question_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("test", "201910232");
                if (question_type_rl_show_contral_mq != 0) {
                    question_type_rl_mq.setVisibility(View.GONE);
                    question_type_rl_show_contral_mq = 0;
                    question_tpye_ll_mq.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey2"));
                }
                if (server_rl_show_contral != 0) {
                    question_type_rl_mq_server.setVisibility(View.GONE);
                    server_rl_show_contral = 0;
                    question_tpye_ll_mq_server.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey2"));
                    Log.e("test", "20191023>>>question_tpye_tv_mq_server>" + question_tpye_tv_mq_server.getText());
                    Log.e("test", "20191023>>>cpsid>" + cpsid);
                    HashMap<String, String> params = new HashMap<>();
                    if (DataStore.getInstance().getUserInfo() != null) {
                        params.put("token", DataStore.getInstance().getUserInfo().getToken());
                    }
                    params.put("gid", DataStore.getInstance().getGameParams().getGid());
                    // cpsid is empty until a server is picked, in which case the request goes out
                    // with an empty cpsid.
                    params.put("cpsid", cpsid);
                    UrlHttpUtil.post(Constant.Server_Role, params, new CallBackUtil.CallBackStringWarp() {
                        @Override
                        public void onFailureData(int code, String msg) {
                            L.e("请求结果", msg);
                        }

                        @Override
                        public void onResponseData(String response) {
                            L.e("请求结果", response);
                            Log.e("test", "Server_Index<<<response<" + response);
                            RoleMessageBean mRoleMessageBean = (RoleMessageBean) FastJson.pareseObject(response, RoleMessageBean.class);
                            // The role row is shown only when the server returns at least one
                            // role, and hidden otherwise. The picker is refilled with the result
                            // either way.
                            if (mRoleMessageBean.getData().size() > 0) {
                                role_name_ll.setVisibility(View.VISIBLE);
                                no_role_name_tv.setVisibility(View.GONE);
                            } else {
                                role_name_ll.setVisibility(View.GONE);
                                no_role_name_tv.setVisibility(View.VISIBLE);
                            }

                            initRoleViews(mRoleMessageBean.getData());
                        }
                    });
                }
                // The role picker only toggles its visibility; picking a role needs no request.
                if (role_rl_show_contral != 0) {
                    question_type_rl_mq_role.setVisibility(View.GONE);
                    role_rl_show_contral = 0;
                    question_tpye_ll_mq_role.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey2"));
                }


            }
        });
        answer_list_sv = findViewById(ResourceUtil.getId(this, "answer_list_sv"));

        small_window_layout = findViewById(ResourceUtil.getId(this, "small_window_layout"));
        // Same behavior as tapping common_question_ll: it closes an open type picker and runs the
        // search.
        small_window_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question_type_rl_show_contral == 1) {
                    question_type_rl.setVisibility(View.GONE);
                    question_type_rl_show_contral = 0;
                    question_tpye_ll.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey2"));

                    HashMap<String, String> params = new HashMap<>();
                    if (DataStore.getInstance().getUserInfo() != null) {
                        params.put("token", DataStore.getInstance().getUserInfo().getToken());
                    }
                    params.put("page", "1");
                    params.put("limit", "200");
                    if (search_et.getText().length() == 0) {
                        params.put("title", "0");
                    } else {
                        params.put("title", search_et.getText().toString());
                    }
                    params.put("type_id", mQuetionType);
                    params.put("game_id", DataStore.getInstance().getGameParams().getGid());
                    UrlHttpUtil.post(Constant.Question_Index, params, new CallBackUtil.CallBackStringWarp() {
                        @Override
                        public void onFailureData(int code, String msg) {
                            L.e("请求结果", msg);
                        }

                        @Override
                        public void onResponseData(String response) {
                            L.e("请求结果", response);
                            Log.e("test", "Question_Index<<<response<" + response);

                            QuestionListMessageBean mQuestionListMessageBean = (QuestionListMessageBean) FastJson.pareseObject(response, QuestionListMessageBean.class);
                            initData(mQuestionListMessageBean.getData().getData());
                            initView();
                        }
                    });
                }
            }
        });

        frequently_asked_question_tv = findViewById(ResourceUtil.getId(this, "frequently_asked_question_tv"));
        // Goes back to the common-question list: the single-answer view is hidden and the list
        // shown. The thread view and the full-size preview are hidden too, so no overlay stays on
        // top of the list.
        frequently_asked_question_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                frequently_asked_question_sv.setVisibility(View.GONE);
                common_question_ll.setVisibility(View.VISIBLE);
                my_question_sv.setVisibility(View.GONE);
                answer_list_sv.setVisibility(View.GONE);
                answer_list_detail_sv.setVisibility(View.GONE);
                show_ll.setVisibility(View.GONE);
                // Puts the thread view back at the top so the next question opened doesn't start
                // at the old scroll offset.
                answer_list_detail_sv.scrollTo(0, 0);
                frequently_asked_question_tv.setTextColor(0xff582d04);
                my_question_tv.setTextColor(0xff898b89);
                answer_list_tv.setTextColor(0xff898b89);

            }
        });
        my_question_tv = findViewById(ResourceUtil.getId(this, "my_question_tv"));
        my_question_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frequently_asked_question_sv.setVisibility(View.GONE);
                my_question_sv.setVisibility(View.VISIBLE);
                answer_list_sv.setVisibility(View.GONE);
                show_ll.setVisibility(View.GONE);
                answer_list_detail_sv.setVisibility(View.GONE);
                answer_list_detail_sv.scrollTo(0, 0);
                frequently_asked_question_tv.setTextColor(0xff898b89);
                my_question_tv.setTextColor(0xff582d04);
                answer_list_tv.setTextColor(0xff898b89);
            }
        });
        answer_list_tv = findViewById(ResourceUtil.getId(this, "answer_list_tv"));
        // Opens the user's question list and fetches it again on every tap, first page only with
        // up to 200 entries. The detail view is hidden so the list is what shows.
        answer_list_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frequently_asked_question_sv.setVisibility(View.GONE);
                my_question_sv.setVisibility(View.GONE);
                answer_list_sv.setVisibility(View.VISIBLE);
                answer_list_detail_sv.setVisibility(View.GONE);
                show_ll.setVisibility(View.GONE);
                answer_list_detail_sv.scrollTo(0, 0);
                frequently_asked_question_tv.setTextColor(0xff898b89);
                my_question_tv.setTextColor(0xff898b89);
                answer_list_tv.setTextColor(0xff582d04);

                HashMap<String, String> params = new HashMap<>();
                if (DataStore.getInstance().getUserInfo() != null) {
                    params.put("token", DataStore.getInstance().getUserInfo().getToken());
                }
                params.put("page", "1");
                params.put("limit", "200");
                UrlHttpUtil.post(Constant.Question_List, params, new CallBackUtil.CallBackStringWarp() {
                    @Override
                    public void onFailureData(int code, String msg) {
                        L.e("请求结果", msg);
                    }

                    @Override
                    public void onResponseData(String response) {
                        L.e("请求结果", response);
                        Log.e("test", "Question_Index<<<response<" + response);

                        AnswerListMessageBean mAnswerListMessageBean = (AnswerListMessageBean) FastJson.pareseObject(response, AnswerListMessageBean.class);
                        // initDataAL must run first, since the adapter made by initViewAL binds
                        // rows from listAnswerDataBean and listStrAL.
                        initDataAL(mAnswerListMessageBean);
                        initViewAL(mAnswerListMessageBean);
                    }
                });

            }
        });



        customer_service_back_ll = findViewById(ResourceUtil.getId(this, "customer_service_back_ll"));
        // Closes the screen with the same exit animation as onBackPressed.
        customer_service_back_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                overridePendingTransition(R.anim.exit_anim, R.anim.enter_anim);
            }
        });


        title_et = findViewById(ResourceUtil.getId(this, "title_et"));
        search_et = findViewById(ResourceUtil.getId(this, "search_et"));
        search_tv = findViewById(ResourceUtil.getId(this, "search_tv"));
        // Runs the common-question search with the text in search_et and the type in mQuetionType.
        // Tapping it again sends a fresh page-1 request.
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> params = new HashMap<>();
                if (DataStore.getInstance().getUserInfo() != null) {
                    params.put("token", DataStore.getInstance().getUserInfo().getToken());
                }
                params.put("page", "1");
                params.put("limit", "200");
                if (search_et.getText().length() == 0) {
                    params.put("title", "0");
                } else {
                    params.put("title", search_et.getText().toString());
                }
                params.put("type_id", mQuetionType);
                params.put("game_id", DataStore.getInstance().getGameParams().getGid());
                UrlHttpUtil.post(Constant.Question_Index, params, new CallBackUtil.CallBackStringWarp() {
                    @Override
                    public void onFailureData(int code, String msg) {
                        L.e("请求结果", msg);
                    }

                    @Override
                    public void onResponseData(String response) {
                        L.e("请求结果", response);
                        Log.e("test", "Question_Index<<<response<" + response);

                        QuestionListMessageBean mQuestionListMessageBean = (QuestionListMessageBean) FastJson.pareseObject(response, QuestionListMessageBean.class);
                        initData(mQuestionListMessageBean.getData().getData());
                        initView();
                    }
                });
            }
        });

        question_tpye_tv = findViewById(ResourceUtil.getId(this, "question_tpye_tv"));
        question_type_rl = findViewById(ResourceUtil.getId(this, "question_type_rl"));
        question_type_rl_show_contral = 0;
        question_tpye_ll = findViewById(ResourceUtil.getId(this, "question_tpye_ll"));
        // The first tap opens the type picker. The second closes it and runs the search, so a type
        // picked while open takes effect on closing. Example: open, pick a type whose id is 4, tap
        // again → type_id "4" is sent.
        question_tpye_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question_type_rl_show_contral == 0) {
                    question_type_rl.setVisibility(View.VISIBLE);
                    question_type_rl_show_contral = 1;
                    question_tpye_ll.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey"));
                } else {
                    question_type_rl.setVisibility(View.GONE);
                    question_type_rl_show_contral = 0;
                    question_tpye_ll.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey2"));

                    HashMap<String, String> params = new HashMap<>();
                    if (DataStore.getInstance().getUserInfo() != null) {
                        params.put("token", DataStore.getInstance().getUserInfo().getToken());
                    }
                    params.put("page", "1");
                    params.put("limit", "200");
                    if (search_et.getText().length() == 0) {
                        params.put("title", "0");
                    } else {
                        params.put("title", search_et.getText().toString());
                    }
                    params.put("type_id", mQuetionType);
                    params.put("game_id", DataStore.getInstance().getGameParams().getGid());
                    UrlHttpUtil.post(Constant.Question_Index, params, new CallBackUtil.CallBackStringWarp() {
                        @Override
                        public void onFailureData(int code, String msg) {
                            L.e("请求结果", msg);
                        }

                        @Override
                        public void onResponseData(String response) {
                            L.e("请求结果", response);
                            Log.e("test", "Question_Index<<<response<" + response);

                            QuestionListMessageBean mQuestionListMessageBean = (QuestionListMessageBean) FastJson.pareseObject(response, QuestionListMessageBean.class);
                            initData(mQuestionListMessageBean.getData().getData());
                            initView();
                        }
                    });
                }
            }
        });


        question_tpye_tv_mq = findViewById(ResourceUtil.getId(this, "question_tpye_tv_mq"));
        question_type_rl_mq = findViewById(ResourceUtil.getId(this, "question_type_rl_mq"));
        question_type_rl_show_contral_mq = 0;
        question_tpye_ll_mq = findViewById(ResourceUtil.getId(this, "question_tpye_ll_mq"));
        // The ask form's type picker only toggles; its choice reaches mQuetionTypeMQ through
        // onRefreshQuetionTypeMQ and is used when the question is sent.
        question_tpye_ll_mq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question_type_rl_show_contral_mq == 0) {
                    question_type_rl_mq.setVisibility(View.VISIBLE);
                    question_type_rl_show_contral_mq = 1;
                    question_tpye_ll_mq.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey"));
                } else {
                    question_type_rl_mq.setVisibility(View.GONE);
                    question_type_rl_show_contral_mq = 0;
                    question_tpye_ll_mq.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey2"));
                }
            }
        });

        question_tpye_tv_mq_role = findViewById(ResourceUtil.getId(this, "question_tpye_tv_mq_role"));
        question_type_rl_mq_role = findViewById(ResourceUtil.getId(this, "question_type_rl_mq_role"));
        role_rl_show_contral = 0;
        question_tpye_ll_mq_role = findViewById(ResourceUtil.getId(this, "question_tpye_ll_mq_role"));
        question_tpye_ll_mq_role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("test", "Server_Index>Server_Index>");
                if (role_rl_show_contral == 0) {
                    question_type_rl_mq_role.setVisibility(View.VISIBLE);
                    role_rl_show_contral = 1;
                    question_tpye_ll_mq_role.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey"));
                } else {
                    question_type_rl_mq_role.setVisibility(View.GONE);
                    role_rl_show_contral = 0;
                    question_tpye_ll_mq_role.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey2"));
                }
            }
        });


        upload_photo_iv2 = findViewById(ResourceUtil.getId(this, "upload_photo_iv2"));
        // Shows the full-size overlay with the image at realPathFromUri, the path from the latest
        // pick on either form.
        upload_photo_iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_ll.setVisibility(View.VISIBLE);
                show_iv.setImageURI(Uri.fromFile(new File(realPathFromUri)));
            }
        });
        upload_photo_iv = findViewById(ResourceUtil.getId(this, "upload_photo_iv"));
        upload_photo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_ll.setVisibility(View.VISIBLE);
                show_iv.setImageURI(Uri.fromFile(new File(realPathFromUri)));
            }
        });
        photo_tip_tv = findViewById(ResourceUtil.getId(this, "photo_tip_tv"));
        upload_photo_button_tv = findViewById(ResourceUtil.getId(this, "upload_photo_button_tv"));
        // Uploads the ask form's picked image. It refuses when none is selected, then shows
        // LoadView and runs uploadImage on a new thread, because that call blocks on the network,
        // which Android does not allow on the main thread. Results come back through
        // runOnUiThread.
        upload_photo_button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPhotoURI.equals("")) {
                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_select_photo"), Toast.LENGTH_SHORT).show();
                } else {
                    LoadView.showLoading(CustomerServiceActivity.this);
                    // Only asks for storage permission if it is missing; it returns at once and
                    // does not wait for the answer before the upload starts.
                    verifyStoragePermissions(CustomerServiceActivity.this);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // uploadImage returns "" on any failure. Storing it here is what
                                // send_my_question checks: a selected image with an empty path
                                // blocks sending.
                                upload_file_path = uploadImage(Constant.Upload_Index, selectedPhotoURI);
                                Log.e("test", "test>>>" + upload_file_path);

                                if (upload_file_path.equals("")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The failure and success branches pass different
                                            // codes to LoadView.stopLoading; the toast is shown
                                            // from the dismiss callback once the loading view
                                            // closes.
                                            LoadView.stopLoading(3, new LoadView.DismissListener() {
                                                @Override
                                                public void dismiss() {
                                                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "upload_failed"), Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadView.stopLoading(2, new LoadView.DismissListener() {
                                                @Override
                                                public void dismiss() {
                                                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "upload_successful"), Toast.LENGTH_SHORT).show();
                                                    // After a successful upload the button turns grey
                                                    // and the delete icon is hidden, so the uploaded
                                                    // image can no longer be removed from the form.
                                                    upload_photo_button_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_gray_textview"));
                                                    delete_image_iv.setVisibility(View.GONE);
                                                }
                                            });

                                        }
                                    });

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }).start();
                }

            }
        });

        upload_photo_button_tv2 = findViewById(ResourceUtil.getId(this, "upload_photo_button_tv2"));
        // The reply form's upload, the same flow as upload_photo_button_tv but using
        // selectedPhotoURI2 and upload_file_path2.
        upload_photo_button_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPhotoURI2.equals("")) {
                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_select_photo"), Toast.LENGTH_SHORT).show();
                } else {
                    LoadView.showLoading(CustomerServiceActivity.this);
                    verifyStoragePermissions(CustomerServiceActivity.this);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                upload_file_path2 = uploadImage(Constant.Upload_Index, selectedPhotoURI2);
                                Log.e("test", "test>>>" + upload_file_path2);

                                if (upload_file_path2.equals("")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadView.stopLoading(3, new LoadView.DismissListener() {
                                                @Override
                                                public void dismiss() {
                                                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "upload_failed"), Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LoadView.stopLoading(2, new LoadView.DismissListener() {
                                                @Override
                                                public void dismiss() {
                                                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "upload_successful"), Toast.LENGTH_SHORT).show();
                                                    upload_photo_button_tv2.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_gray_textview"));
                                                    delete_image_iv2.setVisibility(View.GONE);
                                                }
                                            });
                                        }
                                    });

                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }).start();
                }

            }
        });


        descript_et = findViewById(ResourceUtil.getId(this, "descript_et"));
        send_my_question = findViewById(ResourceUtil.getId(this, "send_my_question"));
        // Checks run in this order and the first failure shows its toast: image picked but not
        // uploaded, no type, no server, no role, empty title, empty description. Example: type and
        // server picked but no role gives please_select_role, even if the title is also empty.
        send_my_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectedPhotoURI.equals("") && upload_file_path.equals("")) {
                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_upload_photo"), Toast.LENGTH_SHORT).show();

                } else {
                    if (mQuetionTypeMQ.equals("0")) {
                        Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_select_question_type"), Toast.LENGTH_SHORT).show();
                    } else if (serverID.equals("")) {
                        Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_select_server"), Toast.LENGTH_SHORT).show();

                    } else if (game_role.equals("")) {
                        Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_select_role"), Toast.LENGTH_SHORT).show();

                    } else if (title_et.getText().toString().equals("")) {
                        Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_enter_question_theme"), Toast.LENGTH_SHORT).show();

                    } else if (descript_et.getText().toString().equals("")) {
                        Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_enter_description"), Toast.LENGTH_SHORT).show();

                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        if (DataStore.getInstance().getUserInfo() != null) {
                            params.put("token", DataStore.getInstance().getUserInfo().getToken());
                        }
                        params.put("title", title_et.getText().toString());
                        params.put("descript", descript_et.getText().toString());
                        params.put("game_id", DataStore.getInstance().getGameParams().getGid());
                        params.put("server_id", serverID);
                        params.put("game_role_id", game_role_id);
                        params.put("game_role", game_role);
                        params.put("question_type_id", mQuetionTypeMQ);
                        // Empty when no image was attached, so the question is posted without a
                        // picture.
                        params.put("upload_file_path", upload_file_path);

                        // The form is reset only inside onResponseData; a failed post keeps all
                        // entries and shows the server's message.
                        UrlHttpUtil.post(Constant.Question_Ask, params, new CallBackUtil.CallBackStringWarp() {
                            @Override
                            public void onFailureData(int code, String msg) {
                                L.e("请求结果", msg);
                                Toast.makeText(CustomerServiceActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponseData(String response) {
                                L.e("请求结果", response);
                                Log.e("test", "Question_Index<<<response<" + response);
                                Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "send_successful"), Toast.LENGTH_SHORT).show();
                                // The form text, the photo, the picked choices and their labels go
                                // back to their prompts, and the role row is hidden until roles are
                                // loaded again.
                                title_et.setText("");
                                descript_et.setText("");
                                upload_photo_iv.setVisibility(View.GONE);
                                delete_image_iv.setVisibility(View.GONE);
                                question_tpye_tv_mq.setText(ResourceUtil.getStringId(CustomerServiceActivity.this, "select_question"));
                                question_tpye_tv_mq_role.setText(ResourceUtil.getStringId(CustomerServiceActivity.this, "select_role"));
                                question_tpye_tv_mq_server.setText(ResourceUtil.getStringId(CustomerServiceActivity.this, "select_server"));
                                upload_photo_button_tv.setBackgroundResource(R.drawable.shape_corner_textview_yellow3);
                                role_name_ll.setVisibility(View.GONE);
                                no_role_name_tv.setVisibility(View.VISIBLE);
                                selectedPhotoURI = "";
                                // Clearing cpsid and serverID together with the picker labels
                                // means the next question must pick a server and role again.
                                upload_file_path = "";
                                mQuetionTypeMQ = "0";
                                serverID = "";
                                cpsid = "";
                                game_role = "";
                                game_role_id = "";

                            }
                        });
                    }
                }
            }
        });


        // 评价问题
        descript_et2 = findViewById(ResourceUtil.getId(this, "descript_et2"));
        // Five star icons and five labels. Tapping label n fills icons 1 to n with "satisfaction"
        // and the rest with "unsatisfaction", colors label n red and the others grey, and stores n
        // in star. All five handlers do nothing while is_reply is "3".
        one_score_iv = findViewById(ResourceUtil.getId(this, "one_score_iv"));
        two_score_iv = findViewById(ResourceUtil.getId(this, "two_score_iv"));
        three_score_iv = findViewById(ResourceUtil.getId(this, "three_score_iv"));
        four_score_iv = findViewById(ResourceUtil.getId(this, "four_score_iv"));
        five_score_iv = findViewById(ResourceUtil.getId(this, "five_score_iv"));
        one_score_tv = findViewById(ResourceUtil.getId(this, "one_score_tv"));

        // Example: tapping this label lights only the first icon and sets star to "1".
        one_score_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//1分
                if (!is_reply.equals("3")) {
                    one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                    three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                    four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                    five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));

                    one_score_tv.setTextColor(0xfffc1212);
                    two_score_tv.setTextColor(0xff929292);
                    three_score_tv.setTextColor(0xff929292);
                    four_score_tv.setTextColor(0xff929292);
                    five_score_tv.setTextColor(0xff929292);

                    star = "1";
                }
            }
        });
        two_score_tv = findViewById(ResourceUtil.getId(this, "two_score_tv"));
        two_score_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is_reply.equals("3")) {
                    one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                    four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                    five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));

                    one_score_tv.setTextColor(0xff929292);
                    two_score_tv.setTextColor(0xfffc1212);
                    three_score_tv.setTextColor(0xff929292);
                    four_score_tv.setTextColor(0xff929292);
                    five_score_tv.setTextColor(0xff929292);
                    star = "2";
                }
            }
        });
        three_score_tv = findViewById(ResourceUtil.getId(this, "three_score_tv"));
        three_score_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is_reply.equals("3")) {


                    one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                    five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));

                    one_score_tv.setTextColor(0xff929292);
                    two_score_tv.setTextColor(0xff929292);
                    three_score_tv.setTextColor(0xfffc1212);
                    four_score_tv.setTextColor(0xff929292);
                    five_score_tv.setTextColor(0xff929292);
                    star = "3";
                }
            }
        });

        four_score_tv = findViewById(ResourceUtil.getId(this, "four_score_tv"));
        four_score_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is_reply.equals("3")) {


                    one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));

                    one_score_tv.setTextColor(0xff929292);
                    two_score_tv.setTextColor(0xff929292);
                    three_score_tv.setTextColor(0xff929292);
                    four_score_tv.setTextColor(0xfffc1212);
                    five_score_tv.setTextColor(0xff929292);
                    // Example: tapping the fourth label lights four icons and leaves the fifth
                    // unlit, with star "4".
                    star = "4";
                }

            }
        });

        five_score_tv = findViewById(ResourceUtil.getId(this, "five_score_tv"));
        five_score_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is_reply.equals("3")) {

                    one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                    five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));

                    one_score_tv.setTextColor(0xff929292);
                    two_score_tv.setTextColor(0xff929292);
                    three_score_tv.setTextColor(0xff929292);
                    four_score_tv.setTextColor(0xff929292);
                    five_score_tv.setTextColor(0xfffc1212);
                    star = "5";
                }
            }
        });

        comfirm_tv = findViewById(ResourceUtil.getId(this, "comfirm_tv"));
        // Sends the rating for the open question. The button only hides and is_reply becomes "3"
        // after success, which locks the star labels and the reply tab until another question is
        // opened.
        comfirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String, String> params = new HashMap<>();
                if (DataStore.getInstance().getUserInfo() != null) {
                    params.put("token", DataStore.getInstance().getUserInfo().getToken());
                }
                params.put("question_id", question_id + "");
                params.put("star", star);
                UrlHttpUtil.post(Constant.Question_Mark, params, new CallBackUtil.CallBackStringWarp() {
                    @Override
                    public void onFailureData(int code, String msg) {
                        L.e("请求结果", msg);
                        Toast.makeText(CustomerServiceActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponseData(String response) {
                        L.e("请求结果", response);
                        Log.e("test", "Question_Index<<<response<" + response);
                        Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "rating_success"), Toast.LENGTH_SHORT).show();
                        comfirm_tv.setVisibility(View.GONE);
                        is_reply = "3";
                    }
                });
            }
        });
        send_my_question2 = findViewById(ResourceUtil.getId(this, "send_my_question2"));
        // Adds a reply to the open question. It needs an upload if an image was picked and a
        // non-empty description, then posts content with upload_file_path2, which is "" when there
        // is no image.
        send_my_question2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!selectedPhotoURI2.equals("") && upload_file_path2.equals("")) {
                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_upload_photo"), Toast.LENGTH_SHORT).show();

                } else {
                    if (descript_et2.getText().toString().equals("")) {
                        Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_enter_question_description"), Toast.LENGTH_SHORT).show();
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        if (DataStore.getInstance().getUserInfo() != null) {
                            params.put("token", DataStore.getInstance().getUserInfo().getToken());
                        }
                        params.put("question_id", question_id + "");
                        params.put("content", descript_et2.getText().toString());
                        params.put("upload_file_path", upload_file_path2);
                        UrlHttpUtil.post(Constant.Question_Append, params, new CallBackUtil.CallBackStringWarp() {
                            @Override
                            public void onFailureData(int code, String msg) {
                                L.e("请求结果", msg);
                                Toast.makeText(CustomerServiceActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponseData(String response) {
                                L.e("请求结果", response);
                                Log.e("test", "Question_Index<<<response<" + response);
                                Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "send_successful"), Toast.LENGTH_SHORT).show();

                                // On success the new bubble is built locally instead of fetching
                                // the thread again. The layout is inflated with no parent and its
                                // root item is found, then given the same 60-pixel left margin as
                                // the player bubbles in initViewAL.
                                layout = inflater.inflate(ResourceUtil.getLayoutId(CustomerServiceActivity.this, "answer_detail_item"), null).findViewById(R.id.LinearLayout_item);
                                layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                layoutParams.setMargins(60, 30, 0, 0);
                                layout.setLayoutParams(layoutParams);

                                create_at_tv = layout.findViewById(R.id.create_at_tv);
                                front_name_tv = layout.findViewById(R.id.front_name_tv);
                                question_type_tv = layout.findViewById(R.id.question_type_tv);
                                content_tv = layout.findViewById(R.id.content_tv);
                                picture_ll = layout.findViewById(R.id.picture_ll);
                                picture_iv = layout.findViewById(R.id.picture_iv);

                                Calendar calendar = Calendar.getInstance();
                                int year = calendar.get(Calendar.YEAR);//获取年月日时分秒
                                // Calendar.MONTH counts from 0, hence the +1: an index of 2 prints
                                // as 3.
                                int month = calendar.get(Calendar.MONTH) + 1;
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                int minute = calendar.get(Calendar.MINUTE);
                                int second = calendar.get(Calendar.SECOND);
                                //分钟和秒小于10时补零
                                String minu;
                                // Only minutes and seconds are zero-padded. For 9 hours, 5 minutes
                                // and 7 seconds the time reads "9:05:07", and month and day stay
                                // unpadded.
                                if (minute < 10) {
                                    minu = "0" + minute;
                                } else {
                                    minu = minute + "";
                                }
                                String secondstr;
                                if (second < 10) {
                                    secondstr = "0" + second;
                                } else {
                                    secondstr = second + "";
                                }


                                create_at_tv.setText(year + "-" + month + "-" + day + " " + hour + ":" + minu + ":" + secondstr);
                                // The account name and question type come from the thread fetched
                                // when the question was opened, because the reply form doesn't
                                // hold them.
                                front_name_tv.setText(CustomerServiceActivity.this.getString(ResourceUtil.getStringId(CustomerServiceActivity.this, "account_name")) + mAnswerDetailMessageBean.getData().getData().getFront_name());
                                question_type_tv.setText(CustomerServiceActivity.this.getString(ResourceUtil.getStringId(CustomerServiceActivity.this, "question_type2")) + mAnswerDetailMessageBean.getData().getData().getQuestion_type());
                                content_tv.setText(CustomerServiceActivity.this.getString(ResourceUtil.getStringId(CustomerServiceActivity.this, "question_description")) + descript_et2.getText().toString());
                                if (selectedPhotoURI2.equals("")) {
                                    picture_ll.setVisibility(View.GONE);
                                } else {
                                    picture_ll.setVisibility(View.VISIBLE);
                                    // The preview uses the local file path, not the uploaded path.
                                    // That is also what goes into picture_url, so onClick later
                                    // opens it as a file because it has no "http".
                                    picture_iv.setImageURI(Uri.fromFile(new File(selectedPhotoURI2)));
                                }
                                // The activity's onClick finds this bubble by its position among
                                // linearLayout's children.
                                layout.setOnClickListener(CustomerServiceActivity.this);

                                // The view, the count and picture_url must grow together; onClick
                                // reads picture_url at the index of the tapped child.
                                linearLayout.addView(layout);
                                linearLayoutChildCount++;
                                picture_url.add(selectedPhotoURI2);


                                // Clears the reply form and both upload paths so the next reply or
                                // question has to pick and upload its own image.
                                descript_et2.setText("");
                                upload_photo_iv2.setVisibility(View.GONE);
                                delete_image_iv2.setVisibility(View.GONE);
                                upload_photo_button_tv2.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_yellow3"));
                                realPathFromUri = "";
                                selectedPhotoURI2 = "";
                                upload_file_path = "";
                                upload_file_path2 = "";

                            }
                        });
                    }
                }
            }
        });

        no_role_name_tv = findViewById(ResourceUtil.getId(this, "no_role_name_tv"));
        role_name_ll = findViewById(ResourceUtil.getId(this, "role_name_ll"));

        show_iv = findViewById(ResourceUtil.getId(this, "show_iv"));
        show_ll = findViewById(ResourceUtil.getId(this, "show_ll"));
        // Tapping the full-size overlay hides it.
        show_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_ll.setVisibility(View.GONE);
            }
        });

        upload_photo_tv = findViewById(ResourceUtil.getId(this, "upload_photo_tv"));
        // Picking an image starts with a permission request. Code 100 is for the ask form and 101
        // for the reply form, and onRequestPermissionsResult opens the picker with the matching
        // request code once both are granted.
        upload_photo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(CustomerServiceActivity.this, mPermissionList, 100);
            }
        });
        upload_photo_tv2 = findViewById(ResourceUtil.getId(this, "upload_photo_tv2"));
        upload_photo_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(CustomerServiceActivity.this, mPermissionList, 101);


            }
        });

        question_tpye_tv_mq_server = findViewById(ResourceUtil.getId(this, "question_tpye_tv_mq_server"));
        question_type_rl_mq_server = findViewById(ResourceUtil.getId(this, "question_type_rl_mq_server"));
        server_rl_show_contral = 0;
        question_tpye_ll_mq_server = findViewById(ResourceUtil.getId(this, "question_tpye_ll_mq_server"));
        // The first tap opens the server picker. The second closes it and loads the roles of the
        // chosen cpsid, showing role_name_ll only when at least one role comes back.
        question_tpye_ll_mq_server.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (server_rl_show_contral == 0) {
                    question_type_rl_mq_server.setVisibility(View.VISIBLE);
                    server_rl_show_contral = 1;
                    question_tpye_ll_mq_server.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey"));
                } else {
                    question_type_rl_mq_server.setVisibility(View.GONE);
                    server_rl_show_contral = 0;
                    question_tpye_ll_mq_server.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey2"));

                    HashMap<String, String> params = new HashMap<>();
                    if (DataStore.getInstance().getUserInfo() != null) {
                        params.put("token", DataStore.getInstance().getUserInfo().getToken());
                    }
                    params.put("gid", DataStore.getInstance().getGameParams().getGid());
                    params.put("cpsid", cpsid);
                    UrlHttpUtil.post(Constant.Server_Role, params, new CallBackUtil.CallBackStringWarp() {
                        @Override
                        public void onFailureData(int code, String msg) {
                            L.e("请求结果", msg);
                        }

                        @Override
                        public void onResponseData(String response) {
                            L.e("请求结果", response);
                            Log.e("test", "Server_Index<<<response<" + response);
                            RoleMessageBean mRoleMessageBean = (RoleMessageBean) FastJson.pareseObject(response, RoleMessageBean.class);
                            if (mRoleMessageBean.getData().size() > 0) {
                                role_name_ll.setVisibility(View.VISIBLE);
                                no_role_name_tv.setVisibility(View.GONE);
                            } else {
                                role_name_ll.setVisibility(View.GONE);
                                no_role_name_tv.setVisibility(View.VISIBLE);
                            }

                            initRoleViews(mRoleMessageBean.getData());
                        }
                    });
                }
            }
        });

        // Startup request for question types. Both type pickers are filled from its answer; the
        // type field is sent empty.
        HashMap<String, String> typeParams = new HashMap<>();
        if (DataStore.getInstance().getUserInfo() != null) {
            typeParams.put("token", DataStore.getInstance().getUserInfo().getToken());
        }
        typeParams.put("type", "");
        UrlHttpUtil.post(Constant.Question_Type, typeParams, new CallBackUtil.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String msg) {
                L.e("请求结果", msg);
            }

            @Override
            public void onResponseData(String response) {
                L.e("请求结果", response);

                Log.e("test", "Question_Type<<<response<" + response);
                QuestionTypeMessageBean mQuestionTypeMessageBean = (QuestionTypeMessageBean) FastJson.pareseObject(response, QuestionTypeMessageBean.class);
                initQuetionTypeViews(mQuestionTypeMessageBean.getData());
            }
        });

        // Startup request for the game's servers, sent with name "0". The answer fills the server
        // picker.
        HashMap<String, String> serverParams = new HashMap<>();
        if (DataStore.getInstance().getUserInfo() != null) {
            serverParams.put("token", DataStore.getInstance().getUserInfo().getToken());
        }
        serverParams.put("gid", DataStore.getInstance().getGameParams().getGid());
        serverParams.put("name", "0");
        UrlHttpUtil.post(Constant.Server_Index, serverParams, new CallBackUtil.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String msg) {
                L.e("请求结果", msg);
            }

            @Override
            public void onResponseData(String response) {
                L.e("请求结果", response);
                Log.e("test", "Server_Index<<<response<" + response);

                ServerMessageBean mServerMessageBean = (ServerMessageBean) FastJson.pareseObject(response, ServerMessageBean.class);

                initServerViews(mServerMessageBean.getData());

            }
        });

        // Startup request for the common-question list with no title filter and type "0", matching
        // the defaults of search_et and mQuetionType.
        HashMap<String, String> faqParams = new HashMap<>();
        if (DataStore.getInstance().getUserInfo() != null) {
            faqParams.put("token", DataStore.getInstance().getUserInfo().getToken());
        }
        faqParams.put("page", "1");
        faqParams.put("limit", "200");
        faqParams.put("title", "0");
        faqParams.put("type_id", "0");
        faqParams.put("game_id", DataStore.getInstance().getGameParams().getGid());
        UrlHttpUtil.post(Constant.Question_Index, faqParams, new CallBackUtil.CallBackStringWarp() {
            @Override
            public void onFailureData(int code, String msg) {
                L.e("请求结果", msg);
            }

            @Override
            public void onResponseData(String response) {
                L.e("请求结果", response);
                Log.e("test", "Question_Index<<<response<" + response);

                QuestionListMessageBean mQuestionListMessageBean = (QuestionListMessageBean) FastJson.pareseObject(response, QuestionListMessageBean.class);
                initData(mQuestionListMessageBean.getData().getData());

                initView();
            }
        });

    }

    /**
     * Finishes with the same animation pair as the back row in the header.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.exit_anim, R.anim.enter_anim);
    }

    /**
     * Builds two parallel lists from the roles, nickname and role id at the same index, for the
     * role picker, which reports choices to onRefreshQuetionTypeMQRole. An empty role list gives
     * the picker empty lists.
     */
    private void initRoleViews(List<RoleMessageBean.DataBean> roles) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> listid = new ArrayList<>();
        for (int i = 0; i < roles.size(); i++) {
            list.add(roles.get(i).getNickname());
            listid.add(roles.get(i).getRole_id() + "");
            Log.e("test", "Server_Index>>>" + roles.get(i).getNickname());
        }
        EasyRoleTypeView mEasyRoleTypeView = findViewById(R.id.role_epv);
        mEasyRoleTypeView.setDataList(list, listid);
        mEasyRoleTypeView.setQuetionTypeListen(this);
    }


    /**
     * Builds three parallel lists of server name, id and cpsid; a pick comes back with all three
     * to onRefreshQuetionTypeMQServer.
     */
    private void initServerViews(List<ServerMessageBean.DataBean> server) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> listid = new ArrayList<>();
        ArrayList<String> listcpsid = new ArrayList<>();
        for (int i = 0; i < server.size(); i++) {
            list.add(server.get(i).getName());
            listid.add(server.get(i).getId() + "");
            listcpsid.add(server.get(i).getCpsid());
        }
        EasyServerTypeView mEasyServerTypeView = findViewById(R.id.server_epv);
        mEasyServerTypeView.setDataList(list, listid, listcpsid);
        mEasyServerTypeView.setQuetionTypeListen(this);
    }

    /**
     * Index 0 of both lists is the localized "all" entry with id "0", followed by the server's
     * types in order. Example: two types with ids 3 and 7 give ids ["0","3","7"]. The same lists
     * go to the search picker and the ask form's picker.
     */
    private void initQuetionTypeViews(List<QuestionTypeMessageBean.DataBean> data) {
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> listid = new ArrayList<>();
        list.add(getString(ResourceUtil.getStringId(CustomerServiceActivity.this, "all")));
        listid.add("0");
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getName());
            listid.add(data.get(i).getId() + "");
        }
        EasyPickerQuestionTypeView mEasyPickerQuestionTypeView = findViewById(R.id.question_type_epv);
        mEasyPickerQuestionTypeView.setDataList(list, listid);
        mEasyPickerQuestionTypeView.setQuetionTypeListen(this);

        EasyPickerQuestionTypeViewMQ mEasyPickerQuestionTypeViewMQ = findViewById(R.id.question_type_epv_mq);
        mEasyPickerQuestionTypeViewMQ.setDataList(list, listid);
        mEasyPickerQuestionTypeViewMQ.setQuetionTypeListen(this);
    }

    /**
     * Chooses the id by comparing the label with the localized "all" string, so picking "all"
     * gives "0" whatever id came with it; otherwise the picker's id is kept. The label is shown on
     * the search bar.
     */
    @Override
    public void onRefreshQuetionType(String questionType, String questionTypeId) {

        Log.e("test", "test>>>>" + questionType);
        if (questionType.equals(getString(ResourceUtil.getStringId(CustomerServiceActivity.this, "all")))) {
            mQuetionType = "0";
        } else {
            mQuetionType = questionTypeId;
        }
        question_tpye_tv.setText(questionType);

    }

    /**
     * The same mapping for the ask form. Because "0" blocks sending, choosing "all" here counts as
     * no type chosen.
     */
    @Override
    public void onRefreshQuetionTypeMQ(String questionType, String questionTypeId) {

        if (questionType.equals(getString(ResourceUtil.getStringId(CustomerServiceActivity.this, "all")))) {
            mQuetionTypeMQ = "0";
        } else {
            mQuetionTypeMQ = questionTypeId;
        }

        question_tpye_tv_mq.setText(questionType);
    }

    /**
     * cpsid is what Server_Role needs to list the roles once the server picker closes. serverID is
     * sent as server_id when asking. An empty serverID is how send_my_question tells that no
     * server was picked. A role picked before belongs to the previous server and is dropped.
     */
    @Override
    public void onRefreshQuetionTypeMQServer(String quetionTypeMQServer, String serverID, String cpsid) {
        question_tpye_tv_mq_server.setText(quetionTypeMQServer);
        this.cpsid = cpsid;
        this.serverID = serverID;
        question_tpye_tv_mq_role.setText(ResourceUtil.getStringId(this, "select_role"));
        game_role = "";
        game_role_id = "";
    }

    /**
     * Stores the picked role's name and id; both are sent when the question is posted.
     */
    @Override
    public void onRefreshQuetionTypeMQRole(String quetionTypeMQRole, String quetionTypeMQRoleId) {
        question_tpye_tv_mq_role.setText(quetionTypeMQRole);
        game_role = quetionTypeMQRole;
        game_role_id = quetionTypeMQRoleId;
    }

    /**
     * Clears and refills the title and description lists together so index i of each belongs to
     * the same question. An empty result leaves both lists empty and the list blank.
     */
    private void initData(List<QuestionListMessageBean.DataBean.QuestionDataBean> listQuestionIndex) {
        listStr.clear();
        question_detial_list.clear();
        question_detial_list2.clear();
        for (int i = 0; i < listQuestionIndex.size(); i++) {
            listStr.add(listQuestionIndex.get(i).getTitle());
            question_detial_list.add(listQuestionIndex.get(i).getDescript());
            question_detial_list2.add(listQuestionIndex.get(i).getDescript());
        }

    }

    /**
     * Makes a new adapter on each call and attaches it to the list. Tapping a row hides the list
     * and shows that row's title and its description rendered as HTML.
     */
    private void initView() {
        recyclerAdapter = new CommonRecycleAdapter<String>(CustomerServiceActivity.this, ResourceUtil.getLayoutId(this, "item_recyclerview")) {
            @Override
            public void bindView(CommonAdapterHelper helper, final String item, final int position, int viewType) {
                helper.setText(R.id.tv_text, item);
                helper.setOnClickListener(R.id.item_ll
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                frequently_asked_question_sv.setVisibility(View.VISIBLE);
                                common_question_ll.setVisibility(View.GONE);
                                question_tv.setText("Q：" + listStr.get(position));
                                question_detial_tv.setText(Html.fromHtml(question_detial_list.get(position)));
                            }
                        });
            }
        };
        mRecyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(CustomerServiceActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.replaceAll(listStr);
        mRecyclerView.setRefreashEnable(true);
        mRecyclerView.setPullLoadEnable(true);
        // Pull-to-refresh and load-more fetch nothing: each just waits 3 seconds on a worker
        // thread and then asks handler to stop the indicator.
        mRecyclerView.setXRecyclerViewListener(new XRecyclerView.IXRecyclerViewListener() {
            @Override
            public void onRefresh() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                        } catch (Exception e) {

                        }
                        handler.sendEmptyMessage(32);
                    }
                }).start();
            }

            @Override
            public void onLoadMore() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                        } catch (Exception e) {

                        }
                        handler.sendEmptyMessage(48);
                    }
                }).start();
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views. 32 ends the refresh indicator and 48 ends load-more, the two codes the
     * listeners in initView send.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 32:
                    mRecyclerView.stopRefresh();
                    break;
                case 48:
                    mRecyclerView.stopLoadMore();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Both permissions must be granted to go on. grantResults follows mPermissionList, so index 0
     * is write and index 1 is read, and a shorter array counts as denied. Codes 100 and 101 open
     * the picker for the ask form and the reply form.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                writeExternalStorage = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                readExternalStorage = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (writeExternalStorage && readExternalStorage) {
                    // 允许权限
                    getImage(REQUEST_PICK_IMAGE_ASK);

                } else {
                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_set_the_necessary_permissions"), Toast.LENGTH_SHORT).show();
                }
                break;
            case 101:
                writeExternalStorage = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                readExternalStorage = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (writeExternalStorage && readExternalStorage) {
                    // 允许权限
                    getImage(REQUEST_PICK_IMAGE_REPLY);

                } else {
                    Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "please_set_the_necessary_permissions"), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Before KitKat the picker uses ACTION_GET_CONTENT. From KitKat on it uses
     * ACTION_OPEN_DOCUMENT limited to openable images. The code passed in comes back as
     * requestCode in onActivityResult.
     */
    private void getImage(int code) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, code);

        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // 只显示可以作为文件流打开的内容
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // 只显示图片类型
            intent.setType("image/*");
            startActivityForResult(intent, code);
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // null when no intent came back or the picked image has no file path
            String pickedPath = data == null ? null : RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
            switch (requestCode) {
                case REQUEST_PICK_IMAGE_ASK:
                    if (pickedPath != null) {
                        // The resolved path is kept both in realPathFromUri, which the previews
                        // use, and in the slot of the form that asked for it, whose earlier upload
                        // no longer counts. A null intent or a path that can't be resolved shows
                        // "photo_error" instead.
                        realPathFromUri = pickedPath;
                        Log.e("test", "test" + realPathFromUri);
                        selectedPhotoURI = realPathFromUri;
                        upload_file_path = "";
                        upload_photo_iv.setVisibility(View.VISIBLE);
                        delete_image_iv.setVisibility(View.VISIBLE);
                        upload_photo_iv.setImageURI(Uri.fromFile(new File(realPathFromUri)));
                    } else {
                        Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "photo_error"), Toast.LENGTH_SHORT).show();

                    }
                    break;
                case REQUEST_PICK_IMAGE_REPLY:
                    // Reply-form counterpart of the case above, filling selectedPhotoURI2 and
                    // clearing upload_file_path2 so the new image has to be uploaded before
                    // sending.
                    if (pickedPath != null) {
                        realPathFromUri = pickedPath;
                        Log.e("test", "test" + realPathFromUri);
                        selectedPhotoURI2 = realPathFromUri;
                        upload_file_path2 = "";
                        upload_photo_iv2.setVisibility(View.VISIBLE);
                        delete_image_iv2.setVisibility(View.VISIBLE);
                        upload_photo_iv2.setImageURI(Uri.fromFile(new File(realPathFromUri)));
                    } else {
                        Toast.makeText(CustomerServiceActivity.this, ResourceUtil.getStringId(CustomerServiceActivity.this, "photo_error"), Toast.LENGTH_SHORT).show();

                    }

                    break;
            }
        }

    }

    /**
     * @param url      here is your upload url.
     * @param filename path of the local image file to upload.
     * @return the "data" field of the response when code is 1, otherwise an empty string
     */
    public static String uploadImage(String url, String filename) throws IOException, JSONException {


        // Blocking: it runs the request with execute on the calling thread, which is why the
        // upload buttons call it from a new Thread. A new OkHttpClient is made on every call.
        OkHttpClient client = new OkHttpClient();

        File file = new File(filename);
        // The part is labelled image/png whatever the file's real format is.
        RequestBody filebody = RequestBody.create(MediaType.parse("image/png"), file);
        // Takes the last 20 characters of the path (all of a shorter one) and drops the slashes to
        // form the file name of the upload part. For "/storage/emulated/0/DCIM/Camera/IMG_1234.jpg"
        // the tail is "/Camera/IMG_1234.jpg", and the name sent is "CameraIMG_1234.jpg".
        String filenamereal = filename.substring(Math.max(0, filename.length() - 20));
        filenamereal = filenamereal.replace("/", "");
        Log.e("test", "test>>>upfile>>>" + filenamereal);


        // With no logged-in user the token part is sent as an empty string.
        String token = "";
        if (DataStore.getInstance().getUserInfo() != null) {
            token = DataStore.getInstance().getUserInfo().getToken();
        }
        // Three form fields: the file as "upfile", a fixed "imagetype" value and the token.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("upfile", filenamereal, filebody)
                .addFormDataPart("imagetype", "multipart/form-data")
                .addFormDataPart("token", token)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        try {
            Response response = client.newCall(request).execute();
            String responsejson = response.body().string();
            Log.d("test", " upload jsonString =" + responsejson);

            // Three outcomes return "": a non-2xx status, a body whose "code" is not 1, or an
            // IOException or JSONException caught below. Callers treat "" as failure.
            if (response.isSuccessful()) {
                JSONObject resultJsonObj = new JSONObject(responsejson);
                int code = resultJsonObj.getInt("code");
                if (code == 1) {
                    Log.d("test", " upload data =" + resultJsonObj.getString("data"));
                    return resultJsonObj.getString("data");
                }
            }
        } catch (IOException e) {
            Log.d("test", "upload IOException ", e);
        } catch (JSONException e) {
            Log.d("test", "upload JSONException ", e);
        }
        return "";
    }

    /**
     * 申请操作底层文件的权限
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");

        // Only the write permission is checked, but both are requested when it is missing. The
        // call returns at once, before the user answers.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }

    }


    /**
     * Clears both lists and adds one placeholder and one bean per question, so the row at position
     * i binds from listAnswerDataBean.get(i).
     */
    private void initDataAL(AnswerListMessageBean mAnswerListMessageBean) {
        listStrAL.clear();
        listAnswerDataBean.clear();

        for (int i = 0; i < mAnswerListMessageBean.getData().getData().size(); i++) {
            Log.e("Test", "Question_Index<<<response<");
            listStrAL.add("temp1");
            listAnswerDataBean.add(mAnswerListMessageBean.getData().getData().get(i));
        }

    }

    /**
     * Builds the adapter for the user's questions. bindView picks the sender label from is_reply
     * (0 gives one label, any other value the other) and colors the status green for 3, orange
     * otherwise. Tapping a row loads that question's thread into linearLayout.
     */
    private void initViewAL(final AnswerListMessageBean mAnswerListMessageBean) {
        recyclerAdapterAL = new CommonRecycleAdapter<String>(CustomerServiceActivity.this, ResourceUtil.getLayoutId(this, "item_recyclerview_answer_list")) {


            @Override
            public void bindView(CommonAdapterHelper helper, final String item, final int position, int viewType) {
                helper.setText(R.id.tv_text, item);
                if (listAnswerDataBean.get(position).getIs_reply() == 0) {
                    helper.setText(R.id.name_tv, "我");
                } else {
                    helper.setText(R.id.name_tv, "客服");
                }
                helper.setText(R.id.title_tv, listAnswerDataBean.get(position).getTitle());
                helper.setText(R.id.create_at, listAnswerDataBean.get(position).getCreate_at());
                helper.setText(R.id.status_tv, listAnswerDataBean.get(position).getText());
                if (listAnswerDataBean.get(position).getIs_reply() == 3) {
                    helper.setTextColor(R.id.status_tv, 0xff52bd30);
                } else {
                    helper.setTextColor(R.id.status_tv, 0xffe57b20);
                }


                helper.setOnClickListener(R.id.answer_item
                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e("test", "test>>>>" + position);

                                HashMap<String, String> params = new HashMap<>();
                                if (DataStore.getInstance().getUserInfo() != null) {
                                    params.put("token", DataStore.getInstance().getUserInfo().getToken());
                                }
                                params.put("id", "" + listAnswerDataBean.get(position).getId());

                                // Set before the request so the rating and reply controls act on
                                // this question even while the thread loads. A rated question
                                // ("3") shows its stored star; any other starts at "5".
                                question_id = listAnswerDataBean.get(position).getId();
                                is_reply = listAnswerDataBean.get(position).getIs_reply() + "";
                                if (is_reply.equals("3")) {
                                    star = listAnswerDataBean.get(position).getStar() + "";
                                } else {
                                    star = "5";
                                }
                                UrlHttpUtil.post(Constant.Question_Reply, params, new CallBackUtil.CallBackStringWarp() {
                                    @Override
                                    public void onFailureData(int code, String msg) {
                                        L.e("请求结果", msg);
                                    }

                                    @Override
                                    public void onResponseData(String response) {
                                        L.e("请求结果", response);
                                        Log.e("test", "Question_Index_detalil<<<response<" + response);
                                        mAnswerDetailMessageBean = (AnswerDetailMessageBean) FastJson.pareseObject(response, AnswerDetailMessageBean.class);
                                        Log.e("test", "mAnswerDetailMessageBean>>>" + mAnswerDetailMessageBean.getData().getData().getUid());
                                        answer_list_detail_sv.setVisibility(View.VISIBLE);
                                        upload_photo_button_tv2.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_yellow3"));
                                        // Rebuilds the thread from scratch: old bubbles, their
                                        // count and picture_url are all cleared before the
                                        // question's own bubble is added first.
                                        inflater = LayoutInflater.from(CustomerServiceActivity.this);
                                        linearLayout = findViewById(R.id.answer_list_detail_ll);
                                        linearLayout.removeAllViews();
                                        linearLayoutChildCount = 0;

                                        picture_url.clear();
                                        layout = inflater.inflate(ResourceUtil.getLayoutId(CustomerServiceActivity.this, "answer_detail_item"), null).findViewById(R.id.LinearLayout_item);
                                        layoutParams = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.MATCH_PARENT);
                                        // The question's bubble gets a 50-pixel top margin, while
                                        // the replies below get 30.
                                        layoutParams.setMargins(60, 50, 0, 0);
                                        layout.setLayoutParams(layoutParams);

                                        create_at_tv = layout.findViewById(R.id.create_at_tv);
                                        front_name_tv = layout.findViewById(R.id.front_name_tv);
                                        question_type_tv = layout.findViewById(R.id.question_type_tv);
                                        content_tv = layout.findViewById(R.id.content_tv);
                                        picture_ll = layout.findViewById(R.id.picture_ll);
                                        picture_iv = layout.findViewById(R.id.picture_iv);

                                        create_at_tv.setText(mAnswerDetailMessageBean.getData().getData().getCreate_at());
                                        front_name_tv.setText("帳號名：" + mAnswerDetailMessageBean.getData().getData().getFront_name());
                                        question_type_tv.setText("問題類型：" + mAnswerDetailMessageBean.getData().getData().getQuestion_type());
                                        content_tv.setText("問題描述：" + mAnswerDetailMessageBean.getData().getData().getContent());
                                        // An empty path or the literal text "null" means no
                                        // picture. An empty picture_url entry is added either way
                                        // so the list stays aligned with the bubbles.
                                        if (mAnswerDetailMessageBean.getData().getData().getUpload_file_path().equals("") || mAnswerDetailMessageBean.getData().getData().getUpload_file_path().equals("null")) {
                                            picture_ll.setVisibility(View.GONE);
                                            picture_url.add("");
                                        } else {
                                            picture_ll.setVisibility(View.VISIBLE);
                                            showPicture(picture_iv, mAnswerDetailMessageBean.getData().getData().getUpload_file_path());
                                            picture_url.add(mAnswerDetailMessageBean.getData().getData().getUpload_file_path());
                                        }

                                        layout.setOnClickListener(CustomerServiceActivity.this);

                                        linearLayout.addView(layout);
                                        linearLayoutChildCount++;


                                        // Replies come in server order. is_waiter 1 marks a staff
                                        // reply, built from the right-hand layout with only time
                                        // and content and always an empty picture entry. Any other
                                        // value is a player reply, built like the question bubble.
                                        for (int j = 0; j < mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().size(); j++) {
                                            if (mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().get(j).getIs_waiter() == 1) {
                                                layout = inflater.inflate(ResourceUtil.getLayoutId(CustomerServiceActivity.this, "answer_detail_item_right"), null).findViewById(R.id.LinearLayout_item);
                                                layoutParams = new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                                layoutParams.setMargins(0, 30, 60, 0);
                                                layout.setLayoutParams(layoutParams);

                                                create_at_tv = layout.findViewById(R.id.create_at_tv);
                                                content_tv = layout.findViewById(R.id.content_tv);

                                                create_at_tv.setText(mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().get(j).getCreate_at());
                                                content_tv.setText("回復：" + mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().get(j).getContent());
                                                picture_url.add("");
                                                layout.setOnClickListener(CustomerServiceActivity.this);

                                                linearLayout.addView(layout);
                                                linearLayoutChildCount++;
                                                //客服的回复

                                            } else {
                                                layout = inflater.inflate(ResourceUtil.getLayoutId(CustomerServiceActivity.this, "answer_detail_item"), null).findViewById(R.id.LinearLayout_item);
                                                layoutParams = new LinearLayout.LayoutParams(
                                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                                        LinearLayout.LayoutParams.MATCH_PARENT);
                                                layoutParams.setMargins(60, 30, 0, 0);
                                                layout.setLayoutParams(layoutParams);

                                                create_at_tv = layout.findViewById(R.id.create_at_tv);
                                                front_name_tv = layout.findViewById(R.id.front_name_tv);
                                                question_type_tv = layout.findViewById(R.id.question_type_tv);
                                                content_tv = layout.findViewById(R.id.content_tv);
                                                picture_ll = layout.findViewById(R.id.picture_ll);
                                                picture_iv = layout.findViewById(R.id.picture_iv);

                                                create_at_tv.setText(mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().get(j).getCreate_at());
                                                front_name_tv.setText("帳號名：" + mAnswerDetailMessageBean.getData().getData().getFront_name());
                                                question_type_tv.setText("問題類型：" + mAnswerDetailMessageBean.getData().getData().getQuestion_type());
                                                content_tv.setText("問題描述：" + mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().get(j).getContent());


                                                if (mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().get(j).getUpload_file_path().equals("") || mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().get(j).getUpload_file_path().equals("null")) {
                                                    picture_ll.setVisibility(View.GONE);
                                                    picture_url.add("");
                                                } else {
                                                    picture_ll.setVisibility(View.VISIBLE);
                                                    showPicture(picture_iv, mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().get(j).getUpload_file_path());
                                                    picture_url.add(mAnswerDetailMessageBean.getData().getReplyListMessageBeanData().get(j).getUpload_file_path());

                                                }
                                                layout.setOnClickListener(CustomerServiceActivity.this);

                                                linearLayout.addView(layout);
                                                linearLayoutChildCount++;
                                                //玩家追加的问题
                                            }
                                        }

                                        // A rated question opens on the rating panel with the
                                        // confirm button hidden, and the stars are redrawn from
                                        // star. A value outside "1" to "5" leaves the icons as the
                                        // last question left them.
                                        if (is_reply.equals("3")) {
                                            have_question_ll.setVisibility(View.GONE);
                                            solved_ll.setVisibility(View.VISIBLE);
                                            have_question_ll.setVisibility(View.GONE);

                                            have_question_tv.setTextColor(0xffffffff);
                                            have_question_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey_left_bottom"));
                                            solved_tv.setTextColor(0xff622215);
                                            solved_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_yellow_right_bottom"));

                                            comfirm_tv.setVisibility(View.GONE);
                                            if (star.equals("1")) {
                                                one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                                                three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                                                four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                                                five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));

                                                one_score_tv.setTextColor(0xfffc1212);
                                                two_score_tv.setTextColor(0xff929292);
                                                three_score_tv.setTextColor(0xff929292);
                                                four_score_tv.setTextColor(0xff929292);
                                                five_score_tv.setTextColor(0xff929292);
                                            } else if (star.equals("2")) {
                                                one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                                                four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                                                five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));

                                                one_score_tv.setTextColor(0xff929292);
                                                two_score_tv.setTextColor(0xfffc1212);
                                                three_score_tv.setTextColor(0xff929292);
                                                four_score_tv.setTextColor(0xff929292);
                                                five_score_tv.setTextColor(0xff929292);

                                            } else if (star.equals("3")) {
                                                one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));
                                                five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));

                                                one_score_tv.setTextColor(0xff929292);
                                                two_score_tv.setTextColor(0xff929292);
                                                three_score_tv.setTextColor(0xfffc1212);
                                                four_score_tv.setTextColor(0xff929292);
                                                five_score_tv.setTextColor(0xff929292);

                                            } else if (star.equals("4")) {
                                                one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "unsatisfaction"));

                                                one_score_tv.setTextColor(0xff929292);
                                                two_score_tv.setTextColor(0xff929292);
                                                three_score_tv.setTextColor(0xff929292);
                                                four_score_tv.setTextColor(0xfffc1212);
                                                five_score_tv.setTextColor(0xff929292);

                                            } else if (star.equals("5")) {
                                                one_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                two_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                three_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                four_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));
                                                five_score_iv.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "satisfaction"));

                                                one_score_tv.setTextColor(0xff929292);
                                                two_score_tv.setTextColor(0xff929292);
                                                three_score_tv.setTextColor(0xff929292);
                                                four_score_tv.setTextColor(0xff929292);
                                                five_score_tv.setTextColor(0xfffc1212);

                                            }

                                        } else {
                                            // An open question shows the confirm button and the
                                            // reply panel, with the reply tab highlighted.
                                            comfirm_tv.setVisibility(View.VISIBLE);
                                            have_question_ll.setVisibility(View.VISIBLE);
                                            solved_ll.setVisibility(View.GONE);

                                            have_question_tv.setTextColor(0xff622215);
                                            have_question_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_yellow_left_bottom"));
                                            solved_tv.setTextColor(0xffffffff);
                                            solved_tv.setBackgroundResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "shape_corner_textview_grey_right_bottom"));
                                        }

                                    }
                                });

                            }
                        });

            }
        };
        // Same layout manager and fake refresh wiring as initView, using handlerAL so each list
        // stops its own indicator.
        mRecyclerViewAL = findViewById(R.id.recyclerview_al);
        LinearLayoutManager manager = new LinearLayoutManager(CustomerServiceActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewAL.setLayoutManager(manager);
        mRecyclerViewAL.setAdapter(recyclerAdapterAL);
        recyclerAdapterAL.replaceAll(listStrAL);
        mRecyclerViewAL.setRefreashEnable(true);
        mRecyclerViewAL.setPullLoadEnable(true);
        mRecyclerViewAL.setXRecyclerViewListener(new XRecyclerView.IXRecyclerViewListener() {
            @Override
            public void onRefresh() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                        } catch (Exception e) {

                        }
                        handlerAL.sendEmptyMessage(32);
                    }
                }).start();
            }

            @Override
            public void onLoadMore() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3000);
                        } catch (Exception e) {

                        }
                        handlerAL.sendEmptyMessage(48);
                    }
                }).start();
            }
        });

    }

    /**
     * Twin of handler for the question list; codes 32 and 48 stop mRecyclerViewAL's refresh and
     * load-more indicators.
     */
    Handler handlerAL = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 32:
                    mRecyclerViewAL.stopRefresh();
                    break;
                case 48:
                    mRecyclerViewAL.stopLoadMore();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sets a loading placeholder, then fetches the URL asynchronously with a new client. OkHttp
     * callbacks run off the main thread, so both outcomes post back with runOnUiThread. A
     * transport failure shows the fail drawable. A body that BitmapFactory can't decode gives a
     * null bitmap, which clears the image.
     */
    public void showPicture(final ImageView imageView, String url) {
        imageView.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "ph_loading"));
        Log.e("Test", "20191031>>>" + url);

        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageResource(ResourceUtil.getDrawableId(CustomerServiceActivity.this, "ph_fail_load"));
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final byte[] bytes = response.body().bytes();
                final Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                //在主线程中更新ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bmp);
                    }
                });
            }
        });

    }

    /**
     * Finds the tapped bubble by identity among the first linearLayoutChildCount children and
     * reads picture_url at that index. An empty entry does nothing. An entry containing "http"
     * anywhere is downloaded into the overlay; any other entry is opened as a local file.
     */
    @Override
    public void onClick(View v) {
        Log.e("view", "20191031>>>" + v);
        for (int i = 0; i < linearLayoutChildCount; i++) {
            if (v == linearLayout.getChildAt(i)) {
                Log.e("test", "20191031>>>item>>>" + picture_url.get(i));
                if (!picture_url.get(i).equals("")) {
                    show_ll.setVisibility(View.VISIBLE);
                    if (picture_url.get(i).indexOf("http") != -1) {
                        showPicture(show_iv, picture_url.get(i));
                    } else {
                        show_iv.setImageURI(Uri.fromFile(new File(picture_url.get(i))));
                    }
                }
            }
        }


    }



}
