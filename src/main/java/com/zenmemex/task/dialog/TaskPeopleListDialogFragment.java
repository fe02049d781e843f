/*
 * Takes the executor list in newInstance, stores it in the arguments as one JSON string and parses
 * it back each time the view is created. The title shows the count, and a TaskPeopleDetailAdapter
 * in a vertical LinearLayoutManager fills the RecyclerView with the parsed list.
 */
package com.zenmemex.task.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zenmemex.base_module.model.BaseModel;
import com.zenmemex.task.R;
import com.zenmemex.task.adapter.TaskPeopleDetailAdapter;
import com.zenmemex.task.base.BaseBottomDialogFragment;
import com.zenmemex.task.model.TaskUserModel;

import java.util.List;

/**
 * Bottom dialog listing all executors of a task, each with a phone button.
 */
public class TaskPeopleListDialogFragment extends BaseBottomDialogFragment {

    public static TaskPeopleListDialogFragment newInstance(List<TaskUserModel> list) {
        Bundle bundle = new Bundle();
        // A JSON string lets a plain model list go into a Bundle without being Parcelable or
        // Serializable, and it survives fragment recreation.
        bundle.putString("data", BaseModel.getGson().toJson(list));
        TaskPeopleListDialogFragment fragment = new TaskPeopleListDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_task_people_list, container, false);
        // The TypeToken keeps the element type, which erasure would lose, so the entries parse as
        // TaskUserModel.
        List<TaskUserModel> list = BaseModel.getGson().fromJson(getArguments().getString("data"),
                new TypeToken<List<TaskUserModel>>() {
                }.getType());
        ((TextView) view.findViewById(R.id.tv_title)).setText("执行人（" + list.size() + "）");
        // With three executors the title above reads 执行人（3）. An empty list gives 执行人（0） and no
        // rows.
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TaskPeopleDetailAdapter adapter = new TaskPeopleDetailAdapter(getContext());
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
