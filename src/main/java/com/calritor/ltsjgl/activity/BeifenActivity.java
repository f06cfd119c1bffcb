/*
 * Lists the files found by CustomCooFileScanner in four tabs and deletes the ones the user has
 * ticked. The "type" extra chooses both the screen title and the scan kind. The scan result is
 * turned into FileListBean lists and stored in the shared ListDataHolder, and only then is the
 * ViewPager built, so the tab fragments can read their data from that holder. Deleting first goes
 * through PayPermissionManager. It then gathers the ticked beans from the holder, removes their
 * files from disk, prunes the holder's lists and asks each live fragment to reload.
 */
package com.calritor.ltsjgl.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayoutMediator;
import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.adapter.FilePagerAdapter;
import com.calritor.ltsjgl.bean.FileListBean;
import com.calritor.ltsjgl.bean.FileListsEntity;
import com.calritor.ltsjgl.databinding.ActivitySearchBinding;
import com.calritor.ltsjgl.fragment.AudioDocListFragment;
import com.calritor.ltsjgl.fragment.ImageVideoListFragment;
import com.calritor.ltsjgl.utils.CustomCooFileScanner;
import com.calritor.ltsjgl.utils.ListDataHolder;
import com.calritor.ltsjgl.utils.PayPermissionManager;
import com.calritor.ltsjgl.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BeifenActivity extends BaseActivity<ActivitySearchBinding> {
    /**
     * Read with equals() in initData and getDataList, so the "type" extra has to be present in the
     * starting intent.
     */
    String type="";
    String TAG="deletelog";

    private int mCurrentTabIndex = 0;

    /**
     * Captions are indexed by page position in initViewPager, so these four entries must line up
     * with the pages FilePagerAdapter creates.
     */
    private String[] tabTitles = {"图片", "视频", "音频", "文件"};

    @Override
    protected void initData() {
        // WeiXin and QQ each get their own title. Any other value gets the generic resource-files
        // title.
        type=getIntent().getStringExtra("type");
        if (type.equals("WeiXin")){
            binding.llTitle.tvTitle.setText("数据备份");
        } else if (type.equals("QQ")) {
            binding.llTitle.tvTitle.setText("QQ备份");
        }else {
            binding.llTitle.tvTitle.setText("资源文件");
        }
        binding.llTitle.ivBack.setOnClickListener(v -> finish());
        binding.llDelete.setOnClickListener(v -> {
            // The delete body runs only from onPermissionGranted; if permission is not granted,
            // nothing is removed.
            PayPermissionManager.getInstance(BeifenActivity.this)
                    .checkPermission(BeifenActivity.this, new PayPermissionManager.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                            // Ticks are stored on the shared FileListBean objects, so boxes ticked
                            // in any tab are gathered here together.
                            List<FileListBean> filesToDelete = getAllSelectedFiles();


                            if (filesToDelete.isEmpty()) {
                                Toast.makeText(BeifenActivity.this, "请先选择要删除的文件", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // 执行实际的文件删除操作
                            boolean allDeleted = true;
                            // A file that is already missing counts as removed and leaves
                            // allDeleted true. Only an existing file whose delete() returns false
                            // counts as a failure.
                            for (FileListBean fileItem : filesToDelete) {
                                File file = new File(fileItem.path);
                                if (file.exists() && !file.delete()) {
                                    allDeleted = false;
                                    Log.e(TAG, "删除文件失败: " + fileItem.path);
                                }
                            }

                            // 从列表中移除被删除的文件（删除失败、仍在的文件留在列表中）
                            filesToDelete.removeIf(f -> new File(f.path).exists());
                            // Once the ticked files are gone, this also refreshes the pages. If no
                            // file was removed, the list passed in is empty, so pruning is skipped
                            // but the refresh still runs.
                            removeSelectedFilesFromList(filesToDelete);

                            // For example, with three ticked files where one refuses deletion, the
                            // partial-failure toast appears and that bean stays listed and ticked.
                            if (allDeleted) {
                                Toast.makeText(BeifenActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BeifenActivity.this, "部分文件删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        });
        // Only delete is offered on this screen; the copy row is hidden.
        binding.llCopy.setVisibility(View.GONE);
        // The scan starts after the click handlers are wired. The pages appear only once it
        // completes.
        getDataList(type);
    }

    /**
     * Maps the screen type to a scanner kind: WeiXin gives wxcoo, QQ gives qqcoo, and anything
     * else gives single_file.
     */
    private void getDataList(String str) {
        // 确定扫描类型
        String cooType = "single_file"; // 默认类型

        if (str.equals("WeiXin")) {
            cooType = "wxcoo";
        } else if (str.equals("QQ")) {
            cooType = "qqcoo";
        }

        // 开始扫描文件
        CustomCooFileScanner scanner = new CustomCooFileScanner(this,cooType);

        scanner.startScan(new CustomCooFileScanner.OnCustomCooFilesScannedListener() {
            @Override
            public void onScanComplete(List<File> images, List<File> videos, List<File> audios, List<File> docs) {
                // 将File列表转换为FileListBean列表
                List<FileListBean> imageBeans = convertFileToBean(images);
                List<FileListBean> videoBeans = convertFileToBean(videos);
                List<FileListBean> audioBeans = convertFileToBean(audios);
                List<FileListBean> docBeans = convertFileToBean(docs);

                // 创建FileListsEntity实例
                FileListsEntity fileListsEntity = new FileListsEntity(imageBeans,
                        videoBeans, audioBeans, docBeans);


                // Stored before initViewPager so that the fragments created by the new adapter
                // find the fresh lists.
                ListDataHolder.getInstance().setFileListsEntity(fileListsEntity);
                initViewPager();
            }

            @Override
            public void onScanFailed(String error) {
                // An earlier screen's lists are dropped, so that delete finds nothing ticked.
                ListDataHolder.getInstance().setFileListsEntity(null);
                ToastUtil.showShort(BeifenActivity.this, error);
            }
        });
    }

    /**
     * A new adapter is built on each completed scan. TabLayoutMediator labels tab i with
     * tabTitles[i].
     */
    private void initViewPager() {
        FilePagerAdapter adapter = new FilePagerAdapter(this);
        binding.vp.setAdapter(adapter);

        new TabLayoutMediator(binding.tablayout, binding.vp, (tab, position) -> {
            tab.setText(tabTitles[position]);
        }).attach();
    }

    /**
     * A null input yields an empty list rather than null. Each bean is built from the file's
     * absolute path alone.
     */
    private List<FileListBean> convertFileToBean(List<File> files) {
        List<FileListBean> beans = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                beans.add(new FileListBean(file.getAbsolutePath()));
            }
        }
        return beans;
    }

    /**
     * 获取所有被选中的文件项
     */
    private List<FileListBean> getAllSelectedFiles() {
        // With no stored scan result this returns an empty list, which the delete handler reports
        // as nothing selected.
        List<FileListBean> selectedFiles = new ArrayList<>();
        FileListsEntity entity = ListDataHolder.getInstance().getFileListsEntity();

        if (entity == null) return selectedFiles;

        // 检查每个分类中的选中项
        addSelectedFiles(entity.pictureImages, selectedFiles);
        addSelectedFiles(entity.pictureVideos, selectedFiles);
        addSelectedFiles(entity.downloadAudios, selectedFiles);
        addSelectedFiles(entity.downloadDocs, selectedFiles);

        return selectedFiles;
    }

    /**
     * Items are appended in list order, so the result runs images, videos, audio, then documents.
     * A null category is skipped.
     */
    private void addSelectedFiles(List<FileListBean> fileList, List<FileListBean> result) {
        if (fileList != null) {
            for (FileListBean item : fileList) {
                if (item.isCheck) {  // isCheck表示是否被选中
                    result.add(item);
                }
            }
        }
    }

    /**
     * 从原始数据列表中移除被删除的文件
     */
    private void removeSelectedFilesFromList(List<FileListBean> deletedFiles) {
        // The entity's lists are edited in place and then stored back in the holder.
        FileListsEntity entity = ListDataHolder.getInstance().getFileListsEntity();
        if (entity == null) return;

        // 更新各个分类列表
        removeFilesFromSingleList(entity.pictureImages, deletedFiles);
        removeFilesFromSingleList(entity.pictureVideos, deletedFiles);
        removeFilesFromSingleList(entity.downloadAudios, deletedFiles);
        removeFilesFromSingleList(entity.downloadDocs, deletedFiles);

        // 保存更新后的数据
        ListDataHolder.getInstance().setFileListsEntity(entity);

        // 刷新UI
        refreshAllFragmentsData();

        binding.vp.setAdapter(binding.vp.getAdapter());
    }

    private void refreshAllFragmentsData() {
        // Needs the pager adapter to be set, which happens only after a scan has completed. The
        // loop covers every page the adapter reports.
        for (int i = 0; i < binding.vp.getAdapter().getItemCount(); i++) {
            // ViewPager2's FragmentStateAdapter tags page i "f" + i. Fragments not found under this
            // tag, or of any other type, are skipped without error.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + i);
            if (fragment instanceof ImageVideoListFragment) {
                ((ImageVideoListFragment) fragment).refreshData();  // 调用刷新方法
            } else if (fragment instanceof AudioDocListFragment) {
                ((AudioDocListFragment) fragment).refreshData();  // 调用刷新方法
            }
        }
    }

    /**
     * An item is removed if it equals a deleted bean or has the same path, so a bean rebuilt for
     * the same file still matches. An empty removal list leaves the source untouched.
     */
    private void removeFilesFromSingleList(List<FileListBean> sourceList, List<FileListBean> filesToRemove) {
        if (sourceList == null || sourceList.isEmpty() || filesToRemove.isEmpty()) {
            return;
        }

        // Removal goes through the iterator so the list can be changed while it is being walked.
        Iterator<FileListBean> iterator = sourceList.iterator();
        while (iterator.hasNext()) {
            FileListBean item = iterator.next();
            if (filesToRemove.contains(item) ||
                    filesToRemove.stream().anyMatch(f -> f.path.equals(item.path))) {  // 通过路径比较
                iterator.remove();
            }
        }
    }


    /**
     * 使用输入输出流复制文件
     *
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     * @throws IOException 当IO操作失败时抛出异常
     */
    private void copyFileByStream(File sourceFile, File targetFile) throws IOException {
        // 确保目标文件的父目录存在
        File parentDir = targetFile.getParentFile();
        // If the parent directory cannot be created, opening the FileOutputStream throws instead,
        // and that reaches the caller as an IOException.
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        // 使用try-with-resources自动管理流关闭
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(targetFile)) {

            byte[] buffer = new byte[4096]; // 使用4KB缓冲区
            // length is how many bytes the last read filled, so only that part of the buffer is
            // written. read returns -1 at end of file, which ends the loop.
            int length;

            // 循环读取源文件并写入目标文件
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            // 将缓冲区数据写出
            out.flush();
        }
    }

}
