/*
 * Lists the files a WeChatFileScanner finds for the given type, split into image, video, audio and
 * document tabs, and lets the user delete or copy the ticked ones. initData reads the "type"
 * extra, wires the buttons and starts the scan. When the scan completes, the four result lists
 * become FileListBean lists in a FileListsEntity kept by the ListDataHolder singleton, and only
 * then is the pager built. Delete and copy run only after PayPermissionManager grants permission,
 * and both read the ticks back from that holder entity. Deletion prunes the entity and refreshes
 * each page's fragment. Copies go to a folder under getFilesDir named after the type.
 */
package com.calritor.ltsjgl.activity;

import android.os.Build;
import android.util.Log;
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
import com.calritor.ltsjgl.utils.ListDataHolder;
import com.calritor.ltsjgl.utils.PayPermissionManager;
import com.calritor.ltsjgl.utils.ToastUtil;
import com.calritor.ltsjgl.utils.WeChatFileScanner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    /**
     * Created anew by each getDataList call and kept so onDestroy can release it; it is null until
     * the first scan starts.
     */
    WeChatFileScanner fileScanner;
    String type = "";
    String TAG = "deletelog";


    private int mCurrentTabIndex = 0;
    // Tab 标题数组
    private String[] tabTitles = {"图片", "视频", "音频", "文件"};
    @Override
    protected void initData() {
        // "WeiXin" picks the data-file title here and the wxcoo copy folder later. Any other value
        // is treated as QQ for both the title and the qqcoo folder. The same string is also handed
        // to the scanner.
        type = getIntent().getStringExtra("type");
        if (type.equals("WeiXin")) {
            binding.llTitle.tvTitle.setText("数据文件");
        } else {
            binding.llTitle.tvTitle.setText("QQ文件");
        }
        //返回
        binding.llTitle.ivBack.setOnClickListener(v -> {
            finish();
        });


        //删除
        binding.llDelete.setOnClickListener(v -> {
            // llDeleteDo runs only if PayPermissionManager calls onPermissionGranted; otherwise no
            // file or list is touched.
            PayPermissionManager.getInstance(this).checkPermission(this, new PayPermissionManager.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    llDeleteDo();
                }
            });

        });

        //复制
        binding.llCopy.setOnClickListener(v -> {
            // 先检查权限
            PayPermissionManager.getInstance(this).checkPermission(this, new PayPermissionManager.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // ====================== 核心复制逻辑 ======================
                    // 1. 获取选中文件集合
                    List<FileListBean> selectedFiles = getAllSelectedFiles();
                    // The selection is built on the UI thread before the worker starts, so the
                    // worker copies exactly these beans even if ticks change in the meantime.
                    if (selectedFiles.isEmpty()) {
                        Toast.makeText(SearchActivity.this, "请先选择要复制的文件", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Steps 2 to 5 run on a worker thread, so copying large files doesn't freeze the
                    // screen; the toasts go back to the UI thread.
                    new Thread(() -> {
                        // 2. 确定存储文件夹：微信类型存到 /files/wxcoo，QQ类型存到 /files/qqcoo
                        String fileDirName = type.equals("WeiXin") ? "wxcoo" : "qqcoo";
                        // Copies land under getFilesDir, the app's internal storage. For example,
                        // a WeChat selection of photo.jpg goes to .../files/wxcoo/photo.jpg.
                        File baseDir = new File(getFilesDir(), fileDirName);
                        if (!baseDir.exists()) {
                            boolean isSuccess = baseDir.mkdirs(); // 创建存储文件夹
                            if (!isSuccess) {
                                runOnUiThread(() -> Toast.makeText(SearchActivity.this, "创建存储文件夹失败", Toast.LENGTH_SHORT).show());
                                Log.e("CopyFile", "创建 wxcoo 文件夹失败，路径：" + baseDir.getAbsolutePath());
                                return;
                            }
                        }

                        // 3. 遍历复制选中文件到存储文件夹
                        boolean isAllSuccess = true; // 记录是否全部复制成功
                        for (FileListBean fileBean : selectedFiles) {
                            File sourceFile = new File(fileBean.path); // 源文件
                            File targetFile = new File(baseDir, sourceFile.getName()); // 目标文件（同名）

                            // 处理文件重名（自动重命名）
                            if (targetFile.exists()) {
                                // With photo.jpg already present, base "photo" and suffix ".jpg"
                                // give photo_1.jpg, or photo_2.jpg if that exists too. A name with
                                // no dot, such as README, becomes README_1. For .nomedia the dot
                                // is at index 0, so the suffix is the whole name and the result is
                                // _1.nomedia.
                                String fileName = sourceFile.getName();
                                int dotIndex = fileName.lastIndexOf(".");
                                String fileSuffix = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
                                String fileNameWithoutSuffix = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
                                int index = 1;
                                // 循环生成 xxx_1.jpg、xxx_2.jpg 等
                                while (new File(baseDir, fileNameWithoutSuffix + "_" + index + fileSuffix).exists()) {
                                    index++;
                                }
                                targetFile = new File(baseDir, fileNameWithoutSuffix + "_" + index + fileSuffix);
                            }

                            // 4. 执行复制
                            try {
                                // java.nio.file exists on Android only from API 26 (O), so older
                                // devices fall back to copyFileByStream. REPLACE_EXISTING rarely
                                // matters, because targetFile was chosen so that it does not exist
                                // yet.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // Java 8+ NIO 复制
                                    Files.copy(
                                            sourceFile.toPath(),
                                            targetFile.toPath(),
                                            StandardCopyOption.REPLACE_EXISTING
                                    );
                                } else {
                                    // 传统IO流复制（兼容低版本）
                                    copyFileByStream(sourceFile, targetFile);
                                }
                                Log.d("CopyFile", "复制成功：" + sourceFile.getAbsolutePath() + " → " + targetFile.getAbsolutePath());
                            } catch (Exception e) {
                                // A failed file clears the flag, but the loop goes on with the
                                // rest, so one bad source does not stop later copies.
                                isAllSuccess = false;
                                Log.e("CopyFile", "复制文件失败: " + fileBean.path, e);
                            }
                        }

                        // 5. 复制结果提示
                        boolean allCopied = isAllSuccess;
                        // isAllSuccess is reassigned in the loop, so the lambda captures the
                        // effectively final copy allCopied. Toasts are posted back because they
                        // must be shown from the UI thread.
                        runOnUiThread(() -> {
                            if (allCopied) {
                                Toast.makeText(SearchActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                                Log.d("CopyFile", "复制成功");
                            } else {
                                Toast.makeText(SearchActivity.this, "部分文件复制失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }).start();
                }
            });
        });

        //获取数据
        getDataList(type);
    }


    /**
     * Runs on the UI thread and deletes each selected path synchronously before the lists are
     * pruned.
     */
    private void llDeleteDo() {
        List<FileListBean> selectedFiles = getAllSelectedFiles();
        if (selectedFiles.isEmpty()) {
            Toast.makeText(SearchActivity.this, "请先选择要删除的文件", Toast.LENGTH_SHORT).show();
            return;
        }

        // 标记删除是否全部成功
        boolean isAllSuccess = true;
        // 逐个删除选中的文件
        for (FileListBean selectFile : selectedFiles) {
            File file = new File(selectFile.path);
            // A file that no longer exists is skipped and does not count as a failure. Afterwards
            // every selected bean whose file is gone is removed from the lists; a file that failed
            // to delete stays listed.
            if (file.exists()) {
                boolean deleteSuccess = file.delete();
                if (!deleteSuccess) {
                    isAllSuccess = false;
                    Log.e(TAG, "删除文件失败: " + selectFile.path);
                }
            }
        }

        // 从全局数据中移除已删除的文件（刷新列表）
        selectedFiles.removeIf(f -> new File(f.path).exists());
        // Example with three ticked files: one already gone, one deleted, one that fails to
        // delete. The first two stay in selectedFiles and are removed from the tabs. The third is
        // dropped from selectedFiles, so it stays listed, and only it clears the flag, giving the
        // partial-failure toast.
        removeSelectedFilesFromList(selectedFiles);

        // 删除结果提示
        if (isAllSuccess) {
            Toast.makeText(SearchActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SearchActivity.this, "部分文件删除失败", Toast.LENGTH_SHORT).show();
        }
    }


    private void getDataList(String type) {
        //获取数据
        fileScanner = new WeChatFileScanner(type);
        // onScanComplete replaces the holder's entity with four fresh lists, so ticks from an
        // earlier screen are dropped, and then builds the pager. The pager is never built before
        // results arrive.
        fileScanner.startScan(SearchActivity.this, new WeChatFileScanner.OnWeChatFilesScannedListener() {
            @Override
            public void onScanComplete(List<File> images, List<File> videos, List<File> audios, List<File> docs) {
                // 扫描完成
                List<FileListBean> imageList = convertFileToBean(images);
                List<FileListBean> videoList = convertFileToBean(videos);
                List<FileListBean> audioList = convertFileToBean(audios);
                List<FileListBean> docList = convertFileToBean(docs);
                // 保存到带数据的实体类
                FileListsEntity fileListsEntity = new FileListsEntity(imageList, videoList, audioList, docList);
                // getAllSelectedFiles and removeSelectedFilesFromList both read this entity back
                // from the holder, so ticks made on the pages must land in these beans for copy
                // and delete to see them.
                ListDataHolder.getInstance().setFileListsEntity(fileListsEntity);

                // 初始化 ViewPager
                initViewPager();
            }

            // On failure the pager is not set up, and the holder drops an earlier screen's lists so
            // that copy and delete find nothing ticked.
            @Override
            public void onScanFailed(String errorMsg) {
                ListDataHolder.getInstance().setFileListsEntity(null);
                ToastUtil.showShort(SearchActivity.this, errorMsg);
            }


        });

    }

    /**
     * 初始化ViewPager（ViewPager2 + TabLayoutMediator）
     */
    private void initViewPager() {
        // 1. 设置ViewPager2适配器
        FilePagerAdapter adapter = new FilePagerAdapter(this);
        // Tab titles are looked up as tabTitles[position], so the adapter's pages must follow
        // image, video, audio, document order and number at most four.
        binding.vp.setAdapter(adapter);

        // 2. 绑定TabLayout和ViewPager2（自动同步Tab和页面）
        new TabLayoutMediator(binding.tablayout, binding.vp, (tab, position) -> {
            // 设置Tab标题
            tab.setText(tabTitles[position]);
        }).attach();
    }

    /**
     * Keeps the scanner's order and stores each file's absolute path. A null category yields an
     * empty list, so the entity still gets four lists.
     */
    private List<FileListBean> convertFileToBean(List<File> files) {
        List<FileListBean> bean = new ArrayList<>();
        if (files == null) return bean;
        for (File file : files) {
            bean.add(new FileListBean(file.getAbsolutePath()));
        }
        return bean;
    }

    /**
     * 获取所有列表中选中的文件
     */
    private List<FileListBean> getAllSelectedFiles() {
        // Collects ticked beans in tab order: images, videos, audios, then documents. A bean
        // present in two lists would be returned twice.
        List<FileListBean> selectedFiles = new ArrayList<>();
        // 从全局数据中获取所有文件
        FileListsEntity fileListsEntity = ListDataHolder.getInstance().getFileListsEntity();
        if (fileListsEntity == null) return selectedFiles;

        // 遍历4个列表，筛选选中的文件
        addSelectedFiles(fileListsEntity.pictureImages, selectedFiles);
        addSelectedFiles(fileListsEntity.pictureVideos, selectedFiles);
        addSelectedFiles(fileListsEntity.downloadAudios, selectedFiles);
        addSelectedFiles(fileListsEntity.downloadDocs, selectedFiles);

        return selectedFiles;
    }

    /**
     * 辅助方法：筛选列表中选中的文件
     */
    private void addSelectedFiles(List<FileListBean> sourceList, List<FileListBean> targetList) {
        // A null category is skipped rather than failing the whole collection.
        if (sourceList == null) return;
        for (FileListBean file : sourceList) {
            if (file.isCheck) {
                targetList.add(file);
            }
        }
    }

    /**
     * 从全局数据中移除已删除的文件（关联刷新Fragment）
     */
    private void removeSelectedFilesFromList(List<FileListBean> deletedFiles) {
        // The four lists are edited in place, and the same entity is stored again before the pages
        // refresh. With no entity there is nothing to prune, and no refresh happens.
        FileListsEntity fileListsEntity = ListDataHolder.getInstance().getFileListsEntity();
        if (fileListsEntity == null) return;

        // 移除4个列表中的已删除文件
        removeFilesFromSingleList(fileListsEntity.pictureImages, deletedFiles);
        removeFilesFromSingleList(fileListsEntity.pictureVideos, deletedFiles);
        removeFilesFromSingleList(fileListsEntity.downloadAudios, deletedFiles);
        removeFilesFromSingleList(fileListsEntity.downloadDocs, deletedFiles);

        // 更新全局数据
        ListDataHolder.getInstance().setFileListsEntity(fileListsEntity);
        // 刷新所有Fragment数据（删除后同步刷新UI）
        refreshAllFragmentsData();

        binding.vp.setAdapter(binding.vp.getAdapter()); // 强制刷新适配器


    }

    /**
     * 刷新所有Fragment的列表数据
     */
    private void refreshAllFragmentsData() {
        // 遍历所有Fragment，刷新数据
        for (int i = 0; i < binding.vp.getAdapter().getItemCount(); i++) {
            // Looks up each page by ViewPager2's tag "f<position>". Only
            // ImageVideoListFragment and AudioDocListFragment are refreshed; any other result,
            // including no match, is skipped.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    "f" + i
            );
            if (fragment instanceof ImageVideoListFragment) {
                ((ImageVideoListFragment) fragment).refreshData();
            } else if (fragment instanceof AudioDocListFragment) {
                ((AudioDocListFragment) fragment).refreshData();
            }
        }
    }

    /**
     * 辅助方法：从单个列表移除文件
     */
    private void removeFilesFromSingleList(List<FileListBean> sourceList, List<FileListBean> deletedFiles) {
        // Nothing is removed when either list is empty. deletedFiles is the list llDeleteDo built,
        // so it is not null here.
        if (sourceList == null || sourceList.isEmpty() || deletedFiles.isEmpty()) return;
        Iterator<FileListBean> iterator = sourceList.iterator();
        while (iterator.hasNext()) {
            // A bean is dropped if deletedFiles contains it by equals or holds a bean with the
            // same path. For example, another bean object for the same path is removed as well.
            FileListBean file = iterator.next();
            // 同一对象或路径相同就移除
            if (deletedFiles.contains(file) || deletedFiles.stream().anyMatch(df -> df.path.equals(file.path))) {
                iterator.remove();
            }
        }
    }


    /**
     * Fallback below API 26. It copies in 4096-byte chunks until read returns -1.
     * try-with-resources closes both streams even when a read or write throws, and the IOException
     * reaches the caller's catch.
     */
    private void copyFileByStream(File source, File target) throws IOException {
        // 确保目标父文件夹存在
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }

        try (java.io.InputStream in = new java.io.FileInputStream(source);
             java.io.OutputStream out = new java.io.FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
    }

    @Override
    protected void onDestroy() {
        // Calls release on the scanner when the activity ends. If getDataList never ran, the field
        // is null and nothing is released.
        super.onDestroy();
        // 释放扫描器资源，避免内存泄漏
        if (fileScanner != null) {
            fileScanner.release();
        }
    }
}
