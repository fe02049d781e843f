/*
 * A RecyclerView adapter for a contact list. It holds its own copy of the users, binds each row
 * from a UserModel, and keeps an optional shared selection map in step with clicks. Headers come
 * from comparing each row's letter with the row above, so the list should arrive sorted by letter.
 * scrollByLetter finds the first row of a letter for a side index.
 */
package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmemex.base_module.adapter.OnItemClickListener;
import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.config.ImageUtil;
import com.zenmemex.task.model.UserModel;
import com.zenmemex.task.utils.AppTextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Contacts with a letter header over the first row of each letter (row 0, the signed-in user,
 * carries "我"). Positions index the list given to setData. In select mode every row has a check
 * box, and a click toggles the row's user in the selection (keyed by mobile) before the listener
 * runs.
 */
public class PeopleAdapter extends RecyclerView.Adapter<PeopleAdapter.ViewHolder> {

    private final Context context;
    private final List<UserModel> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Package-private flags read at bind time. A change takes effect on the next bind, so the
     * caller must notify.
     */
    boolean showLetter = true;
    boolean selectMode;
    /**
     * Null means no selection: check boxes show unchecked and clicks change nothing.
     */
    private Map<String, UserModel> select;

    public PeopleAdapter(Context context) {
        this.context = context;
    }

    /** Copies the entries; the caller notifies. */
    public void setData(List<UserModel> data) {
        list.clear();
        list.addAll(data);
    }

    /** The selection that select mode shows and changes; the caller's map itself is edited. */
    public void setSelect(Map<String, UserModel> select) {
        this.select = select;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** First position whose letter is the given one, or -1. */
    public int scrollByLetter(String letter) {
        for (int i = 0; i < list.size(); i++) {
            // letter must not be null. Rows whose letter is null never match.
            if (letter.equals(list.get(i).getLetter())) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_people, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserModel user = list.get(position);
        // Row 0 always gets a header, and any other row gets one when its letter differs from the
        // row above. For example, A, A, B shows headers on rows 0 and 2. TextUtils.equals treats
        // two null letters as equal.
        boolean header = showLetter && (position == 0
                || !TextUtils.equals(user.getLetter(), list.get(position - 1).getLetter()));
        holder.tvLetter.setVisibility(header ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden, so a recycled view never keeps another
        // row's letter.
        holder.tvLetter.setText(user.getLetter());
        holder.cbSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The checked state is read from the map on every bind because rows are recycled.
        // Membership is keyed by mobile, so two users with the same mobile share one state.
        holder.cbSelect.setChecked(select != null && select.containsKey(user.getMobile()));
        ImageUtil.loadImage(context, user.getAvatar(), holder.ivPhoto);
        holder.tvPeopleName.setText(AppTextUtil.fromatName(user));
        // An occupation that is blank or only whitespace hides the line.
        holder.tvPeoplePosition.setVisibility(TextUtil.isNull(user.getOccupation()) ? View.GONE : View.VISIBLE);
        holder.tvPeoplePosition.setText(user.getOccupation());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvLetter;
        CheckBox cbSelect;
        ImageView ivPhoto;
        TextView tvPeopleName;
        TextView tvPeoplePosition;

        ViewHolder(View view) {
            super(view);
            tvLetter = view.findViewById(R.id.tv_letter);
            cbSelect = view.findViewById(R.id.cb_select);
            ivPhoto = view.findViewById(R.id.iv_photo);
            tvPeopleName = view.findViewById(R.id.tv_people_name);
            tvPeoplePosition = view.findViewById(R.id.tv_people_position);
            view.findViewById(R.id.item).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at click time rather than stored at bind time. NO_POSITION comes while the row
            // has no settled position, such as during its removal.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (selectMode && select != null) {
                UserModel user = list.get(position);
                // Checking the result of remove toggles the entry: a mobile that was present is
                // taken out, and an absent one is put in.
                if (select.remove(user.getMobile()) == null) {
                    select.put(user.getMobile(), user);
                }
                // Rebinds only this row, so its check box shows the new state before the listener
                // runs.
                notifyItemChanged(position);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position);
            }
        }
    }
}
