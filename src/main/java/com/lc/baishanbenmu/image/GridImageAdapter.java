/*
 * Shows picked media in a RecyclerView grid and adds an add cell after them while fewer than
 * selectMax are picked. The item count and the view type both derive from list.size(), so the add
 * cell, when present, is at position list.size(). Clicks go to the listener: the add cell calls
 * openPicture, and a picture calls onItemClick with its adapter position.
 */
package com.lc.baishanbenmu.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lc.baishanbenmu.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片九宫格: 选中的图片 + 未满 selectMax 时末尾一个"添加"格子
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater mInflater;
    // 与调用方传入的是同一个列表, 调用方直接增删它后 notify
    private final ArrayList<LocalMedia> list;
    private int selectMax = 9;
    private int resAddId;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, List<LocalMedia> result) {
        this.mInflater = LayoutInflater.from(context);
        // A non-ArrayList input is copied into a new list, and in that case later changes to the
        // caller's list are not seen; pass an ArrayList to share it.
        this.list = result instanceof ArrayList ? (ArrayList<LocalMedia>) result : new ArrayList<>(result);
    }

    public ArrayList<LocalMedia> getData() {
        return list;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * Changing the limit changes getItemCount, so notify the adapter afterwards.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * "添加"格子的图标
     */
    public void setResAddId(int resAddId) {
        this.resAddId = resAddId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 picks give 4 cells, the last one being the add cell; 9 picks
        // give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a full list no position reaches list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Zero means no icon was set, so the image is left as it is.
            if (resAddId != 0) {
                holder.mImg.setImageResource(resAddId);
            }
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.openPicture();
                    }
                }
            });
        } else {
            LocalMedia media = list.get(position);
            // Loads the local path the selector reports as available for this media.
            Glide.with(holder.itemView.getContext())
                    .load(media.getAvailablePath())
                    .centerCrop()
                    .into(holder.mImg);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Reads the position at click time, because the position bound earlier
                        // goes stale after items move or are removed.
                        mItemClickListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.item_grid_img);
        }
    }

    public interface OnItemClickListener {
        /**
         * 点了第 position 张图片
         */
        void onItemClick(View v, int position);

        /**
         * 点了"添加"格子
         */
        void openPicture();
    }
}
