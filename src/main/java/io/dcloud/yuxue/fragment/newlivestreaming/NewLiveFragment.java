/*
 * Shows live-stream sessions grouped by date in a paged, pull-to-refresh list, and for students
 * runs an agreement and identity-check flow in two dialogs. For the list, becoming visible,
 * refresh, load-more and retry call getData with the current page, and onScuess merges each
 * NewLiveStreamBean reply into endList, regroups all items by date, sorts the groups and hands
 * them to NewLiveAdapter. For students, onResume calls getDatas, and a NewLoginBean reply whose
 * agreement list is not empty opens the agreement dialog. Consenting there opens the name and ID
 * dialog, getCheckCard sends the check, and the RegistBean reply switches that dialog to its
 * success or failure panel. Both presenters report to the same onScuess and onFaile, so page,
 * endList, the agreement fields, both dialogs and imm are shared by both flows.
 */
package io.dcloud.yuxue.fragment.newlivestreaming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.dcloud.yuxue.R;
import io.dcloud.yuxue.activity.AgreementActivity;
import io.dcloud.yuxue.adapter.NewLiveStreaming.NewLiveAdapter;
import io.dcloud.yuxue.base.BaseFragment;
import io.dcloud.yuxue.base.Constants;
import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newbean.NewLoginBean;
import io.dcloud.yuxue.bean.newlive.NewLiveStreamBean;
import io.dcloud.yuxue.bean.newlive.NewLiveStreamListBean;
import io.dcloud.yuxue.presenter.Contract;
import io.dcloud.yuxue.presenter.NewLoginPresenter.NewLoginPresenter;
import io.dcloud.yuxue.presenter.NewPresenter.NewLivePresenter;
import io.dcloud.yuxue.util.DateUtil;
import io.dcloud.yuxue.util.GsonUtil;
import io.dcloud.yuxue.util.NetTwoUtil;
import io.dcloud.yuxue.util.NetUtil;
import io.dcloud.yuxue.util.OSUtil;
import io.dcloud.yuxue.util.ScreenListenerUtils;
import io.dcloud.yuxue.util.SharedPreferencesUtil;
import io.dcloud.yuxue.util.SortListUtil;
import io.dcloud.yuxue.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Both presenters report every reply through the Contract.BaseView callbacks, so onScuess tells
 * the replies apart by their runtime class.
 */
public class NewLiveFragment extends BaseFragment implements Contract.BaseView {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int type=1;
    /**
     * Page number sent as "page", starting at 1. initData, becoming visible and refresh reset it
     * to 1, and load-more increments it. In onScuess, page 1 decides that endList is cleared and a
     * new adapter is built.
     */
    private int page = 1;
    private NewLivePresenter newLivePresenter;
    /**
     * Set only by getData. Other requests build their own local header maps.
     */
    private Map<String, Object> headmap;
    private NewLiveAdapter newLiveAdapter;
    /**
     * Rebuilt on each successful list reply, with one entry per endList item that holds only that
     * item's date key. It is then deduplicated into the group headers.
     */
    private List<NewLiveStreamListBean> listBeans;
    /**
     * Holds every item loaded so far across pages. Grouping is recomputed over the whole list on
     * each reply, so the adapter always receives all loaded items, not just the newest page.
     */
    private List<NewLiveStreamBean.DataBean.ListBean> endList;
    private String mParam1;
    private String mParam2;
    /**
     * The bottom button of the ID dialog. Agreesuccess and AgreeFail replace its text and click
     * action, so the same button can check the ID, start learning or dial the hotline.
     */
    private Button btn;
    /**
     * Assigned only in getPopRatifyAnAccord. Other code null-checks it before hiding the keyboard.
     */
    private InputMethodManager imm;
    private ImageView imgBtn;
    private ImageView eliminateImg;
    private ImageView sfEliminateImg;
    /**
     * Agreesuccess and AgreeFail hide both input panels and show exactly one of the two result
     * panels.
     */
    private RelativeLayout pop_naneRl;//姓名
    private RelativeLayout pop_pswdRl;//身份证
    private RelativeLayout pop_succeed_rl;//授权成功
    private RelativeLayout pop_fall_rl;//授权失败
    @BindView(R.id.course_record_recycler_view)
    RecyclerView courseRecordRecyclerView;
    @BindView(R.id.course_record_foot)
    ClassicsFooter courseRecordFoot;
    @BindView(R.id.course_record_refreshLayout)
    SmartRefreshLayout courseRecordRefreshLayout;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.retry)
    TextView retry;
    @BindView(R.id.text_one)
    TextView one;
    @BindView(R.id.text_two)
    TextView two;
    @BindView(R.id.img_net)
    ImageView img;
    private int agreeId;//协议id
    /**
     * The consent handler compares this against 3: at 3 or more, the ID dialog opens straight on
     * its failure panel.
     */
    private int agr_cou;//弹窗次数
    private int agree_type;//弹窗类型
    private EditText edname;//姓名
    private EditText edIdCard;//身份证
    /**
     * nameFilled and idFilled track whether the name and the ID field are non-empty. The check button is
     * enabled only when both are true.
     */
    private boolean nameFilled = false;
    private boolean idFilled = false;
    /**
     * alertDialogs is the name and ID dialog, and agreedialog is the agreement dialog. Each is
     * replaced whenever its builder method runs again.
     */
    private AlertDialog alertDialogs;
    private AlertDialog agreedialog;
    private int agreeIndex;
    @BindView(R.id.net_lin)
    LinearLayout netLin;
    @BindView(R.id.course_record_framelayout)
    FrameLayout courseRecordFramelayout;
    @BindView(R.id.course_record_empty_img)
    ImageView courseRecordEmptyImg;
    @BindView(R.id.course_record_empty_text)
    TextView courseRecordEmptyText;
    @BindView(R.id.course_record_empty_rl)
    RelativeLayout courseRecordEmptyRl;

    /**
     * Stores the two strings under the ARG_PARAM1 and ARG_PARAM2 keys, which onCreate reads back.
     */
    public static NewLiveFragment newInstance(String param1, String param2) {
        NewLiveFragment fragment = new NewLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }






    /**
     * Runs only for students (is_stu "1"). getDatas is sent only while the screen is on, while
     * estAdd is sent on every such resume. The getDatas reply can reopen the agreement dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if(sp.equals("1")) {
            if(isLight()){
                getDatas();
            }
            String sp1 = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
            NewLoginPresenter newLoginPresenter = new NewLoginPresenter(this);

            // This local map shadows the headmap field, which only getData sets.
            final Map<String, Object> headmap = new HashMap<>();
            headmap.put("Authorization",sp1);
            if(sp.equals("1")) {
                newLoginPresenter.estAdd(headmap);
            }

        }

    }

    /**
     * PowerManager.isScreenOn gives the interactive state. It needs an attached activity, because
     * getActivity() is dereferenced.
     */
    public boolean isLight(){
        PowerManager powerManager = (PowerManager)getActivity().getSystemService(Context.POWER_SERVICE);
        boolean isLight = powerManager.isScreenOn();
        Log.e("tag", "isLight: "+isLight );
        return isLight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_newlive;
    }

    /**
     * netLin is the network error panel. Only onFaile and loadFail make it visible again.
     */
    @Override
    protected void initView(View view) {
        netLin.setVisibility(View.GONE);


    }
    /**
     * Requests student info. The push registration ID is sent as "info", term_type is 3 on tablets
     * and 4 otherwise, and is_agree_sign is always 1. In onScuess, the NewLoginBean reply decides
     * whether the agreement dialog opens. The ID dialog's retry icon and the success button also
     * use this method.
     */
    public void getDatas() {
                    String sp = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
            HashMap<String, Object> headmap = new HashMap<>();
            headmap.put("Authorization", sp);
            Map<String, Object> params = new HashMap<>();
            params.put("info", JPushInterface.getRegistrationID(getContext()));
            if (OSUtil.isPad(getContext())) {
                params.put("term_type", 3);
            } else {
                params.put("term_type", 4);
            }
            params.put("is_agree_sign", 1);
            new NewLoginPresenter(this).stuInfo(headmap, params);

    }
    /**
     * Runs when a RegistBean reply has err 0. Every view it touches is bound in
     * getPopRatifyAnAccord, so that must have run first. The button then re-requests student info;
     * if the new reply has no pending agreement, disMiss closes both dialogs.
     */
    public void Agreesuccess(){
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_succeed_rl.setVisibility(View.VISIBLE);
        pop_fall_rl.setVisibility(View.GONE);

        btn.setText("立刻学习");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas();
            }
        });
        // Empty listener: taps on the success panel are consumed.
        pop_succeed_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }

    /**
     * Runs when a RegistBean reply has err 3, and on consent when agr_cou is 3 or more. The button
     * then uses ACTION_DIAL, which opens the dialer with the number filled in but does not place
     * the call.
     */
    public void AgreeFail() {
        pop_succeed_rl.setVisibility(View.GONE);
        pop_naneRl.setVisibility(View.GONE);
        pop_pswdRl.setVisibility(View.GONE);
        pop_fall_rl.setVisibility(View.VISIBLE);
        btn.setText("拨打电话");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //指定intent的action
                intent.setAction(Intent.ACTION_DIAL);
                //指定intent的data
                intent.setData(Uri.parse("tel:" + "400-000-0000"));
                //开启intent指定的activity
                startActivity(intent);
            }
        });
        btn.setEnabled(true);
        btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));
    }


    /**
     * Builds a new presenter on each call and asks for page `page` with count "10". The reply
     * reaches onScuess as a NewLiveStreamBean. The count has to match the `list.size() < 10`
     * end-of-data test there.
     */
    public void getData() {

        newLivePresenter = new NewLivePresenter(this);

        headmap = new HashMap<>();
        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
        headmap.put("Authorization", sp);
        Map<String, Object> params = new HashMap<>();
         params.put("page", page);
        params.put("count", "10");
        newLivePresenter.update(headmap, params);
        Log.e("TAG", "getData: ====---、、"+newLivePresenter.toString());

    }






    /**
     * This can run before the views are bound, which is why the refresh layout is null-checked.
     * Each time the fragment becomes visible, page 1 is fetched again and load-more is re-enabled
     * after an earlier finishLoadMoreWithNoMoreData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page=1;
            getData();
            if(courseRecordRefreshLayout!=null){
                courseRecordRefreshLayout.setNoMoreData(false);
            }
        }
    }

    @Override
    protected void initData() {
        // endList is created here, before any list reply arrives, because onScuess adds to it
        // without creating it.
        showLoading();
        page=1;
        endList = new ArrayList<>();
        newLivePresenter = new NewLivePresenter(this);
        //设置没有更多数据时 Footer 的文字
        courseRecordFoot.REFRESH_FOOTER_NOTHING = "没有更多了～";
        // Both handlers wait 2000 ms. Load-more finishes its animation right after sending the
        // request, not when the reply arrives.
        courseRecordRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getData();

                        courseRecordRefreshLayout.finishLoadMore();

                    }
                }, 2000);
            }
        });
        // endList is cleared and the adapter notified first, so stale rows disappear at once. The
        // page 1 reply then installs a new adapter.
        courseRecordRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                courseRecordRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        if (endList != null && endList.size() > 0) {
                            endList.clear();
                            if (newLiveAdapter != null) {
                                newLiveAdapter.notifyDataSetChanged();
                            }
                        }
                        getData();
                        if (courseRecordRefreshLayout != null) {
                            courseRecordRefreshLayout.finishRefresh();
                        }
                    }
                }, 2000);
            }
        });


        // page is not reset here, so a retry after a failed load-more asks for that same page
        // again.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getData();
            }
        });

    }

    /**
     * Characters 24 up to 36 (exclusive) are the twelve-character phone number at the end of the
     * text. They get the blue color and the dial span, so these indices must change if the text
     * changes. LinkMovementMethod is what routes taps to the ClickableSpan.
     */
    public void settextSpnn(){
        SpannableStringBuilder cs = new SpannableStringBuilder("您还未购买课程，先看看公开课吧！若需购买，请联系400-000-0000");
        cs.setSpan(new ForegroundColorSpan(Color.parseColor("#4972FF")), 24, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        courseRecordEmptyText.setMovementMethod(LinkMovementMethod.getInstance());
        TextClick textClick = new TextClick();
        cs.setSpan(textClick, 24, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//点击事件
        courseRecordEmptyText.setText(cs);
        courseRecordEmptyText.setHighlightColor(ContextCompat.getColor(getContext(), R.color.white));//去除点击后的背景高亮

    }

    /**
     * Handles three reply types: NewLiveStreamBean (list), RegistBean (ID check) and NewLoginBean
     * (student info). Any other type only dismisses the loading indicator.
     */
    @Override
    public void onScuess(Object bean) {
        dismissLoading();

        if (bean instanceof NewLiveStreamBean){
            NewLiveStreamBean newLiveStreamBean= (NewLiveStreamBean) bean;
            if(newLiveStreamBean.getErr()==0){

                listBeans=new ArrayList<>();
                NewLiveStreamBean.DataBean data =newLiveStreamBean.getData();
                if(data!=null) {
                    List<NewLiveStreamBean.DataBean.ListBean> list=data.getList();

                    if (list != null) {
                        // A page shorter than 10 marks the end, so load-more is turned off. On
                        // page 1 endList is also cleared. An empty reply on a later page leaves
                        // the rows already shown untouched, because endList is then not empty.
                        if (list.size() < 10) {
                            if (endList != null && page == 1) {
                                endList.clear();
                            }

                            courseRecordRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (list.size() > 0) {

                            // Page 1 replaces all accumulated items, while later pages append to
                            // them.
                            if (endList != null && page == 1) {
                                endList.clear();
                            }
                            rl.setVisibility(View.VISIBLE);
                            netLin.setVisibility(View.GONE);
                            courseRecordEmptyRl.setVisibility(View.GONE);
                            courseRecordRecyclerView.setVisibility(View.VISIBLE);

                            endList.addAll(list);


                            // Each item's date key comes from DateUtil.getYear applied to
                            // getLive_lat. For example, items keyed A, A, B give listBeans [A, A,
                            // B], and the set below reduces this to the headers [A, B].
                            for (int i=0;i<endList.size();i++){

                                NewLiveStreamListBean newLiveStreamListBean = new NewLiveStreamListBean();
                               newLiveStreamListBean.setTime(DateUtil.getYear(endList.get(i).getLive_lat()));
                                listBeans.add(newLiveStreamListBean);
                            }

                            Set<String> panduanSet = new HashSet<>();
                            List<NewLiveStreamListBean> newList = new ArrayList<>();
                            for (NewLiveStreamListBean item : listBeans) {
                                if (panduanSet.add( item.getTime())){
                                    //每个日期只保留首次出现的一条
                                    newList.add(item);
                                }
                            }

                            // For each header, collects every endList item with the same key into
                            // a fresh list. setList gets the same list object on each match, so
                            // after the loop the header holds its whole group. The cost is headers
                            // × items comparisons.
                            for (int w=0;w<newList.size();w++){
                                String time=newList.get(w).getTime();
                                NewLiveStreamListBean newLiveStreamListBean =newList.get(w);
                                List<NewLiveStreamBean.DataBean.ListBean>  liveStreamBeans = new ArrayList<>();
                                for (int i=0;i<endList.size();i++){

                                    String s = DateUtil.getYear(endList.get(i).getLive_lat());
                                    NewLiveStreamBean.DataBean.ListBean endListListBean =endList.get(i);
                                    if(time.equals(s)){
                                        liveStreamBeans.add(endListListBean);
                                        newLiveStreamListBean.setList(liveStreamBeans);
                                    }
                                }

                            }


                            // Orders the headers by their "time" property through SortListUtil.
                            List<NewLiveStreamListBean>  finalList = SortListUtil.sort(newList, "time");


                            // On later pages the whole regrouped list goes to the existing adapter
                            // through setData, because finalList is built from all of endList. On
                            // page 1, or when no adapter exists yet, a new adapter and layout
                            // manager are installed.
                            if (newLiveAdapter != null && page != 1) {
                                if (newLiveAdapter != null) {
                                    newLiveAdapter.setData(finalList);
                                }
                            } else { //第一次进来

                                newLiveAdapter = new NewLiveAdapter(finalList, getContext(),getActivity());
                                courseRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                                courseRecordRecyclerView.setAdapter(newLiveAdapter);


                            }

                        } else if (endList.size() <= 0) {
                            Log.e("TAG", "onScuess: aaaaaaa" );
                            // Reached when this reply had no items and nothing was loaded before
                            // it.
                            noData();
                        }
                    } else {
                        Log.e("TAG", "onScuess: bbbbbbb" );
                        noData();
                    }
                } else {
                    Log.e("TAG", "onScuess: cccccccc" );
                    noData();
                }
            }else{
                Log.e("TAG", "onScuess: ddddddddd" );
                loadFail();
            }
        }else if(bean instanceof RegistBean){
            // Result codes: 0 shows the success panel, and 3 shows msg and the failure panel. 4
            // silently closes both dialogs and the keyboard. Any other code only shows msg,
            // leaving the dialog open for another try.
            RegistBean registBean= (RegistBean) bean;

            int err=registBean.getErr();
            String msg=registBean.getMsg();

            if(err==0){
                Agreesuccess();

            }else if(err==3){
                ToastUtil.showText(getContext(),msg);
                AgreeFail();

            }else if(err==4){
                if(alertDialogs != null)
                    alertDialogs.dismiss();
                if(agreedialog!= null)
                    agreedialog.dismiss();
                if(imm!= null){
                    if(edname!=null){
                        imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                    }
                }


            }else{
                ToastUtil.showText(getContext(),msg);
            }


        }else if(bean instanceof NewLoginBean){
            NewLoginBean newLoginBean= (NewLoginBean) bean;
            // On err 0, the info is stored as JSON under user_info. Only the first agreement in
            // the list is handled; its id, prompt count and type drive the dialogs. A non-zero err
            // does nothing here.
            if(newLoginBean.getErr()==0){
                NewLoginBean.DataBean data=newLoginBean.getData();
                List<NewLoginBean.DataBean.AgreeIdAppListBean> agreeIdAppList=data.getAgree_id_app_list();
                String user_info = GsonUtil.toJsonStr(data);
                SharedPreferencesUtil.getInstance(getContext()).putSP("user_info", user_info);
                if(agreeIdAppList!=null){
                    if(agreeIdAppList.size()>0){
                        agreeId=agreeIdAppList.get(0).getAgr_id();
                        agr_cou=agreeIdAppList.get(0).getAgr_cou();
                        agree_type=agreeIdAppList.get(0).getType();

                        if(imm!= null){
                            if(edname!=null){
                                imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
                            }
                        }
                        // The old ID dialog is closed first, so the agreement dialog does not
                        // appear on top of it.
                        if(alertDialogs != null)
                            alertDialogs.dismiss();
                        getPopAgreement();

                    }else{
                        // No agreement is pending, so any dialog still open from this flow is
                        // closed.
                        disMiss();
                    }
                }else{
                    disMiss();
                }




            }

        }
    }

    /**
     * Each null check lets this run before either dialog or the keyboard manager exists.
     */
    public void disMiss(){
        if(alertDialogs != null)
            alertDialogs.dismiss();
        if(agreedialog!= null)
            agreedialog.dismiss();
        if(imm!= null){
            if(edname!=null){
                imm.hideSoftInputFromWindow(edname.getWindowToken(), 0);
            }
        }
    }
    /**
     * Picks the empty-state text. Students see either the class-type message (SHOWdirect "1") or
     * "no upcoming lives". Non-students get the clickable phone text.
     */
    public void noData() {
        String  isShow = SharedPreferencesUtil.getInstance(getContext()).getSP(Constants.SHOWdirect);
        String sp = SharedPreferencesUtil.getInstance(getContext()).getSP("is_stu");
        if (sp.equals("1")) {
            if (isShow.equals("1")) {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("您报的班型不包含直播课哦，先看看公开课吧！若有疑问请联系您的班主任");
            } else {
                courseRecordRecyclerView.setVisibility(View.GONE);
                courseRecordEmptyRl.setVisibility(View.VISIBLE);
                courseRecordEmptyText.setText("暂无直播预告哦～");

            }
        } else {
            // Unlike the student branch, this branch leaves the list's visibility unchanged and
            // shows the clickable phone text.
            courseRecordEmptyRl.setVisibility(View.VISIBLE);
            settextSpnn();

        }
        // Removes any earlier error state and shows the content area.
        netLin.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
    }

    /**
     * Also called when the student-info or ID-check requests fail, and it always replaces the
     * content area with the error panel. The early return covers calls made after the views were
     * unbound. NetUtil decides between the no-network text and the generic failure text.
     */
    @Override
    public void onFaile(final String message) {
        Log.e("tag", "onFaile: "+message );
        dismissLoading();
        if(one==null){
            return;
        }
        if (!NetUtil.isNetworkAvailable(getContext())) {
            one.setText("您的网络好像出现了点问题");
            two.setText("点击按钮再试一下吧!");
            img.setBackground(getResources().getDrawable(R.mipmap.net));


        } else {
            img.setBackground(getResources().getDrawable(R.mipmap.load_fail));
            one.setText("数据加载失败");
            two.setText("请点击重试");
        }
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
        courseRecordEmptyRl.setVisibility(View.GONE);
    }

    /**
     * Runs when a list reply has a non-zero err. It shows the same panel as onFaile's connected
     * case, but leaves courseRecordEmptyRl as it is.
     */
    public void loadFail() {
        dismissLoading();
        img.setBackground(getResources().getDrawable(R.mipmap.load_fail));
        one.setText("数据加载失败");
        two.setText("请点击重试");
        retry.setVisibility(View.VISIBLE);
        netLin.setVisibility(View.VISIBLE);
        rl.setVisibility(View.GONE);
    }





    private PopupWindow popupWindow;
    /**
     * Created on the first agreement dialog and kept for the fragment's lifetime. Its callbacks
     * read the agreedialog field, so they close whichever dialog is newest.
     */
    private ScreenListenerUtils screenListener;

    /**
     * 协议弹窗. While the dialog already shows (a resume asks the student info again), it is left
     * as it is and no second one is built.
     */
    public void getPopAgreement() {
        if (agreedialog != null && agreedialog.isShowing()) {
            return;
        }
        // A new view and dialog are built on each call and replace agreedialog. Because it is not
        // cancelable, only its buttons, focusing an ID field or a screen event close it.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.course_pop, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        agreedialog = dialogBuilder.create();

        //认可
        Button consent_btn = dialogView.findViewById(R.id.login_Dialog_consent_btn);
        //拒绝
        TextView disagree_btn = dialogView.findViewById(R.id.login_Dialog_disagree_btn);
        // Refusing sends nothing, so a later info reply that still lists an agreement opens the
        // dialog again.
        disagree_btn.setOnClickListener(v -> agreedialog.dismiss());
        //协议

        TextView text_btn = dialogView.findViewById(R.id.login_Dialog_atext);

        // The span covers the title between the book-title marks: 3 to 11 for type 1 and 3 to 13
        // for type 2. Any other type leaves the layout's own text.
        if(agree_type==1){
            SpannableStringBuilder text = new SpannableStringBuilder("a 《星辰课堂班型协议》主要用来约定学员与星辰示例机构权利与义务。");
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_btn.setMovementMethod(LinkMovementMethod.getInstance());
            TextClicks textClicks = new TextClicks();
            text.setSpan(textClicks, 3, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//点击事件
            text_btn.setText(text);
            text_btn.setBackground(null);
            text_btn.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));//去除点击后的背景高亮
        }else if(agree_type==2){
            SpannableStringBuilder text = new SpannableStringBuilder("a 《星辰课堂高阶班型协议》主要用来约定学员与星辰示例机构权利与义务。");
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_btn.setMovementMethod(LinkMovementMethod.getInstance());
            TextClicks textClicks = new TextClicks();
            text.setSpan(textClicks, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//点击事件
            text_btn.setText(text);
            text_btn.setBackground(null);
            text_btn.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));//去除点击后的背景高亮
        }
        // The dialog closes when the screen turns on, turns off, or is unlocked. The listener is
        // registered once, with the first dialog, and always closes the current one.
        if (screenListener == null) {
            screenListener = new ScreenListenerUtils(getActivity());
            screenListener.begin(new ScreenListenerUtils.ScreenStateListener() {
                @Override
                public void onScreenOn() {
                    if(agreedialog!=null){
                       agreedialog.dismiss();
                    }
                    Log.e("TAG", "onScreenOff===: 屏幕打开了");
                }

                @Override
                public void onScreenOff() {
                    if(agreedialog!=null){
                       agreedialog.dismiss();
                    }
                    Log.e("TAG", "onScreenOff===: 屏幕关闭了");
                }
                @Override
                public void onUserPresent() {
                    if(agreedialog!=null){
                       agreedialog.dismiss();
                    }
                    Log.e("TAG", "onScreenOff===: 解锁了");
                }
            });
        }
        // getPopRatifyAnAccord has to run before the rest, because it sets imm and btn. For
        // example, agr_cou 3 turns the new dialog straight to its failure panel, while agr_cou 2
        // just toggles the keyboard for input.
        consent_btn.setOnClickListener(v -> {

            agreedialog.dismiss();
            getPopRatifyAnAccord();
            if(agr_cou>=3){
                AgreeFail();
            }else{

                imm.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        });
        if (!agreedialog.isShowing()) {
            agreedialog.show();
        }
        // The background is set after show().
        agreedialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    /**
     * Builds the bottom ID dialog and rebinds every view field it uses. Later calls to
     * Agreesuccess, AgreeFail and the text watcher therefore act on the newest dialog. The consent
     * handler is its only caller.
     */
    public void getPopRatifyAnAccord() {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.ratify_an_accord_pop, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        alertDialogs = dialogBuilder.create();

        //核对
        btn = dialogView.findViewById(R.id.pop_btn);
        //重试按钮与清空文本输入按钮
        imgBtn = dialogView.findViewById(R.id.pop_imgBtn);
        eliminateImg = dialogView.findViewById(R.id.pop_eliminate_img);
        sfEliminateImg = dialogView.findViewById(R.id.pop_sf_eliminate);
        //授权成功图标
        ImageView succeed_img = dialogView.findViewById(R.id.pop_succeed_img);
        //授权失败图标
        ImageView fall_img = dialogView.findViewById(R.id.pop_fall_img);
        pop_naneRl = dialogView.findViewById(R.id.pop_naneRl);
        pop_pswdRl = dialogView.findViewById(R.id.pop_pswdRl);
        pop_succeed_rl = dialogView.findViewById(R.id.pop_succeed_Rl);
        pop_fall_rl = dialogView.findViewById(R.id.pop_fall_Rl);
        //授权失败回拨电话
        TextView fall_text = dialogView.findViewById(R.id.pop_fall_text);
        //授权成功退出
        TextView succeed_text = dialogView.findViewById(R.id.pop_succeed_text);
        //授权失败退出
        TextView fall_texts = dialogView.findViewById(R.id.pop_fall_texts);
        // Both exit links close both dialogs and hide the keyboard.
        succeed_text.setOnClickListener(v -> disMiss());
        fall_texts.setOnClickListener(v -> disMiss());
        edname = dialogView.findViewById(R.id.pop_name_ed);
        edIdCard = dialogView.findViewById(R.id.pop_ed);
        // One watcher factory serves both fields; the view argument picks the branch.
        edname.addTextChangedListener(listener(edname));
        edIdCard.addTextChangedListener(listener(edIdCard));
        // Focusing a field closes any agreement dialog still showing and shows that field's clear
        // icon. Losing focus hides the icon.
        edname.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if(agreedialog!=null){
                    agreedialog.dismiss();
                }
                eliminateImg.setVisibility(View.VISIBLE);

            } else {
                eliminateImg.setVisibility(View.GONE);

            }
        });
        edIdCard.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if(agreedialog!=null){
                    agreedialog.dismiss();
                }
                sfEliminateImg.setVisibility(View.VISIBLE);

            } else {

                sfEliminateImg.setVisibility(View.GONE);
            }
        });


        // A NetTwoUtil code of 1 only shows a toast. Codes 0 or 2 close this dialog and re-request
        // student info, which can reopen the agreement dialog. agreedialog is closed in every case
        // and is never null here, because this dialog is only opened from its consent button.
        imgBtn.setOnClickListener(v -> {
            int has = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("TAG", "onViewClicked: ==-=-=" + has);
            if (has == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");
            } else if (has == 0 || has == 2) {
                alertDialogs.dismiss();
                getDatas();
            }
            agreedialog.dismiss();

        });


        // Characters 3 up to 13 (exclusive) are the ten digits after the three-character prefix,
        // and they get the color and the dial span.
        SpannableStringBuilder cs = new SpannableStringBuilder("请拨打4000000000");
        cs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.databule)), 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fall_text.setMovementMethod(LinkMovementMethod.getInstance());
        TextClickss textClick = new TextClickss();
        cs.setSpan(textClick, 3, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//点击事件
        fall_text.setText(cs);
        fall_text.setHighlightColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.white));//去除点击后的背景高亮


        // The name must be at least 2 characters after the watcher has stripped disallowed ones.
        // The trimmed ID must be 15 digits, 18 digits, or 17 digits followed by X or x. For
        // example, 17 digits plus "x" passes, while 16 digits fails. Only then is the check sent.
        btn.setOnClickListener(new View.OnClickListener() {
            String regEx="[^·\\u4E00-\\u9FA5A-Za-z.•]"; //欲过滤的特殊字符
            String idCardRegex="(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)";
            @Override
            public void onClick(View v) {
                if (edname.getText().toString().length() < 2) {
                    Toast.makeText(getActivity(), "请输入合法的姓名格式", Toast.LENGTH_SHORT).show();
                } else if (!edIdCard.getText().toString().trim().matches(idCardRegex)) {
                    Toast.makeText(getActivity(), "请输入18位或15位身份证号", Toast.LENGTH_SHORT).show();
                } else{
                    getCheckCard();
                }
            }
        });
        if (!alertDialogs.isShowing()) {
            alertDialogs.show();
        }
        if(agreedialog!=null){
            agreedialog.dismiss();
        }

        // After show(), the window is made full width and content height, anchored at the bottom,
        // with no decor padding and a slide animation.
        Window window = alertDialogs.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.pop_shop_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        // Of these three background calls the last one wins, leaving the window transparent so the
        // layout draws its own background.
        alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialogs.getWindow().setBackgroundDrawable(null);
        alertDialogs.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }


/**
 * Sends the name, the ID number and agreeId. The reply comes back as a RegistBean. If
 * newLivePresenter is still null, nothing is sent.
 */
public void getCheckCard(){

    String sp = SharedPreferencesUtil.getInstance(getContext()).getSP("token");
    final Map<String, Object> headmap = new HashMap<>();
    headmap.put("Authorization", sp);
    Map<String,Object> map =new HashMap<>();
    map.put("name",edname.getText().toString());//姓名
    map.put("id_card",edIdCard.getText().toString());//身份证
    map.put("agr_id",agreeId);//协议id

    // The reply arrives in onScuess as a RegistBean.
    if(newLivePresenter!=null){
        newLivePresenter.checkCard(headmap,map);
    }

}


    /**
     * 屏幕背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {

        // Changes the alpha of the whole activity window. requireNonNull throws if the fragment is
        // detached.
        WindowManager.LayoutParams lp = Objects.requireNonNull(getActivity()).getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Tap handler on the agreement title. Codes 0 or 2 close the agreement dialog and open
     * AgreementActivity with agreeId, while code 1 only shows a toast. updateDrawState does not
     * call super, so the default link color is skipped and the black ForegroundColorSpan stays;
     * only the underline is added.
     */
    private class TextClicks extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {

            int has = NetTwoUtil.getNetWorkStart(getActivity());
            Log.e("TAG", "onViewClicked: ==-=-=" + has);
            if (has == 1) {
                ToastUtil.showText(getActivity(), "网络不可用，请检查网络");

            } else if (has == 0 || has == 2) {
                agreedialog.dismiss();
                Log.e("------->", "点击了");
                Intent intent=new Intent(getContext(), AgreementActivity.class);
                intent.putExtra("agreeId",agreeId);

                startActivity(intent);
            }


        }

        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(true);

        }
    }
    /**
     * Dial span for the failure panel's number. The empty updateDrawState leaves the text without
     * an underline, keeping the color span's blue.
     */
    private class TextClickss extends ClickableSpan {
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            //指定intent的action
            intent.setAction(Intent.ACTION_DIAL);
            //指定intent的data
            intent.setData(Uri.parse("tel:" + "400-000-0000"));
            //开启intent指定的activity
            startActivity(intent);
        }
        public void updateDrawState(@NonNull TextPaint ds) {
            //不使用默认的链接样式
        }
    }
    /**
     * Dial span for the empty-list phone text. It is styled the same way, with no underline and
     * the color span's blue.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent();
            //指定intent的action
            intent.setAction(Intent.ACTION_DIAL);
            //指定intent的data
            intent.setData(Uri.parse("tel:" + "400-000-0000"));
            //开启intent指定的activity
            startActivity(intent);

        }

        public void updateDrawState(@NonNull TextPaint ds) {
            //不使用默认的链接样式
        }
    }

    /**
     * Watches the name or ID field. It strips disallowed characters, and when the text changes,
     * setText runs afterTextChanged once more with the cleaned text. That second pass changes
     * nothing, so the recursion stops, and the cursor is put at the end.
     */
    private TextWatcher listener(final View view) {

        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (view == edname) {
                    // Computed before stripping, but the second pass recomputes it. For example,
                    // typing only "1" is stripped to "", and the second pass sets nameFilled to
                    // false.
                    nameFilled = s.length() > 0;

                    String s1= edname.getText().toString();
                    // Keeps only CJK characters U+4E00 to U+9FA5, ASCII letters, '.', '·' and '•'.
                    // For example, "Ann 2" becomes "Ann".
                    Pattern p = Pattern.compile("[^·\\u4E00-\\u9FA5A-Za-z.•]");
                    Matcher m = p.matcher(s1);
                    String newstr=m.replaceAll("");
                    if(!s1.equals(newstr)){
                        edname.setText(newstr);
                        CharSequence text = edname.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable)text;
                            int length=newstr.length();
                            Selection.setSelection(spanText, length);
                        }
                    }

                    if (nameFilled) {
                        eliminateImg.setVisibility(View.VISIBLE);
                        // The clear listener is set again on every edit. Clearing the field
                        // triggers this watcher, which sets nameFilled to false and disables the
                        // button.
                        eliminateImg.setOnClickListener(v -> {
                            edname.setText("");
                            eliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        eliminateImg.setVisibility(View.GONE);
                    }

                } else if (view == edIdCard) {
                    // For example, "1234-5x" becomes "12345x". As with the name, idFilled is
                    // recomputed on the second pass.
                    idFilled = s.length() > 0;
                    String s1= edIdCard.getText().toString();
                    // Removes every character that is not a letter or a digit.
                    Pattern p = Pattern.compile("[^ABCGHDEFIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]");
                    Matcher m = p.matcher(s1);
                    String newstr=m.replaceAll("");
                    if(!s1.equals(newstr)){
                        edIdCard.setText(newstr);
                        CharSequence text = edIdCard.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable)text;
                            int length=newstr.length();
                            Selection.setSelection(spanText, length);
                        }
                    }
                    if (idFilled) {
                        sfEliminateImg.setVisibility(View.VISIBLE);
                        // Clearing the field triggers the watcher again, which sets idFilled to
                        // false and disables the button.
                        sfEliminateImg.setOnClickListener(v -> {
                            edIdCard.setText("");
                            sfEliminateImg.setVisibility(View.GONE);
                        });
                    } else {
                        sfEliminateImg.setVisibility(View.GONE);
                    }
                }
                // nameFilled and idFilled are fields, so one field's state persists while the other is
                // being edited.
                if (nameFilled && idFilled) {
                    // Agreesuccess and AgreeFail also use this drawable when they enable the
                    // button; no_origin_submit marks it as disabled.
                    btn.setEnabled(true);
                    btn.setBackground(getResources().getDrawable(R.drawable.origin_submit));

                } else {
                    btn.setEnabled(false);
                    btn.setBackground(getResources().getDrawable(R.drawable.no_origin_submit));

                }

            }

        };
    }
}
