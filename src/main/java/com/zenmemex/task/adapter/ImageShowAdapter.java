package com.zenmemex.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmemex.task.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器
 */
public class ImageShowAdapter extends RecyclerView.Adapter<ImageShowAdapter.SelectedPicViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;

    /**
     * Replaces the contents in place, so the list returned by getImages stays the same object. An
     * empty list leaves zero items.
     */
    public void setImages(List<ImageItem> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself. Changes made through it are not announced to the
     * RecyclerView.
     */
    public List<ImageItem> getImages() {
        return mData;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
        }

        public void bind(int pos) {
            itemView.setOnClickListener(this);
            final ImageItem item = mData.get(pos);
            iv_img.setImageResource(R.drawable.selector_image_add);
            clickPosition = -1;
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

    public ImageShowAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Starts with four null entries, so four slots show before any images arrive. setImages
        // discards them.
        mData = new ArrayList<>();
        mData.add(null);
        mData.add(null);
        mData.add(null);
        mData.add(null);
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
        return mData.size();
    }
}
