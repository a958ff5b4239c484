/*
 * Runs the question-bank home screen: it checks stored app-update info, locks the screen for users
 * whose stored student flag is empty or "2", and otherwise loads and shows the practice data. For
 * student flag "1", onStart calls refreshData, and getFirst asks the presenter for the project
 * list. The NewProjectBean branch of onScuess then picks or restores the current subject in
 * SharedPreferences and starts three more requests: the chapter list, the statistics and the
 * continue-practice entry. Every presenter reply comes back through onScuess, which branches on
 * the bean's class, or through onFaile. The subject keys new_sid, new_pid, new_name and exam_at,
 * the shared Authorization header map and the chapter list tie these steps together.
 */
package io.dcloud.yuxue.fragment.newbank;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.moos.library.CircleProgressView;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.newdoexeces.ChapterPracticeActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewAllProjectActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewDoCollActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewDoExActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewDoRecodeActivity;
import io.dcloud.yuxue.activity.newdoexeces.NewWrongActivity;
import io.dcloud.yuxue.activity.newdoexeces.PreviousPastActivity;
import io.dcloud.yuxue.activity.newlogin.NewLoginActivity;
import io.dcloud.yuxue.adapter.TopicItemAdapter;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.bean.CountinueBean;
import io.dcloud.yuxue.bean.NewProjectBean;
import io.dcloud.yuxue.bean.NewTopicBean;
import io.dcloud.yuxue.bean.StatisticsBean;
import io.dcloud.yuxue.bean.UpdateBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.NewQuestionPresenter.NewBankQuestionPresenter;
import io.dcloud.yuxue.util.DateUtil;
import io.dcloud.yuxue.util.GsonUtil;
import io.dcloud.yuxue.util.NetUtil;
import io.dcloud.yuxue.util.OtherUtils;
import io.dcloud.yuxue.util.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TopicFragment extends BaseFragment implements Contract.BaseView {
    /**
     * Bundle keys used by newInstance to store the two strings and by onCreate to read them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.rl_wrong)
    LinearLayout rlWrong;
    @BindView(R.id.rl_favorite)
    LinearLayout rlFavorite;
    @BindView(R.id.rl_recode)
    LinearLayout rlRecode;
    @BindView(R.id.rl_collection)
    LinearLayout rlCollection;
    @BindView(R.id.rl_record)
    LinearLayout rlRecord;
    @BindView(R.id.re_topic)
    RelativeLayout reTopic;
    @BindView(R.id.text_do)
    TextView textDo;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.text_err)
    TextView textErr;
    @BindView(R.id.progressView_circle)
    CircleProgressView progressViewCircle;
    @BindView(R.id.data_card_rl)
    RelativeLayout dataCardRl;
    @BindView(R.id.data_question_bank)
    RecyclerView dataQuestionBank;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.scrll)
    NestedScrollView scrll;
    @BindView(R.id.img_net)
    ImageView imgNet;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.distance_text)
    TextView distanceText;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.refuel)
    TextView refuel;
    @BindView(R.id.no_question_img)
    ImageView noQuestionImg;
    @BindView(R.id.no_question)
    TextView noQuestion;
    @BindView(R.id.lin_ti)
    LinearLayout linTi;
    @BindView(R.id.re_listview)
    RelativeLayout reListview;
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.data_card_title)
    TextView dataCardTitle;
    @BindView(R.id.data_card_philosophy)
    LinearLayout dataCardPhilosophy;
    @BindView(R.id.data_card_line)
    LinearLayout dataCardLine;
    @BindView(R.id.data_card_rental)
    LinearLayout dataCardRental;
    @BindView(R.id.data_card_errors)
    LinearLayout dataCardErrors;
    @BindView(R.id.data_tab_text_el)
    RelativeLayout dataTabTextEl;
    @BindView(R.id.data_tab_text)
    TextView dataTabText;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.data_card)
    RelativeLayout dataCard;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.data_question_lin)
    LinearLayout dataQuestionLin;
    private ProgressDialog progressDialog;
    private String mParam1;
    private String mParam2;
    /**
     * Project list from the last NewProjectBean reply; startIntent reads it, and it stays null
     * until that first reply arrives.
     */
    private List<NewProjectBean.DataBean.TprojListBean> tproj_list;
    /**
     * Authorization header map, rebuilt from the stored token by getFirst, getData and
     * getCountinue; getStatic builds none and reuses whichever map was set last.
     */
    private Map<String, Object> tokenHead;
    private NewBankQuestionPresenter newBankQuestionPresenter;
    private TopicItemAdapter topicItemAdapter;
    /**
     * Chapter list handed to TopicItemAdapter; it is cleared and refilled in place so the adapter
     * and the click listener index the same list.
     */
    private List<NewTopicBean.DataBean.TpListBean> tagbean;
    private RelativeLayout foot_lin;
    private View footinflat;
    /**
     * JSON text of the continue-practice entry from the CountinueBean reply; the data_card_rl
     * click parses it for tq_id, is_do and name.
     */
    private String content;
    /**
     * Continue-practice kind from the same reply: 0 opens NewDoExActivity with the raw content, 1
     * opens ChapterPracticeActivity with the parsed fields.
     */
    private int types;
    /**
     * Page number for getData; every load here resets it to 1 first, so only the first page of 15
     * chapters is requested.
     */
    int page = 1;
    boolean isloading = true;


    public TopicFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with both strings in its arguments bundle, so they survive a rebuild by
     * the system.
     */
    public static TopicFragment newInstance(String param1, String param2) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built through the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 更新弹窗
     *
     * @param url 下载地址
     */
    private void getUpdateApp(String url, String UpdateContent, int mustUpdate, String veison) {
        // Builds the update dialog with setCancelable(false), so back and outside taps never close
        // it; only the buttons below can.
        AlertDialog dialog;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.update_app, null);// 得到加载view
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.create();
        TextView cancle = view.findViewById(R.id.cancel_update); // 取消
        TextView update_center = view.findViewById(R.id.update_center);  //  立即更新
        TextView update = view.findViewById(R.id.update);   //  立即更新
        TextView version_number = view.findViewById(R.id.version_number);   //  版本号
        TextView UpdateContents = view.findViewById(R.id.login_txt);   //  更新内容
        // With mustUpdate 1 the cancel button and the dismissing update button are hidden, leaving
        // only update_center, which opens the browser without dismissing, so the dialog stays
        // until the app is left.
        if (mustUpdate == 1) {    //强制更新
            update_center.setVisibility(View.VISIBLE);
            update.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        } else {  //非强制更新
            update_center.setVisibility(View.GONE);
            update.setVisibility(View.VISIBLE);
            cancle.setVisibility(View.VISIBLE);
        }
        UpdateContents.setText(UpdateContent);
        version_number.setText("V" + veison);
        update_center.setOnClickListener(v -> {
            openBrowser(Objects.requireNonNull(getActivity()), url);
        });
        update.setOnClickListener(v -> {
            dialog.dismiss();
            openBrowser(Objects.requireNonNull(getActivity()), url);
        });
        // Cancel clears the stored "update" value; on the next initData that empty value sends the
        // code to the presenter's update check instead of showing this dialog again.
        cancle.setOnClickListener(v -> {
            SharedPreferencesUtil.getInstance(getContext()).putSP("update", "");
            dialog.dismiss();
        });
        dialog.show();
        // Makes the dialog window background transparent so only the inflated layout is drawn.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 使用浏览器打开指定的页面
     *
     * @param activity
     * @param url :页面地址
     */
    public static void openBrowser(Activity activity, String url) {
        // Builds a generic VIEW intent for the URL; any installed app that handles it may answer.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // 判断是否有可处理该页面的应用
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.resolveActivity(activity.getPackageManager());
            activity.startActivity(Intent.createChooser(intent, "请选择浏览器"));

        } else {
            Toast.makeText(activity.getApplicationContext(), "请下载浏览器",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData() {
        // Presenter for the whole screen; getFirst later replaces it with a new instance bound to
        // this same view.
        newBankQuestionPresenter = new NewBankQuestionPresenter(this);
        String sp1 = SharedPreferencesUtil.getInstance(getContext()).getSP("update");
        String downloadUrl = SharedPreferencesUtil.getInstance(getContext()).getSP("highVersionsUrl");
        String android = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.UPDATEANDROID);
        // A non-empty "update" value must be an integer string, because Integer.valueOf throws on
        // anything else; for example "-1" with needUpdate 1 shows the dialog, while "0" shows
        // nothing.
        if (!TextUtils.isEmpty(sp1)) {
            if (!TextUtils.isEmpty(android)) {
                UpdateBean.InfoBean infoBean = GsonUtil.toObj(android, UpdateBean.InfoBean.class);
                if (infoBean != null) {
                    int needUpdate = infoBean.getNeedUpdate(); //是否需要更新
                    int mustUpdate = infoBean.getMustUpdate(); //  1是强制更新
                    String updateContent = infoBean.getUpdateContent();
                    String highVer = infoBean.getHighVer();
                    int s1 = Integer.valueOf(sp1).intValue();   //本地存储的数字
                    if (s1 < 0 && needUpdate == 1) {
                        getUpdateApp(downloadUrl, updateContent, mustUpdate, highVer);
                    }

                }
            }
        } else {
            // No stored value yet, so the presenter is asked for update info; the UpdateBean
            // branch of onScuess does nothing with the reply.
            newBankQuestionPresenter.update();   //检查是否更新app
        }
        Log.e("tag", "initData: ");
        //初始化沉浸式
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(false).fullScreen(false).init();
        // An empty student flag or "2" swaps the question bank for the locked panel with the
        // clickable contact text; only "1" loads data, in onStart.
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (TextUtils.isEmpty(is_stu)) {
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.mipmap.wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        } else if (!TextUtils.isEmpty(is_stu) && is_stu.equals("2")) {
            Log.e("tag", "initData: ");
            reTopic.setVisibility(View.GONE);
            netLin.setVisibility(View.VISIBLE);
            imgNet.setBackground(Objects.requireNonNull(getContext()).getResources().getDrawable(R.mipmap.wushou));
            textOne.setText("题库仅对学员开放");
            settextSpnn();
        }
        // Restores the last chosen subject name into both the tab and the card title before any
        // network reply arrives.
        String new_name = SharedPreferencesUtil.getInstance(getContext()).getSP("new_name");
        if (!TextUtils.isEmpty(new_name)) {   //选择的科目名称
            dataTabText.setText(new_name);
            dataCardTitle.setText(new_name);
        }


    }

    /**
     * 获取继续做题
     */
    private void getCountinue() {
        // Sends the stored token and subject id; the reply comes back to onScuess as a
        // CountinueBean and fills content and types.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        tokenHead = new HashMap<>();
        tokenHead.put("Authorization", token);
        Map<String, Object> map = new HashMap<>();
        String new_sid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_sid");
        map.put("s_id", new_sid);
        newBankQuestionPresenter.getcontinue(tokenHead, map);
    }

    /**
     * 设置电话点击事件
     */
    private void settextSpnn() {
        // Both spans cover characters 9 to 22: the space after the colon and the digit groups. 22
        // is the full length of this text, so changing the text requires changing both bounds.
        SpannableStringBuilder spanString = new SpannableStringBuilder("若需购买课程,联系 400 123 4567");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4972FF"));
        spanString.setSpan(foregroundColorSpan, 9, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView never passes taps to the ClickableSpan, so the
        // dial action would not fire.
        textTwo.setMovementMethod(LinkMovementMethod.getInstance());
        TopicFragment.TextClick clickSpan = new TopicFragment.TextClick();
        spanString.setSpan(clickSpan, 9, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textTwo.setText(spanString);
        // Sets the tap highlight to the white colour resource, so a pressed link shows no visible
        // highlight box.
        textTwo.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));
    }

    //点击事件
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is involved.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri telNum = Uri.parse("tel:" + "400-123-4567");
            intent.setData(telNum);
            startActivity(intent);
        }

        /**
         * Overriding without calling super drops the default link style: no underline and no link
         * colour.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 不改变默认绘制样式（不加下划线）
        }
    }   //定义一个电话点击事件，继承ClickableSpan(可点击事件)

    /**
     * 是否首次答题的弹窗
     */
    private void getPop() {
        // Shown by onScuess when the project reply reports fist_topic 0; confirming opens the same
        // past-papers screen, with type "1", as the rl_collection button.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.login_dialog_agreement, null);// 得到加载view
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.Theme_AppCompat_Light_Dialog_Alert);
        //取消点击外部 返回键消失
        builder.setView(view);
        // Non-cancelable, so the dialog closes only through its close icon or its confirm button.
        builder.setCancelable(false);
        dialog = builder.create();
        ImageView cancel = view.findViewById(R.id.login_pop_cancel);   //取消
        TextView confirm = view.findViewById(R.id.login_Dialog_consent_btn);     //确认
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(getContext(), PreviousPastActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        });
        cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();  //展示弹窗
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);  //设置窗口透明度
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from any screen reloads all data for students; the
        // other student flags leave the locked panel untouched.
        String is_stu = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (!TextUtils.isEmpty(is_stu) && is_stu.equals("1")) {
            refreshData();
            Log.e("tag", "onStart: ");
        }
    }

    /**
     * 顶部下拉分类获取数据
     */
    private void getFirst() {
        // 更新页面数据
        showLoading();
        // Shows the loading state, which is dismissed in onScuess or onFaile once the project list
        // reply arrives.
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        tokenHead = new HashMap<>();
        tokenHead.put("Authorization", token);
        newBankQuestionPresenter = new NewBankQuestionPresenter(this);
        newBankQuestionPresenter.getFirst(tokenHead);

    }

    /**
     * The circle view is null once views are unbound, so late replies just return; a duration of
     * 10 makes the animation almost instant.
     */
    public void setProgress(int Progress) {
        if (progressViewCircle == null) {
            return;
        }
        progressViewCircle.setEndProgress(Progress);
        progressViewCircle.setProgressDuration(10);
        progressViewCircle.startProgressAnimation();
    }

    @Override
    protected void initView(View inflate) {
        // The list is created before the adapter so both share one instance from the start.
        tagbean = new ArrayList<>();
        netLin.setVisibility(View.GONE);
        progressViewCircle.setStartProgress(0);
        // Vertical scrolling is turned off so the outer NestedScrollView scrolls the whole page,
        // chapter list included.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;   //禁止滑动
            }
        };
        topicItemAdapter = new TopicItemAdapter(tagbean, getContext());
        dataQuestionBank.setLayoutManager(linearLayoutManager);
        dataQuestionBank.setAdapter(topicItemAdapter);  //答题适配
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading indicator so it does not outlive the fragment.
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_topic;
    }


    @OnClick({R.id.rl_wrong, R.id.rl_collection, R.id.rl_record, R.id.rl_recode, R.id.rl_favorite, R.id.data_tab_text_el, R.id.retry, R.id.data_card_rl, R.id.lin_top})
    public void onViewClicked(View view) {
        // Clicks are handled only when isFastClick returns true; any other click is dropped
        // without effect.
        if (OtherUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.rl_wrong:
                    goTo(NewWrongActivity.class);
                    break;
                case R.id.rl_collection:
                    //历年真题

                    Intent intent = new Intent(getContext(), PreviousPastActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    break;
                case R.id.rl_record:
                    // Request code 1003 lets onActivityResult react when this record screen
                    // returns result 202.
                    startActivityForResult(new Intent(getContext(), NewDoRecodeActivity.class), 1003);
                    break;
                case R.id.rl_recode:
                    //答题记录
                    Intent intent1 = new Intent(getContext(), PreviousPastActivity.class);
                    intent1.putExtra("type", "3");
                    startActivity(intent1);
                    break;
                case R.id.rl_favorite:
                    //我的收藏
                    String new_sid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_sid");
                    Intent intent2 = new Intent(getContext(), NewDoCollActivity.class);
                    intent2.putExtra("sid", new_sid);
                    startActivity(intent2);
                    break;
                case R.id.data_tab_text_el:
                    startIntent();  //顶部切换科目
                    break;
                case R.id.retry:
                    // Retry reloads only the first page of chapters, not the project list,
                    // statistics or continue entry.
                    page = 1;
                    getData(1);
                    Log.e("tag", "onViewClicked: ");
                    break;
                case R.id.data_card_rl:
                    // The content must hold integer tq_id and is_do and a string name. For
                    // example, {"tq_id":5,"is_do":1,"name":"A"} with types 1 opens chapter 5. Any
                    // types value other than 0 or 1 does nothing.
                    if (content != null && !TextUtils.isEmpty(content)) {
                        JSONObject jsonObject = JSONObject.parseObject(content);
                        int tq_id = (int) jsonObject.get("tq_id");
                        int is_do = (int) jsonObject.get("is_do");
                        String n_name = (String) jsonObject.get("name");
                        if (types == 0) {
                            //跳到历年真题的界面
                            Intent intent3 = new Intent(getContext(), NewDoExActivity.class);
                            intent3.putExtra("content", content);
                            intent3.putExtra("countinue", 1);
                            startActivity(intent3);

                        } else if (types == 1) {  //跳转到顺序练习的界面
                            Intent intent4 = new Intent(getContext(), ChapterPracticeActivity.class);
                            intent4.putExtra("n_id", tq_id);
                            intent4.putExtra("is_do", is_do);
                            intent4.putExtra("n_name", n_name);
                            startActivity(intent4);
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the subject switch started in startIntent. 1003 is the record
        // screen. The result codes 200 and 202 must match what those screens set.
        if (requestCode == 1000 && resultCode == 200) {  //从切换科目界面返回数据
            refreshData();  //刷新页面
        } else if (requestCode == 1003 && resultCode == 202 && Constants.TAB_HOST != null) {
            // Switches the host's tabs to the first tab, when a tab host has been stored in
            // Constants.
            Constants.TAB_HOST.setCurrentTab(0);
        }
    }

    private void refreshData() {
        //刷新题库数据
        if (tagbean != null) {
            // Empties the visible list at once so chapters of a previous subject do not stay on
            // screen while the new request runs.
            tagbean.clear();
            if (topicItemAdapter != null) {
                topicItemAdapter.notifyDataSetChanged();
            }
        }
        getFirst();  //刷新顶部
        // getIntSP returns the stored exam time, and setDay treats 0 as not set.
        int anInt = SharedPreferencesUtil.getInstance(getContext()).getIntSP("exam_at");  //考试时间
        setDay(anInt);
    }

    public void getData(int page) {
        String token = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        tokenHead = new HashMap<>();
        tokenHead.put("Authorization", token);
        String sid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        // 15 chapters per page; ordering, rule and type id are fixed values sent with every
        // request.
        map.put("pnum", "15");
        map.put("page", page);
        map.put("order", 0);
        map.put("orule", 0);
        map.put("type_id", 2);
        map.put("sid", sid);
        // Guards against a call before initData has created the presenter.
        if (newBankQuestionPresenter != null) {
            newBankQuestionPresenter.getData(tokenHead, map);
        }
    }

    private void startIntent() {  //切换顶部科目
        // Looks for the project whose id matches the stored new_pid and launches the project
        // picker with that project and the total project count, using request code 1000. If
        // new_pid is empty, unmatched, or tproj_list is still null, nothing opens.
        List<NewProjectBean.DataBean.TprojListBean> tproj_list1 = new ArrayList<>();
        String new_pid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_pid");
        String new_name = SharedPreferencesUtil.getInstance(getContext()).getSP("new_name");
        if (tproj_list != null) {
            for (int i = 0; i < tproj_list.size(); i++) {
                int id = tproj_list.get(i).getId();
                if (!TextUtils.isEmpty(new_pid) && new_pid.equals(String.valueOf(id))) {
                    tproj_list1.add(tproj_list.get(i));

                    Intent intent = new Intent(getContext(), NewAllProjectActivity.class);
                    intent.putExtra("size", tproj_list.size());
                    intent.putExtra("data", (Serializable) tproj_list1);


                    startActivityForResult(intent, 1000);

                }
            }
        }


    }

    private void setDay(int exam_at) {  //设置距离考试时间
        // 0 means no exam time is stored. DateUtil.day returns the day count as text. Any negative
        // count is shown the same way as an unpublished date; for example "12" shows the countdown
        // with 12 days.
        if (exam_at != 0) {
            String day = DateUtil.day(exam_at);  //天数
            int integer = Integer.valueOf(day);
            if (integer >= 0) {
                distanceText.setText("距离考试还有");
                time.setText(day);
                refuel.setText("天,加油！");
            } else {
                distanceText.setText("考试时间暂未公布～");
                time.setText("");
                refuel.setText("");
            }
        } else {
            distanceText.setText("考试时间暂未公布～");
            time.setText("");
            refuel.setText("");
        }
    }


    @Override
    public void onScuess(Object o) {
        // linTi is null after the view is unbound, so replies arriving after that are dropped
        // before any view is touched.
        if (linTi == null) {
            return;
        }
        dismissLoading();
        if (o instanceof
                NewTopicBean) {
            NewTopicBean newTopicBean = (NewTopicBean) o;
            // A negative error_code sends the user to login and closes the host activity; the err
            // check below still runs on the same reply.
            if (newTopicBean.getError_code() < 0) {  //token过期
                clearAlias();
                startActivity(new Intent(getContext(), NewLoginActivity.class));
                Objects.requireNonNull(getActivity()).finish();  //关闭所在页面
            }
            if (newTopicBean.getErr() == 0) {  //正常获取到数据
                NewTopicBean.DataBean data = newTopicBean.getData();  //题目答题返回的数据
                if (data != null) {
                    if (reListview == null) {
                        return;
                    }
                    // total is the chapter count reported by the server and drives which panel is
                    // visible below.
                    int total = data.getTotal();   //1个页面的总数
                    if (data.getTp_list() != null) {
                        List<NewTopicBean.DataBean.TpListBean> tp_list = data.getTp_list();
                        if (tagbean != null) {
                            tagbean.clear();
                        }
                        // Refills the shared list in place and sets it on the adapter again, so
                        // positions in the click listener match the rows shown.
                        Objects.requireNonNull(tagbean).addAll(tp_list);
                        topicItemAdapter.setData(tagbean);
                        topicItemAdapter.notifyDataSetChanged();
                        // The listener is replaced on every chapter reply; k indexes tagbean,
                        // which must still hold the list that was shown.
                        topicItemAdapter.setOnItemClickListener(new TopicItemAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(int k, View v) {
                                String n_name = tagbean.get(k).getN_name();
                                int n_id = tagbean.get(k).getN_id();
                                Intent intent = new Intent(getContext(), ChapterPracticeActivity.class);
                                intent.putExtra("n_id", n_id);
                                intent.putExtra("n_name", n_name);
                                startActivity(intent);
                            }
                        });
                    }
                    // A positive total shows the list and hides the error panel, zero shows the
                    // empty panel, and a negative total changes no visibility.
                    if (total > 0) {
                        //数据正确
                        reListview.setVisibility(View.VISIBLE);
                        linTi.setVisibility(View.GONE);
                        netLin.setVisibility(View.GONE);
                        reTopic.setVisibility(View.VISIBLE);
                    } else if (total == 0) {  //暂时无数据
                        linTi.setVisibility(View.VISIBLE);
                        reListview.setVisibility(View.GONE);
                    }
                }
            } else {  //获取数据出现异常
                loadFail();
            }
        } else if (o instanceof
                NewProjectBean) {

            NewProjectBean newProjectBean = (NewProjectBean) o;
            if (newProjectBean.getErr() == 0) {
                NewProjectBean.DataBean data = newProjectBean.getData();
                if (data != null) {
                    // fist_topic 0 marks the first visit and triggers the intro dialog after the
                    // loads start.
                    int is_first = data.getFist_topic();  //0 是首次进入
                    tproj_list = data.getTproj_list(); //项目集合
                    // Only the first project is used here: its exam time, its name and its subject
                    // list.
                    if (tproj_list != null && tproj_list.size() > 0) {   //项目集合
                        int exam_at = tproj_list.get(0).getExam_at();   //项目的考试时间
                        String type = tproj_list.get(0).getName();   //项目的考试名称
                        List<NewProjectBean.DataBean.TprojListBean.SubjectListBean> subject_list1 = tproj_list.get(0).getSubject_list();  //科目列表
                        String new_name = SharedPreferencesUtil.getInstance(getContext()).getSP("new_name");
                        if (subject_list1 != null) {
                            // With no stored subject, the first subject of the first project
                            // becomes the default. Its id, project id, name, project name and exam
                            // time are saved first, because getData, getStatic and getCountinue
                            // below read them back from preferences.
                            if (TextUtils.isEmpty(new_name)) {  //默认,科目跟项目第一个都是默认
                                if (subject_list1.size() > 0) {
                                    String s_name = subject_list1.get(0).getS_name();
                                    int s_id = subject_list1.get(0).getS_id();
                                    int s_pid = subject_list1.get(0).getS_pid();
                                    dataTabText.setText(s_name);
                                    dataCardTitle.setText(s_name);
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("new_sid", "" + s_id);  //科目id
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("new_pid", "" + s_pid);  //项目id
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("new_name", "" + s_name); //科目名称
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("new_class_type", "" + type);  //项目名称
                                    SharedPreferencesUtil.getInstance(getContext()).putSP("exam_at",exam_at);  //考试时间
                                }
                            } else {
                                dataTabText.setText(new_name);
                                dataCardTitle.setText(new_name);
                            }
                            // Reloading needs this order: reset the page, show the exam countdown,
                            // then request chapters, statistics and the continue entry for the
                            // now-stored subject.
                            page = 1;
                            int anInt = SharedPreferencesUtil.getInstance(getContext()).getIntSP("exam_at");  //考试时间
                            setDay(anInt);
                            getData(page);
                            getStatic();
                            getCountinue();  //获取继续做题的数据
                            if (is_first == 0) {
                                getPop();  //首次进入答题界面展示的弹窗
                            }
                        }


                    }
                }
            } else {
                loadFail();
            }
        } else if (o instanceof
                StatisticsBean) {
            StatisticsBean statisticsBean = (StatisticsBean) o;
            if (statisticsBean.getErr() == 0) {
                StatisticsBean.DataBean data = statisticsBean.getData();
                if (data != null) {
                    int all = data.getAll();   //本场考试总题数
                    int doX = data.getDoX();    //本次考试已答题数
                    int err = data.getErr();    //出错数
                    textDo.setText("" + doX);
                    textAll.setText("" + all);
                    textErr.setText("" + err);
                    // With doX 0 the circle is set to 0 without dividing, so a total of 0 is never
                    // the divisor in that case.
                    if (doX == 0) {
                        setProgress(0);
                    } else {
                        // Rounds the percentage up: for example 7 done of 30 gives 23.33, shown as
                        // 24.
                        setProgress((int) Math.ceil((double) doX / (double) all * 100));
                    }
                }
            } else {
                loadFail();
            }


        } else if (o instanceof
                CountinueBean) {
            CountinueBean countinueBean = (CountinueBean) o;
            if (countinueBean.getErr() == 0) {
                CountinueBean.DataBean data = countinueBean.getData();
                if (data != null) {
                    content = data.getContent();  //继续做题的内容
                    types = data.getType();
                    // An empty content hides the continue card, so its click handler only runs
                    // when there is something to resume.
                    if (TextUtils.isEmpty(content)) {
                        dataCardRl.setVisibility(View.GONE);
                    } else {
                        dataCardRl.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                loadFail();
            }
        } else if (o instanceof
                UpdateBean) {

        }
    }

    /**
     * 获取做题统计数据
     */
    public void getStatic() {
        // Reuses tokenHead from the latest request instead of building its own, so a
        // header-building call must come first; in onScuess getData runs just before.
        String new_sid = SharedPreferencesUtil.getInstance(getContext()).getSP("new_sid");
        Map<String, Object> map = new HashMap<>();
        map.put("sid", new_sid);
        newBankQuestionPresenter.getStatistics(tokenHead, map);
    }

    @Override
    public void onFaile(String error) {
        // textOne is null once views are unbound, so the failure is ignored after the loading
        // state is cleared.
        dismissLoading();
        if (textOne == null) {
            return;
        }
        Context context = getContext();
        // Tells an offline device apart from a failed request, picking the matching image and
        // texts.
        if (!NetUtil.isNetworkAvailable(Objects.requireNonNull(context))) {
            textOne.setText("您的网络好像出现了点问题");
            textTwo.setText("点击按钮再试一下吧!");
            imgNet.setBackground(getResources().getDrawable(R.mipmap.net));
        } else {
            //数据加载异常
            imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            textOne.setText("数据加载失败");
            textTwo.setText("请点击重试");

        }
        // Both cases end with the retry panel shown and the question bank hidden; retry reloads
        // only the chapter list.
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        reTopic.setVisibility(View.GONE);
    }

    /**
     * Same panel as the server-failure case of onFaile, but with no network check and no null
     * guard on the views.
     */
    public void loadFail() {
        dismissLoading();
        //数据加载异常
        imgNet.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        textOne.setText("数据加载失败");
        textTwo.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        reTopic.setVisibility(View.GONE);
    }
}
