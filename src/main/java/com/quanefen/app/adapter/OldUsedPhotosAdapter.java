/*
 * Shows picked photos from local file paths, with the literal string "add" as a marker item that
 * shows the add button instead of a photo. Photo rows show a delete button. Taps on add, delete
 * and the image go to the BaseQuickAdapter child-click listener.
 */
package com.quanefen.app.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quanefen.app.R;

import java.io.File;
import java.util.List;

public class OldUsedPhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OldUsedPhotosAdapter(@Nullable List<String> data) {
        super(R.layout.item_oldused_photos,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null item would throw here, so the data may hold only the marker and file paths.
        if(item.equals("add")){
            helper.setVisible(R.id.item_sellused_phots_add,true);
            helper.addOnClickListener(R.id.item_sellused_phots_add);
            helper.setVisible(R.id.item_sellused_phots_delete,false);
        }else {
            Glide.with(mContext)
                    .load(Uri.fromFile(new File(item)))
                    .into((ImageView) helper.getView(R.id.item_sellused_phots_image));
            helper.setVisible(R.id.item_sellused_phots_add,false);
            helper.setVisible(R.id.item_sellused_phots_delete,true);
            helper.addOnClickListener(R.id.item_sellused_phots_delete);
            helper.addOnClickListener(R.id.item_sellused_phots_image);
        }

    }
}
