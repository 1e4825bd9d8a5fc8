/*
 * Renders PicInfo entries as a strip of tiles: a picture entry loads its path with Glide and shows
 * a delete button, and any other entry shows the add image with the delete button hidden. Delete
 * taps are forwarded by row position to the registered OnDeleteListener, and the row count is
 * capped at three.
 */
package com.cyrarix.mandarin.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cyrarix.mandarin.R;
import com.cyrarix.mandarin.ui.adapter.bean.PicInfo;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FeedBackPicAdapter extends BaseQuickAdapter<PicInfo, BaseViewHolder> {


    private static final String TAG = "FeedBackPicAdapter";


    private OnDeleteListener mOnDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }


    public FeedBackPicAdapter() {
        super(R.layout.item_feed_back_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicInfo item) {
        ImageView img = helper.getView(R.id.img_picture);
        ImageView imgDelete = helper.getView(R.id.img_delete);
        if (item.isPic()) {
            imgDelete.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(item.getPath())
                    .into(img);
        } else {
            imgDelete.setVisibility(View.GONE);
            img.setImageResource(R.drawable.img_feed_back_add);
        }

        // The listener is reattached on every bind and reads the holder's position when clicked;
        // with no OnDeleteListener set, taps are ignored.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.onDelete(helper.getPosition());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Shows at most three rows even when the list holds more, so with three pictures plus the
        // trailing placeholder the fourth entry is not shown.
        if (getData().size() > 3) {
            return 3;
        }
        return super.getItemCount();
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
