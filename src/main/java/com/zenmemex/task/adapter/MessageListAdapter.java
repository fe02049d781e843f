/*
 * Shows single messages, each row with a formatted time, an unread dot, a title, and content with
 * one key phrase tinted. A tap opens a screen chosen by the message's type string. setData and
 * addData copy items into the adapter's own list, and bindData reads that list by position. The
 * click handler acts on the model its holder last bound.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmemex.base_module.utils.TextUtil;
import com.zenmemex.base_module.utils.TimeUtil;
import com.zenmemex.task.R;
import com.zenmemex.task.model.MessageModel;
import com.zenmemex.task.ui.my.OrderDetailActivity;
import com.zenmemex.task.ui.people.PeopleMainActivity;
import com.zenmemex.task.ui.task.TaskDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<MessageModel> list;

    public MessageListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_message_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the contents by copying; the RecyclerView is not notified here.
     */
    public void setData(List<MessageModel> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Appends after the current items without removing duplicates.
     */
    public void addData(List<MessageModel> list) {
        this.list.addAll(list);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_red)
        TextView tvRed;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        private MessageModel messageModel;
        private int keyColor;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tint colour for the key phrase, read once when the holder is made.
            keyColor = context.getResources().getColor(R.color.font_black);
        }

        /**
         * Sets every view on each bind, because recycled holders still show an earlier row's
         * state.
         */
        public void bindData(int position) {
            messageModel = list.get(position);
            tvTime.setText(TimeUtil.formatMessageTime(messageModel.getCreateTime()));
            // A read sign above 0 hides the red dot; 0 or a negative value shows it.
            if (messageModel.getReadSign() > 0) {
                tvRed.setVisibility(View.GONE);
            } else {
                tvRed.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(messageModel.getTitle());

            // Tinting works as in MessageAdapter: the task title for taskNotice, the redirect user
            // name for memberMsg, first occurrence only, and nothing when the phrase is absent.
            // For content "Alice followed you" with name "Alice", index is 0 and the span covers 0
            // to 5.
            String content = messageModel.getContent();
            SpannableString spannableString = new SpannableString(content);
            if (messageModel.getType().equals("taskNotice")) {
                String taskTitle = messageModel.getTaskTitle();
                if (!TextUtil.isNull(taskTitle)) {
                    int index = content.indexOf(taskTitle);
                    if (index >= 0) {
                        spannableString.setSpan(new ForegroundColorSpan(keyColor), index, index + taskTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            } else if (messageModel.getType().equals("memberMsg")) {
                String redirectUserName = messageModel.getRedirectUserName();
                if (!TextUtil.isNull(redirectUserName)) {
                    int index = content.indexOf(redirectUserName);
                    if (index >= 0) {
                        spannableString.setSpan(new ForegroundColorSpan(keyColor), index, index + redirectUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                }
            }
            tvContent.setText(spannableString);
        }

        @OnClick(R.id.item)
        public void onItemClick() {
            // Routes by type: system messages stay put, the other three types open their detail
            // screen with the id the model carries, and unknown types do nothing.
            if (messageModel.getType().equals("system")) {
                // 系统消息，什么也不干
            } else if (messageModel.getType().equals("taskNotice")) {
                // 任务消息：进入任务的详情页面
                TaskDetailActivity.enter(context, messageModel.getTaskId());
            } else if (messageModel.getType().equals("memberMsg")) {
                // 关注消息：进入关注人的主页
                PeopleMainActivity.enter(context, messageModel.getRedirectUserId());
            } else if (messageModel.getType().equals("accountNotice")) {
                // 账户消息：进入账单详情页面
                OrderDetailActivity.enter(context, messageModel.getRedirectAssetsDetailedId());
            }
        }
    }
}
