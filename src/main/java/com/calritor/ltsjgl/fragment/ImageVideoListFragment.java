/*
 * Shows scanned pictures or videos, chosen by the data type held in the shared ListDataHolder
 * singleton: 0 selects pictureImages and any other value selects pictureVideos. initView builds
 * the adapter, initData reads the type and the list once, and refreshData later rereads the list
 * while keeping that type. Tapping the thumbnail opens a detail screen for the file's path, and
 * tapping the check icon flips the item's selection flag.
 */
package com.calritor.ltsjgl.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calritor.ltsjgl.BaseFragment;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.activity.PicDetailsActivity;
import com.calritor.ltsjgl.activity.VideoDetailsActivity;
import com.calritor.ltsjgl.adapter.ImageVideoListAdapter;
import com.calritor.ltsjgl.bean.FileListBean;
import com.calritor.ltsjgl.bean.FileListsEntity;
import com.calritor.ltsjgl.databinding.FragmentImageVideoListBinding;
import com.calritor.ltsjgl.utils.ListDataHolder;

import java.util.ArrayList;
import java.util.List;

public class ImageVideoListFragment extends BaseFragment<FragmentImageVideoListBinding> {

    private ImageVideoListAdapter mAdapter;

    private List<FileListBean> mFileList;


    /**
     * Fixed when initData runs. refreshData and the click handler both branch on it, so a later
     * change to ListDataHolder's type does not reach this fragment.
     */
    private int mCurrentType;

    private static final String ARG_FILE_LIST = "file_list";


    @Override
    protected void initView() {
        mAdapter = new ImageVideoListAdapter();
        binding.rv.setAdapter(mAdapter);


    }

    @Override
    protected void initData() {

        mCurrentType = ListDataHolder.getInstance().getCurrentDataType();

        FileListsEntity fileListsEntity = ListDataHolder.getInstance().getFileListsEntity();

        if (fileListsEntity != null) {
            // Keeps a reference to the entity's own list, so toggled isCheck flags are visible to
            // any other code reading the same entity.
            mFileList = mCurrentType == 0 ? fileListsEntity.pictureImages : fileListsEntity.pictureVideos;
        } else {
            mFileList = new ArrayList<>();
        }

        // On an empty list the adapter gets no data and only the empty-state text view is shown.
        if (mFileList.size() > 0) {
            mAdapter.setNewData(mFileList);
            binding.rv.setVisibility(View.VISIBLE);
            binding.tvNull.setVisibility(View.GONE);
        } else {
            binding.rv.setVisibility(View.GONE);
            binding.tvNull.setVisibility(View.VISIBLE);
        }
    }

    public void refreshData() {

        FileListsEntity fileListsEntity = ListDataHolder.getInstance().getFileListsEntity();

        if (fileListsEntity != null) {
            mFileList = mCurrentType == 0 ? fileListsEntity.pictureImages : fileListsEntity.pictureVideos;
        } else {
            mFileList = new ArrayList<>();
        }
        // Always replaces the adapter data, even with an empty list, so stale rows disappear when
        // the list becomes empty.
        mAdapter.setNewData(mFileList);
        if (mFileList.size() > 0) {
            binding.rv.setVisibility(View.VISIBLE);
            binding.tvNull.setVisibility(View.GONE);
        } else {
            binding.rv.setVisibility(View.GONE);
            binding.tvNull.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_check) {
                    // Flips the bean in place and redraws only that row, using false as the change
                    // payload.
                    mFileList.get(position).isCheck = !mFileList.get(position).isCheck;
                    mAdapter.notifyItemChanged(position, false);
                } else if (view.getId() == R.id.iv) {
                    FileListBean fileListBean = mAdapter.getData().get(position);
                    // Type 0 opens the picture viewer. Every other type is treated as video and
                    // opens VideoDetailsActivity; both pass the item's path as the "path" extra.
                    if (mCurrentType == 0) {
                        startActivity(new Intent(getActivity(), PicDetailsActivity.class).putExtra("path", fileListBean.path));
                    } else {
                        startActivity(new Intent(getActivity(), VideoDetailsActivity.class).putExtra("path", fileListBean.path));
                    }

                }
            }
        });

    }
}
