package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenmemex.task.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器: the picked images, followed by an add slot while fewer than maxImgCount
 * are picked.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private int maxImgCount;
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ImageItem> mData = new ArrayList<>();
    private OnRecyclerViewItemClickListener listener;

    /**
     * Replaces the contents in place, so the list returned by getImages stays the same object. An
     * empty list leaves only the add slot.
     */
    public void setImages(List<ImageItem> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself (images only, no add slot). Changes made through it are not
     * announced to the RecyclerView.
     */
    public List<ImageItem> getImages() {
        return mData;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
        }

        public void bind(int pos) {
            itemView.setOnClickListener(this);
            // The position after the last image is the add slot, reported as -1.
            if (pos == mData.size()) {
                iv_img.setImageResource(R.drawable.selector_image_add);
                clickPosition = -1;
            } else {
                Glide.with(mContext).load(mData.get(pos).path)
                        .placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)
                        .into(iv_img);
                clickPosition = pos;
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped while no listener is set.
            if (listener != null) listener.onItemClick(v, clickPosition);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.maxImgCount = maxImgCount;
        mData.addAll(data);
    }


    @Override
    public SelectedPicViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, final int position) {
        holder.bind(position);
    }


    @Override
    public int getItemCount() {
        return mData.size() < maxImgCount ? mData.size() + 1 : mData.size();
    }
}
