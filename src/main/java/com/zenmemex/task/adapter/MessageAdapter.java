/*
 * Lists notice categories, one row each, with an unread badge, the latest notice text with one key
 * phrase tinted, and an icon chosen by the category's type string. Tapping a row opens
 * MessageListActivity for that type. setData and addData copy the caller's items into the
 * adapter's own list, and bindData reads from that list by position. Each holder remembers the
 * model it last bound, and its click handler acts on that model.
 */
package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.model.NoticeModel;
import com.zenmemex.task.model.NoticeTypeModel;
import com.zenmemex.task.ui.message.MessageListActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<NoticeTypeModel> list;

    public MessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Replaces the contents by copying, so later changes to the passed list do not reach the
     * adapter. The RecyclerView is not notified here.
     */
    public void setData(List<NoticeTypeModel> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Appends after the current items; items already present are added again, not merged.
     */
    public void addData(List<NoticeTypeModel> list) {
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        private NoticeTypeModel noticeTypeModel;
        /**
         * Colour used to tint the key phrase, read once per holder.
         */
        private int keyColor;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            keyColor = context.getResources().getColor(R.color.font_black);
        }

        public void bindData(int position) {
            noticeTypeModel = list.get(position);
            // Badge: a count below 1 hides it, 1 to 99 shows the number, and anything above shows
            // 99+. So 5 reads "5" and 150 reads "99+".
            if (noticeTypeModel.getUnreadCount() < 1) {
                tvNum.setVisibility(View.GONE);
            } else {
                tvNum.setVisibility(View.VISIBLE);
                if (noticeTypeModel.getUnreadCount() > 99) {
                    tvNum.setText("99+");
                } else {
                    tvNum.setText(String.valueOf(noticeTypeModel.getUnreadCount()));
                }
            }
            tvTitle.setText(noticeTypeModel.getName());

            NoticeModel noticeModel = noticeTypeModel.getNotice();
            // A missing notice, or content rejected by TextUtil.isNull, falls through to
            // placeholder text built from the category name.
            if (noticeModel != null && !TextUtil.isNull(noticeModel.getContent())) {
                SpannableString spannableString = new SpannableString(noticeModel.getContent());
                // Task notices tint the task title and member messages tint the redirect user
                // name, at its first occurrence only. For example, content "Task Foo done" with
                // title "Foo" gives index 5 and a span from 5 to 8. If the phrase is absent,
                // indexOf returns -1 and the text stays untinted.
                if (noticeTypeModel.getType().equals("taskNotice")) {
                    String taskTitle = noticeModel.getTaskTitle();
                    if (!TextUtil.isNull(taskTitle)) {
                        int index = noticeModel.getContent().indexOf(taskTitle);
                        if (index >= 0) {
                            spannableString.setSpan(new ForegroundColorSpan(keyColor), index, index + taskTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                } else if (noticeTypeModel.getType().equals("memberMsg")) {
                    String redirectUserName = noticeModel.getRedirectUserName();
                    if (!TextUtil.isNull(redirectUserName)) {
                        int index = noticeModel.getContent().indexOf(redirectUserName);
                        if (index >= 0) {
                            spannableString.setSpan(new ForegroundColorSpan(keyColor), index, index + redirectUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                }
                tvContent.setText(spannableString);
            } else {
                tvContent.setText("暂无" + noticeTypeModel.getName());
            }

            // The icon follows the same type strings; any other type gets the default image.
            if (noticeTypeModel.getType().equals("system")) {
                ivIcon.setImageResource(R.drawable.ic_message_type_system);
            } else if (noticeTypeModel.getType().equals("taskNotice")) {
                ivIcon.setImageResource(R.drawable.ic_message_type_task);
            } else if (noticeTypeModel.getType().equals("memberMsg")) {
                ivIcon.setImageResource(R.drawable.ic_message_type_member);
            } else if (noticeTypeModel.getType().equals("accountNotice")) {
                ivIcon.setImageResource(R.drawable.ic_message_type_account);
            } else {
                ivIcon.setImageResource(R.drawable.ic_default_image);
            }
        }

        /**
         * Uses the model from the most recent bindData, so the row must have been bound before it
         * is tapped.
         */
        @OnClick(R.id.item)
        public void onItemClick() {
            MessageListActivity.enter(context, noticeTypeModel.getType(), noticeTypeModel.getName());
        }
    }
}
