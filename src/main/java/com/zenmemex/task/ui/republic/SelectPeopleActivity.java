/*
 * Runs the screen for picking people, holding the picks in one map keyed by mobile number that
 * both list adapters share. The starting picks come from the intent in doWhat, and the member list
 * is then loaded, given pinyin and sorted for the letter side bar. Typing in the search box swaps
 * the lettered list for a filtered result list built from allList. Each change rebuilds the
 * horizontal strip of picks and the count text from that map. Confirming copies the map into
 * TaskAddParams and posts an event. A TYPE_PEOPLE_SEARCH event reloads both the picks and the
 * members.
 */
package com.zenmemex.task.ui.republic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zenmemex.base_module.adapter.OnItemClickListener;
import com.zenmemex.base_module.http.JsonCallback;
import com.zenmemex.base_module.model.BaseModel;
import com.zenmemex.base_module.model.NetResultModel;
import com.zenmemex.base_module.ui.BaseActivity;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.view.SideBar;
import com.zenmemex.base_module.view.TitleBar;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.PeopleSearchAdapter;
import com.zenmemex.task.adapter.PeopleSelectShowAdapter;
import com.zenmemex.task.adapter.SelectPeopleAdapter;
import com.zenmemex.task.control.httploader.AccountLoader;
import com.zenmemex.task.event.TaskRepublicEvent;
import com.zenmemex.task.model.MemberListModel;
import com.zenmemex.task.model.TaskAddParams;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.ui.people.PeopleSearchActivity;
import com.zenmemex.task.utils.AppTextUtil;
import com.zenmemex.task.utils.PingYinUtil;
import com.zenmemex.task.utils.PinyinComparator;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择人员
 */

public class SelectPeopleActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.vgp_side_bar)
    FrameLayout vgpSideBar;
    @BindView(R.id.vgp_search)
    FrameLayout vgpSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.vgp_empty)
    ViewGroup vgpEmpty;
    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.tv_select_people_num)
    TextView tvSelectPeopleNum;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;

    /**
     * Sorted list of every member loaded by requestGetMember, plus the starting picks with no id;
     * requestSearch filters this list, so search finds nothing until the load has succeeded.
     */
    private List<UserModel> allList = new ArrayList<>();

    private PeopleSearchAdapter peopleSearchAdapter;
    private List<UserModel> searchList = new ArrayList<>();

    private SelectPeopleAdapter peopleAdapter;
    //标识已选的人员
    private Map<String, UserModel> selectPeople = new LinkedHashMap<>();
    private PeopleSelectShowAdapter peopleSelectShowAdapter;


    /**
     * Without dataList no "select" extra is set and the screen starts with nothing picked;
     * otherwise initSelectPeople reads the extra back with Gson as a list of UserModel.
     */
    public static void enter(Context context,List<UserModel> dataList) {
        Intent intent = new Intent(context, SelectPeopleActivity.class);
        if (dataList != null) {
            intent.putExtra("select", dataList.toString());

        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_people;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        openEventBus();
        tvDes.setText("暂无搜索结果");
        titleBar.setRightDrawable(getResources().getDrawable(R.drawable.ic_nav_invite), 0.7f);
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right button opens the people search screen with the argument 1.
                PeopleSearchActivity.enter(SelectPeopleActivity.this, 1);
            }
        });
        sideBar.setTextView(tvDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // scrollByLetter returns -1 when no row has that letter, and then the list stays
                // where it is.
                int position = peopleAdapter.scrollByLetter(letter);
                if (position != -1) {
                    recycleView.scrollToPosition(position);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
                    // scrollToPositionWithOffset with offset 0 puts the matching row at the top of
                    // the list, where scrollToPosition alone only brings it into view.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        peopleAdapter = new SelectPeopleAdapter(this);
        // The adapter gets the same map object, so the picks it changes are the ones saved later.
        peopleAdapter.setSelect(selectPeople);
        recycleView.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The map is handed to the adapter rather than changed here, so this handler only
                // rebuilds the strip, the count and TaskAddParams from what the map now holds.
                addSelectPeople();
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
            public void afterTextChanged(Editable editable) {
                // Every non-empty edit runs a new search over allList; clearing the box brings
                // back the lettered list and side bar.
                if (editable.length() > 0) {
                    ivSearchClear.setVisibility(View.VISIBLE);
                    switchSearch(true);
                    requestSearch(editable.toString());
                } else {
                    switchSearch(false);
                    ivSearchClear.setVisibility(View.GONE);
                }
            }
        });

        ivSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, whose empty branch does the switch
                // back.
                etSearch.setText("");
            }
        });

        peopleSearchAdapter = new PeopleSearchAdapter(this, true);
        // The search adapter shares the same map, so a pick made in search results shows in the
        // main list as well.
        peopleSearchAdapter.setSelect(selectPeople);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(peopleSearchAdapter);
        peopleSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Refreshes only the horizontal strip from the map; the count text and the list in
                // TaskAddParams are left as they are.
                List<UserModel> selectList = new ArrayList<>();
                Set<String> keySet = selectPeople.keySet();
                for (String key : keySet) {
                    selectList.add(selectPeople.get(key));
                }
                peopleSelectShowAdapter.setData(selectList);
                peopleSelectShowAdapter.notifyDataSetChanged();
            }
        });


        peopleSelectShowAdapter = new PeopleSelectShowAdapter(this);
        rvSelect.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
        rvSelect.setAdapter(peopleSelectShowAdapter);
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        savePeople();
    }

    private void savePeople() {
        // Built in map order, so the saved list keeps the order in which people were first picked.
        List<UserModel> dataList = new ArrayList<>();
        Set<String> keySet = selectPeople.keySet();
        for (String key : keySet) {
            dataList.add(selectPeople.get(key));
        }
        // The selection goes back through the shared TaskAddParams. TYPE_SELECT_PEOPLE tells
        // listeners it has changed, and then this screen closes.
        TaskAddParams.getTaskParams().setSelect(dataList);
        EventBus.getDefault().post(new TaskRepublicEvent(TaskRepublicEvent.TYPE_SELECT_PEOPLE));
        finish();
    }

    @Override
    public void doWhat() {
        // initSelectPeople must run first: it fills inviteList, which the member callback appends
        // to allList. It also needs peopleSelectShowAdapter, which initView creates.
        initSelectPeople();
        requestGetMember();

    }

    /**
     * Starting picks whose id is empty; they are added to the member list so they can be shown and
     * toggled beside the loaded members.
     */
    private List<UserModel> inviteList;

    private void initSelectPeople() {
        List<UserModel> selectList = null;
        if (getIntent().hasExtra("select")) {
            String selectJson = getIntent().getStringExtra("select");
            Type type = new TypeToken<List<UserModel>>() {
            }.getType();
            selectList = BaseModel.getGson().fromJson(selectJson, type);
        } else {
            selectList = new ArrayList<>();
        }
        inviteList = new ArrayList<>();
        // Every user goes into the map by mobile, and a user with an empty id is also kept in
        // inviteList.
        for (UserModel user : selectList) {
            if (TextUtil.isNull(user.getId())) {
                inviteList.add(user);
            }
            selectPeople.put(user.getMobile(), user);
        }
        // The full parsed list is stored as the select-fix list, which upDataSelectPeople reads
        // back after a search event.
        TaskAddParams.getTaskParams().setSelectFix(selectList);

        if (selectList.isEmpty()) {
            rvSelect.setVisibility(View.GONE);
        } else {
            rvSelect.setVisibility(View.VISIBLE);
        }

        // The count is the size of the parsed list, not of the map, so two users with the same
        // mobile count twice here.
        tvSelectPeopleNum.setText("已选（" + selectList.size() + "）");
        peopleSelectShowAdapter.setData(selectList);
        peopleSelectShowAdapter.notifyDataSetChanged();


    }

    private void upDataSelectPeople() {
        TaskAddParams params = TaskAddParams.getTaskParams();
        // The list comes from TaskAddParams instead of the intent, so it holds whatever was last
        // stored there.
        List<UserModel> selectList = params.getSelectFix();

        inviteList = new ArrayList<>();
        for (UserModel user : selectList) {
            if (TextUtil.isNull(user.getId())) {
                inviteList.add(user);
            }
            // Entries are only added or replaced, never removed, so a pick already in the map
            // stays even if this list leaves it out.
            selectPeople.put(user.getMobile(), user);
        }
        if (selectList.isEmpty()) {
            rvSelect.setVisibility(View.GONE);
        } else {
            rvSelect.setVisibility(View.VISIBLE);
        }

        tvSelectPeopleNum.setText("已选（" + selectList.size() + "）");
        peopleSelectShowAdapter.setData(selectList);
        peopleSelectShowAdapter.notifyDataSetChanged();


    }

    /**
     * Builds the pick list from the map alone and stores it as the select-fix list, so a later
     * search event starts from the current picks.
     */
    private void addSelectPeople() {
        List<UserModel> selectList = new ArrayList<>();
        Set<String> keySet = selectPeople.keySet();
        for (String key : keySet) {
            selectList.add(selectPeople.get(key));
        }
        if (selectList.isEmpty()) {
            rvSelect.setVisibility(View.GONE);
        } else {
            rvSelect.setVisibility(View.VISIBLE);
        }
        TaskAddParams.getTaskParams().setSelectFix(selectList);

        tvSelectPeopleNum.setText("已选（" + selectList.size() + "）");
        peopleSelectShowAdapter.setData(selectList);
        peopleSelectShowAdapter.notifyDataSetChanged();


    }

    private void requestGetMember() {
        AccountLoader.getInstance().queryMemberList(this)
                .execute(new JsonCallback<NetResultModel<MemberListModel>>() {
                    @Override
                    public void onSuccess(Response<NetResultModel<MemberListModel>> response) {
                        NetResultModel<MemberListModel> body = response.body();
                        // Any result code other than 10000 returns quietly, and the list keeps its
                        // earlier contents.
                        if (body.getCode() != 10000) {
                            return;
                        }
                        List<UserModel> members = body.getData().getMemberList();

                        // Appending the id-less starting picks before sorting places them under
                        // their own letters in the same list.
                        members.addAll(inviteList);

                        handlePinYin(members);
                        // allList is cleared and refilled in place, so each reload replaces the
                        // members and adds no copies.
                        allList.clear();
                        allList.addAll(members);
                        peopleAdapter.setData(allList);
                        peopleAdapter.notifyDataSetChanged();

                    }
                });
    }

    private void handlePinYin(List<UserModel> members) {
        for (UserModel user : members) {
            handlePinYin(user);
        }
        Collections.sort(members, new PinyinComparator());
    }

    private void handlePinYin(UserModel user) {
        String pingYin;
        // The remark name wins over the name. An empty name with no remark name is turned into
        // pinyin from "#".
        if (!TextUtil.isNull(user.getRemarkName())) {
            pingYin = PingYinUtil.getPingYin(user.getRemarkName());
        } else if (TextUtil.isNull(user.getName())) {
            pingYin = PingYinUtil.getPingYin("#");
        } else {
            pingYin = PingYinUtil.getPingYin(user.getName());
        }
        // Lowercasing here lets requestSearch, which lowercases the query, match pinyin whatever
        // case was typed.
        pingYin = pingYin.toLowerCase();

        user.setPinyin(pingYin);

        if (PingYinUtil.isLetter(pingYin)) {
            // The section letter is the first character in upper case, e.g. pinyin "wangwu" gives
            // letter "W".
            user.setLetter(pingYin.substring(0, 1).toUpperCase());
        } else {
            // When the pinyin does not pass isLetter, both letter and pinyin become "#", so such
            // users sort and group under "#".
            user.setLetter("#");
            user.setPinyin("#");
        }
    }


    private void switchSearch(boolean isSearch) {
        if (isSearch) {
            vgpSearch.setVisibility(View.VISIBLE);
            // Any old empty-result panel is hidden when search opens; requestSearch then picks
            // rvSearch or the empty panel.
            vgpEmpty.setVisibility(View.GONE);
            recycleView.setVisibility(View.GONE);
            vgpSideBar.setVisibility(View.GONE);
        } else {
            vgpSideBar.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.VISIBLE);
            vgpSearch.setVisibility(View.GONE);
        }
    }

    private void switchSearchResult(boolean hasResult) {
        if (hasResult) {
            rvSearch.setVisibility(View.VISIBLE);
            vgpEmpty.setVisibility(View.GONE);
        } else {
            rvSearch.setVisibility(View.GONE);
            vgpEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void requestSearch(String content) {
        searchList.clear();
        // Only the query is lowercased. The formatted name and the mobile are compared as they
        // are, while the pinyin is already lower case, e.g. "Zh" becomes "zh" and matches pinyin
        // "zhangsan".
        content = content.toLowerCase();
        for (UserModel user : allList) {
            String name = AppTextUtil.fromatName(user);
            // A user matches on a substring of the formatted name, the mobile or the pinyin; a
            // null pinyin is skipped.
            if (name.contains(content) || user.getMobile().contains(content) || (user.getPinyin() != null && user.getPinyin().contains(content))) {
                searchList.add(user);
            }
        }
        if (searchList.isEmpty()) {
            switchSearchResult(false);
        } else {
            switchSearchResult(true);
        }
        peopleSearchAdapter.setData(searchList);
        peopleSearchAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskRepublicEvent event) {
        // Only TYPE_PEOPLE_SEARCH is handled here, and it reloads both the selection and the member
        // list.
        if (event.getType() == TaskRepublicEvent.TYPE_PEOPLE_SEARCH) {
            upDataSelectPeople();
            requestGetMember();
        }
    }

}
