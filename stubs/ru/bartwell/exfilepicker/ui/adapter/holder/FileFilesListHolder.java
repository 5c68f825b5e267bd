// Stand-in for one class of the served exfilepicker 2.1 (ru.bartwell): its file row loads the
// thumbnail through Glide 3 (RequestManager.load returning DrawableTypeRequest), which the app's
// Glide 4 doesn't have, so every file the picker listed threw NoSuchMethodError. The same row, its
// thumbnail loaded through Glide 4; it is compiled over the AAR's own class.
package ru.bartwell.exfilepicker.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;

import java.io.File;

import ru.bartwell.exfilepicker.R;
import ru.bartwell.exfilepicker.ui.callback.OnListItemClickListener;
import ru.bartwell.exfilepicker.utils.Utils;

public class FileFilesListHolder extends BaseFilesListHolder {
    private final Context mContext;
    private final AppCompatTextView mFileSize;
    private final AppCompatImageView mThumbnail;

    public FileFilesListHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mFileSize = itemView.findViewById(R.id.filesize);
        mThumbnail = itemView.findViewById(R.id.thumbnail);
    }

    @Override
    public void bind(File file, boolean isMultiChoiceModeEnabled, boolean isSelected, OnListItemClickListener listener) {
        super.bind(file, isMultiChoiceModeEnabled, isSelected, listener);
        if (mFileSize != null) {
            mFileSize.setVisibility(View.VISIBLE);
            mFileSize.setText(Utils.getHumanReadableFileSize(mContext, file.length()));
        }
        Glide.with(mContext).load(file).error(R.drawable.efp__ic_file).into(mThumbnail);
    }
}
