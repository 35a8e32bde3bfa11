/*
 * Shows the picked pictures as tiles, followed by one extra add tile, and reads all of its data
 * from FeedbackViewModel instead of keeping its own list. Each bound position is stored as the
 * delete icon's tag. The delete icon uses that tag as the index to remove. The image view uses it
 * to tell the add tile, whose position equals the picture count, apart from a picture. Tapping the
 * add tile asks the view model to start a pick, and the view model then tells the activity to
 * refresh the whole list.
 */
package com.hc.friendtrack.ui.activity.feedback;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.wandersnail.commons.util.ImageUtils;

import top.valvanix.friendtrack.R;

public class FeedbackPictureRecyclerAdapter extends RecyclerView.Adapter<FeedbackPictureRecyclerAdapter.ViewHolder> {
    private final FeedbackViewModel viewModel;

    public FeedbackPictureRecyclerAdapter(FeedbackViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView delView;
        public ViewHolder(FeedbackViewModel viewModel, @NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            delView = itemView.findViewById(R.id.ivDel);
            // The tag is read when the click happens, so it matches the latest binding of a
            // recycled holder.
            delView.setOnClickListener(v -> viewModel.removePicture((int) v.getTag()));
            imageView.setOnClickListener(v -> {
                // 只有“添加图片”区域才响应
                if ((int) delView.getTag() == viewModel.getPictureCount()) {
                    viewModel.requestPickImage();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // On the add tile the delete icon is invisible, so it is neither shown nor tappable.
        holder.delView.setVisibility(position == viewModel.getPictureCount() ? View.INVISIBLE : View.VISIBLE);
        holder.delView.setTag(position);
        if (position < viewModel.getPictureCount()) {
            // Decodes at the tile's layout size to keep the bitmap small; a null path or a failed
            // decode leaves the image view showing what it showed before.
            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
            String filePath = viewModel.getPicturePath(position);
            if (filePath != null) {
                Bitmap bitmap = ImageUtils.getBitmap(filePath, lp.width, lp.height);
                if (bitmap != null) {
                    holder.imageView.setImageBitmap(bitmap);
                }
            }
        } else {
            holder.imageView.setImageResource(R.drawable.add);
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the add tile. For example, 2 pictures give 3 items, and with no
        // pictures only the add tile appears.
        return viewModel.getPictureCount() + 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(viewModel, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_pic, parent, false));
    }
}
