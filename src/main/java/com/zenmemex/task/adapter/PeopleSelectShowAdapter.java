/*
 * Renders a copied list of UserModel entries, one row each with an avatar loaded through ImageUtil
 * and a name formatted by AppTextUtil.fromatName. The owner calls setData and then a notify
 * method. Binding reads only the internal copy, so changes to the caller's list show nothing until
 * setData runs again.
 */
package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.utils.AppTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of people picked so far: avatar and name each.
 */
public class PeopleSelectShowAdapter extends RecyclerView.Adapter<PeopleSelectShowAdapter.ViewHolder> {

    private final Context context;
    /**
     * Owned copy: setData replaces its contents, so item positions always index this list.
     */
    private final List<UserModel> list = new ArrayList<>();

    public PeopleSelectShowAdapter(Context context) {
        this.context = context;
    }

    /** Copies the entries; the caller notifies. */
    public void setData(List<UserModel> data) {
        // Clearing before adding replaces rather than appends. A null data argument throws at
        // addAll after the old entries are already gone.
        list.clear();
        list.addAll(data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_people_select_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserModel user = list.get(position);
        ImageUtil.loadImage(context, user.getAvatar(), holder.ivPhoto);
        holder.tvPeopleName.setText(AppTextUtil.fromatName(user));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvPeopleName;

        ViewHolder(View view) {
            super(view);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvPeopleName = view.findViewById(R.id.tv_people_name);
        }
    }
}
