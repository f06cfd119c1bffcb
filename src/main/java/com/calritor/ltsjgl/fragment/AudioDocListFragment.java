/*
 * Shows one downloaded-file list, audio or documents, chosen by the data type held in the shared
 * ListDataHolder singleton. initView creates the adapter, and initData must run after it because
 * it uses that adapter. initData reads the type and the list once, and refreshData later rereads
 * only the list, keeping the same type. Tapping a row opens a player only for audio, while the
 * check icon flips the item's selection flag in place.
 */
package com.calritor.ltsjgl.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calritor.ltsjgl.BaseFragment;
import com.calritor.ltsjgl.R;
import com.calritor.ltsjgl.activity.VideoDetailsActivity;
import com.calritor.ltsjgl.adapter.AudioDocListAdapter;
import com.calritor.ltsjgl.bean.FileListBean;
import com.calritor.ltsjgl.bean.FileListsEntity;
import com.calritor.ltsjgl.databinding.FragmentAudioDocListBinding;
import com.calritor.ltsjgl.utils.ListDataHolder;

import java.util.ArrayList;
import java.util.List;

public class AudioDocListFragment extends BaseFragment<FragmentAudioDocListBinding> {

    private AudioDocListAdapter mAdapter;

    private List<FileListBean> mFileList;


    /**
     * Read from ListDataHolder only in initData. The value 2 selects the audio list and any other
     * value selects the documents list; refreshData reuses it without reading it again.
     */
    private int mCurrentType;

    @Override
    protected void initView() {
        mAdapter = new AudioDocListAdapter();
        binding.rv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mCurrentType = ListDataHolder.getInstance().getCurrentDataType();
        FileListsEntity fileListsEntity = ListDataHolder.getInstance().getFileListsEntity();
        if (fileListsEntity != null) {
            // Binds the field to the entity's own list, so selection toggles change the beans held
            // by the entity too.
            mFileList = mCurrentType == 2 ? fileListsEntity.downloadAudios : fileListsEntity.downloadDocs;
        } else {
            mFileList = new ArrayList<>();
        }

        // With an empty list the adapter is left untouched and only the empty-state text is shown.
        if (mFileList.size() > 0) {
            mAdapter.setNewData(mFileList);
            mAdapter.setType(mCurrentType);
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
            mFileList = mCurrentType == 2 ? fileListsEntity.downloadAudios : fileListsEntity.downloadDocs;
        } else {
            mFileList = new ArrayList<>();
        }
        // Unlike initData, this always resets the adapter, so an emptied list also clears rows
        // shown earlier.
        mAdapter.setNewData(mFileList);
        mAdapter.setType(mCurrentType);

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
                if (view.getId() == R.id.ll) {
                    FileListBean fileListBean = mAdapter.getData().get(position);
                    if (mCurrentType == 2) {
                        // Only audio items open VideoDetailsActivity with the file path; tapping a
                        // document row does nothing.
                        startActivity(new Intent(getActivity(), VideoDetailsActivity.class).putExtra("path",fileListBean.path));
                    }
                } else if (view.getId() == R.id.iv_check) {
                    mFileList.get(position).isCheck = !mFileList.get(position).isCheck;
                    // Refreshes only the toggled row, passing false as the change payload.
                    mAdapter.notifyItemChanged(position, false);
                }
            }
        });

    }
}
