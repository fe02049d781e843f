/*
 * Shows the signed-in user's member list with a letter index and an in-place search. Whenever list
 * is filled, the current user sits at index 0, followed by the server's members sorted by their
 * computed pinyin. doWhat seeds that self entry, then auto-refresh triggers requestPeopleList to
 * rebuild the whole list. Typing in the search box swaps the list pane for a search pane, which
 * requestSearch fills by filtering the same list in memory with no network call. UserEvent posts
 * from other screens reload the list through onEvent.
 */
package com.zenmemex.task.ui.people;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zenmemex.base_module.adapter.OnItemClickListener;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseFragment;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.view.SideBar;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.PeopleAdapter;
import com.zenmemex.task.adapter.PeopleSearchAdapter;
import com.zenmemex.task.control.UserManager;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.UserEvent;
import com.zenmemex.task.model.MemberListModel;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.utils.PingYinUtil;
import com.zenmemex.task.utils.PinyinComparator;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PeopleFragment extends BaseFragment {

    private static final String TAG = "PeopleFragment";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.vgp_empty)
    ViewGroup vgpEmpty;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.vgp_people)
    FrameLayout vgpPeople;
    @BindView(R.id.vgp_search)
    FrameLayout vgpSearch;
    private PeopleAdapter peopleAdapter;
    /**
     * Backs the main adapter, with the current user first and the sorted members after. Item
     * clicks and searches both read it, so its order must match what the adapter shows.
     */
    private List<UserModel> list = new ArrayList<>();
    /**
     * Reused for every search: requestSearch clears and refills it and hands it to the search
     * adapter, whose click handler indexes into it.
     */
    private List<UserModel> searchList = new ArrayList<>();
    private PeopleSearchAdapter peopleSearchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        openEventBus();
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(PeopleSearchActivity.class);
            }
        });
        titleBar.setRightDrawable(getResources().getDrawable(R.drawable.ic_nav_invite),0.55f);
        sideBar.setTextView(tvDialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter) {
                //该字母首次出现的位置
                Log.d(TAG, "onTouchingLetterChanged: "+letter);
                // The adapter maps the touched letter to the first row with that letter. A result
                // of -1 is skipped, so the list stays where it is.
                int position = peopleAdapter.scrollByLetter(letter);
                Log.d(TAG, "onTouchingLetterChanged: "+position);
                if (position != -1) {
                    recycleView.scrollToPosition(position);
                    // scrollToPosition only brings the row into view. Scrolling with offset 0 also
                    // pins it to the top, so the touched letter's section starts at the top edge.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                // Any non-empty text shows the clear icon and the search pane and filters again on
                // every keystroke. Empty text returns to the full list.
                if (e.length() > 0) {
                    ivSearchClear.setVisibility(View.VISIBLE);
                    switchSearch(true);
                    requestSearch(e.toString());
                } else {
                    switchSearch(false);
                    ivSearchClear.setVisibility(View.GONE);
                }
            }
        });

        ivSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged with length 0, which hides the search
                // pane and this icon.
                etSearch.setText("");
            }
        });

        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        peopleAdapter = new PeopleAdapter(getContext());
        recycleView.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index straight into list, so list must hold the same order the adapter
                // was given.
                UserModel userModel = list.get(position);
                // Index 0 is the self entry in both places that build list, so it opens the
                // own-profile screen instead of a member page.
                if (position == 0) {
                    //点击自己
                    goActivity(MyActivity.class);
                } else {
                    PeopleMainActivity.enter(getContext(), userModel.getId());
                }
            }
        });

        peopleSearchAdapter = new PeopleSearchAdapter(getContext());
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.setAdapter(peopleSearchAdapter);
        peopleSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Search rows map to searchList, which can include the current user; that row
                // opens PeopleMainActivity like any member's row.
                UserModel userModel = searchList.get(position);
                PeopleMainActivity.enter(getContext(), userModel.getId());
            }
        });
    }

    @Override
    public void doWhat() {
        // When logged in, the cached user is shown at once as the only row, before the network
        // list arrives. Its letter is overwritten after handlePinYin so it sits under its own
        // fixed header.
        if (UserManager.getInstance().isLogin()) {
            UserModel userModel = UserManager.getInstance().getUserModel();
            handlePinYin(userModel);
            userModel.setLetter("我");
            list.clear();
            list.add(userModel);
            peopleAdapter.setData(list);
            peopleAdapter.notifyDataSetChanged();
        }

        // The listener must be set before autoRefresh, because autoRefresh fires onRefresh, which
        // issues the first requestPeopleList.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestPeopleList();
            }
        });
        smartRefreshLayout.autoRefresh();
    }

    private void requestPeopleList() {
        AccountLoader.getInstance().queryMemberList(getContext()).execute(new JsonCallback<NetResultModel<MemberListModel>>() {
            @Override
            public void onSuccess(Response<NetResultModel<MemberListModel>> response) {
                NetResultModel<MemberListModel> resultModel = response.body();
                // The refresh spinner stops for any response body, even when the code is not 10000
                // and list stays unchanged.
                smartRefreshLayout.finishRefresh();
                if (resultModel.getCode() == 10000) {
                    // The server's self record gets its pinyin, then the fixed letter "我" and the
                    // id held by UserManager. It is added ahead of the members, whose sort happens
                    // inside handlePinYin(List), so position 0 stays the current user.
                    UserModel userModel = resultModel.getData().getSelf();
                    handlePinYin(userModel);
                    userModel.setLetter("我");
                    userModel.setId(UserManager.getInstance().getUserId());
                    List<UserModel> userModelList = resultModel.getData().getMemberList();
                    handlePinYin(userModelList);
                    // list is cleared and refilled in place, so the adapter, the click handler and
                    // requestSearch keep reading the same instance.
                    list.clear();
                    list.add(userModel);
                    list.addAll(userModelList);
                    peopleAdapter.setData(list);
                    peopleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<NetResultModel<MemberListModel>> response) {
                super.onError(response);
                toastServerError();
                smartRefreshLayout.finishRefresh();
            }
        });

    }

    private void requestSearch(String key) {
        searchList.clear();
        // Only the key is lowercased. Stored pinyin is already lowercase, so typing "ZH" becomes
        // "zh" and matches a pinyin such as "zhangsan". Name, remark and mobile are matched as
        // substrings as they are.
        String searchKey = key.toLowerCase();
        for (UserModel model : list) {
            // A null name or remark becomes an empty string, which never contains the non-empty
            // key that afterTextChanged passes.
            String name = model.getName() == null ? "" : model.getName();
            String remark = model.getRemarkName() == null ? "" : model.getRemarkName();
            if (name.contains(searchKey) || remark.contains(searchKey) || model.getMobile().contains(searchKey) ||
                    (model.getPinyin() != null && model.getPinyin().contains(searchKey))) {
                searchList.add(model);
            }
        }

        // An empty result hides the search list and shows the empty view. The adapter is still
        // given the list, so rows from an earlier search are not kept.
        if (searchList.isEmpty()) {
            switchSearchResult(false);
        } else {
            switchSearchResult(true);
        }
        peopleSearchAdapter.setData(searchList);
        peopleSearchAdapter.notifyDataSetChanged();
    }

    private void switchSearch(boolean visible) {
        if (visible) {
            // Entering search also hides the empty view; requestSearch then decides whether to
            // show it.
            vgpSearch.setVisibility(View.VISIBLE);
            vgpEmpty.setVisibility(View.GONE);
            vgpPeople.setVisibility(View.GONE);
        } else {
            vgpSearch.setVisibility(View.GONE);
            vgpPeople.setVisibility(View.VISIBLE);
        }
    }

    private void switchSearchResult(boolean visible) {
        if (visible) {
            rvSearch.setVisibility(View.VISIBLE);
            vgpEmpty.setVisibility(View.GONE);
        } else {
            rvSearch.setVisibility(View.GONE);
            vgpEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each model gets its pinyin and letter before the sort, which reads them. The list is sorted
     * in place.
     */
    private void handlePinYin(List<UserModel> list) {
        for (UserModel model : list) {
            handlePinYin(model);
        }
        Collections.sort(list, new PinyinComparator());
    }

    private void handlePinYin(UserModel model) {
        String pingyin = null;
        // The source text is the remark name when present, otherwise the name, otherwise "#".
        if (!TextUtil.isNull(model.getRemarkName())) {
            pingyin = PingYinUtil.getPingYin(model.getRemarkName());
        } else {
            if (TextUtil.isNull(model.getName())) {
                pingyin = PingYinUtil.getPingYin("#");
            } else {
                pingyin = PingYinUtil.getPingYin(model.getName());
            }
        }
        // Lowercasing here is what lets requestSearch's lowercased key match pinyin.
        pingyin = pingyin.toLowerCase();
        model.setPinyin(pingyin);
        // A result such as "LiSi" becomes pinyin "lisi" and index letter "L". Any other first
        // character files the model under "#" and also replaces its pinyin with "#".
        if (PingYinUtil.isLetter(pingyin)) {
            //首字符是字母
            model.setLetter(pingyin.substring(0, 1).toUpperCase());
        } else {
            model.setLetter("#");
            model.setPinyin("#");
        }
    }

    private void addTestData(List<UserModel> list) {
        list.add(new UserModel("12345678910", "李四"));
        list.add(new UserModel("12345678910", "站三"));
        list.add(new UserModel("12345678910", "站三"));
        list.add(new UserModel("12345678910", "王二"));
        list.add(new UserModel("12345678910", "王二"));
        list.add(new UserModel("12345678910", "李四"));
        list.add(new UserModel("12345678910", "李四"));
        list.add(new UserModel("12345678910", "小文"));
        list.add(new UserModel("12345678910", "李六"));
        list.add(new UserModel("12345678910", "韩寒"));
        list.add(new UserModel("12345678910", "杨只"));
        list.add(new UserModel("12345678910", "杨只"));
        list.add(new UserModel("12345678910", "五刘"));
        list.add(new UserModel("12345678910", "七三"));
    }

    /**
     * A login, an update, a member deletion and a member addition reload the member list.
     * PeopleMainActivity posts TYPE_ADD_MEMBER after adding a member.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        // Each handled type reloads the whole list, which also rebuilds the self entry. Other
        // types are ignored.
        switch (event.getType()) {
            case UserEvent.TYPE_LOGIN:
                requestPeopleList();
                break;
            case UserEvent.TYPE_UPDATE:
            case UserEvent.TYPE_DEL_MEMBER:
                requestPeopleList();
                break;
            case UserEvent.TYPE_ADD_MEMBER:
                requestPeopleList();
                break;
            default:
                break;
        }
    }
}
