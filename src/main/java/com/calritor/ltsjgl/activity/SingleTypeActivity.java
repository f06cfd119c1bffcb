/*
 * Shows one kind of file (image, video, audio or document) from a list another screen left in
 * ListDataHolder. The list sits in a single-page pager with the tabs hidden, and the user can
 * delete or copy the ticked files. initData reads the "type" extra, loads the list, puts it into
 * the FileListsEntity slot matching that type, and then sets the title with the item count, so
 * loading must come before the title. Selection and pruning both work on the holder's flat list
 * rather than the entity. After deletion the page tagged "f0" is refreshed.
 */
package com.calritor.ltsjgl.activity;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.BaseFragment;
import com.calritor.ltsjgl.bean.FileListBean;
import com.calritor.ltsjgl.bean.FileListsEntity;
import com.calritor.ltsjgl.databinding.ActivitySearchBinding;
import com.calritor.ltsjgl.fragment.AudioDocListFragment;
import com.calritor.ltsjgl.fragment.ImageVideoListFragment;
import com.calritor.ltsjgl.utils.ListDataHolder;
import com.calritor.ltsjgl.utils.PayPermissionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SingleTypeActivity extends BaseActivity<ActivitySearchBinding> {
    /**
     * Holds one of the four search labels, which are matched in setTitleByFileType,
     * saveFileDataToHolder and createFragment. Any other value gets the generic title, no filled
     * entity slot and the image/video fragment.
     */
    private String fileType;
    private BaseFragment currentFragment;
    private String TAG = "SingleTypeLog";


    /**
     * Empty until scanSingleTypeFile swaps in the holder's list; setTitleByFileType reads its
     * size.
     */
    List<FileListBean> list = new ArrayList<>();


    @Override
    protected void initData() {
        // 1. 获取传递的文件类型
        fileType = getIntent().getStringExtra("type");
        // 2. 返回按钮、隐藏Tab、删除与复制按钮
        binding.llTitle.ivBack.setOnClickListener(v -> finish());
        binding.tablayout.setVisibility(View.GONE);
        binding.llDelete.setOnClickListener(v -> {

                    PayPermissionManager.getInstance(this).checkPermission(this, new PayPermissionManager.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            llDeleteDo();
                        }
                    });
                }
        );

        binding.llCopy.setOnClickListener(v -> {
            // 先检查权限
            PayPermissionManager.getInstance(this).checkPermission(this, new PayPermissionManager.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    copySelectedFiles();

                }
            });
        });
        // 3. 加载对应类型文件
        scanSingleTypeFile();
        // Comes after scanSingleTypeFile because the title includes list.size(); called earlier,
        // it would show 0.
        setTitleByFileType();
    }


    private void setTitleByFileType() {
        String title;
        Log.e("deletelog传入的type", fileType);
        // For example, "视频查找" with 12 entries gives "视频文件 (12个)", and an unknown label gives "本地文件
        // (12个)".
        switch (fileType) {
            case "图片查找":
                title = "图片文件";
                break;
            case "视频查找":
                title = "视频文件";
                break;
            case "音频查找":
                title = "音频文件";
                break;
            case "文档查找":
                title = "文档文件";
                break;
            default:
                title = "本地文件";
        }
        binding.llTitle.tvTitle.setText(title + " (" + list.size() + "个)");
    }


    private void scanSingleTypeFile() {
        // 1. 获取列表数据
        list = ListDataHolder.getInstance().getList();
        Log.e("deletelog接收到的数据", list.size()+"");

        // 2. 将列表按类型存入保存实体类
        saveFileDataToHolder(list);
        // 3. 初始化单Fragment的ViewPager（无Tab）
        initSingleViewPager();

    }



    /**
     * 将列表数据按文件类型存入“保存实体类”（四个列表归入同一实体对象）
     * @param fileList 待存储的文件列表
     */
    private void saveFileDataToHolder(List<FileListBean> fileList) {
        // 1. 先把原始列表存入ListDataHolder
        ListDataHolder.getInstance().setList(fileList);


        // 2. 创建4个独立的空List
        List<FileListBean> pictureImages = new ArrayList<>();
        // Only the slot matching fileType receives the data; the other three stay empty. For
        // example, "音频查找" fills only downloadAudios, and an unknown label leaves all four empty.
        List<FileListBean> pictureVideos = new ArrayList<>();
        List<FileListBean> downloadAudios= new ArrayList<>();
        List<FileListBean> downloadDocs= new ArrayList<>();




        // 3. 按查找类型存入对应的独立列表
        switch (fileType) {
            // The local variable now refers to fileList itself, not a copy, so the slot and the
            // flat list passed in are one object here.
            case "图片查找":
                pictureImages = fileList;
                break;
            case "视频查找":
                pictureVideos = fileList;
                break;
            case "音频查找":
                downloadAudios = fileList;
                break;
            case "文档查找":
                downloadDocs = fileList;
                break;
        }


        // 4. 将4个独立列表塞入同一个FileListsEntity实体
        FileListsEntity fileListsEntity = new FileListsEntity(
                pictureImages,
                pictureVideos,
                downloadAudios,
                downloadDocs
        );

        // 5. 将实体存入单例
        ListDataHolder.getInstance().setFileListsEntity(fileListsEntity);


    }

    /**
     * 初始化单列表ViewPager（无Tab）
     */
    private void initSingleViewPager() {
        // 1. 创建只有一页的ViewPager2适配器
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            // Image and video labels share ImageVideoListFragment, and audio and document labels
            // share AudioDocListFragment. Anything else falls back to ImageVideoListFragment.
            @Override
            public Fragment createFragment(int position) {
                // 根据文件类型返回对应Fragment
                switch (fileType) {

                    case "图片查找":
                    case "视频查找":
                        return new ImageVideoListFragment();

                    case "音频查找":
                    case "文档查找":
                        return new AudioDocListFragment();
                    default:
                        return new ImageVideoListFragment(); // 默认返回图片视频Fragment
                }
            }

            @Override
            public int getItemCount() {
                // With a single page, the fragment gets ViewPager2's tag "f0", the tag
                // refreshCurrentFragment looks up. setUserInputEnabled(false) below then blocks
                // swiping.
                return 1; // 只有一个列表，数量为1
            }
        };

        // 2. 绑定适配器到ViewPager
        binding.vp.setAdapter(adapter);
        // 禁用滑动（单列表无需左右滑动）
        binding.vp.setUserInputEnabled(false);
    }

    /**
     * Follows SearchActivity's delete flow, but selection and pruning use the holder's flat list.
     * The deletion runs on the UI thread.
     */
    private void llDeleteDo() {
        List<FileListBean> selectedFiles = getAllSelectedFiles();
        if (selectedFiles.isEmpty()) {
            Toast.makeText(this, "请先选择要删除的文件", Toast.LENGTH_SHORT).show();
            return;
        }

        // 标记删除是否全部成功
        boolean isAllSuccess = true;
        // 逐个删除选中的文件
        for (FileListBean selectFile : selectedFiles) {
            File file = new File(selectFile.path);
            if (file.exists()) {
                boolean deleteSuccess = file.delete();
                if (!deleteSuccess) {
                    isAllSuccess = false;
                    Log.e(TAG, "删除文件失败: " + selectFile.path);
                }
            }
        }

        // 从全局数据中移除已删除的文件（刷新列表）；删除失败、仍在的文件留在列表中
        selectedFiles.removeIf(f -> new File(f.path).exists());
        removeSelectedFilesFromList(selectedFiles);

        // 删除结果提示
        if (isAllSuccess) {
            Toast.makeText(SingleTypeActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SingleTypeActivity.this, "部分文件删除失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Every type is copied into the one single_file folder under getFilesDir, whatever fileType
     * is.
     */
    private void copySelectedFiles() {
        // 1. 获取选中文件集合
        List<FileListBean> selectedFiles = getAllSelectedFiles();
        if (selectedFiles.isEmpty()) {
            Toast.makeText(SingleTypeActivity.this, "请先选择要复制的文件", Toast.LENGTH_SHORT).show();
            return;
        }

        // Steps 2 to 5 run on a worker thread, so copying large files doesn't freeze the screen;
        // the toasts go back to the UI thread.
        new Thread(() -> {
            // 2. 确定存储文件夹：固定为 /files/single_file
            File baseDir = new File(getFilesDir(), "single_file");
            // If mkdirs fails, the worker ends before any copy, posting a toast back to the UI
            // thread.
            if (!baseDir.exists()) {
                boolean isSuccess = baseDir.mkdirs(); // 递归创建文件夹
                if (!isSuccess) {
                    runOnUiThread(() -> Toast.makeText(SingleTypeActivity.this, "创建存储文件夹失败", Toast.LENGTH_SHORT).show());
                    Log.e("CopyFile", "创建 single_file 文件夹失败，路径：" + baseDir.getAbsolutePath());
                    return;
                }
            }

            // 3. 遍历复制选中文件到 single_file 文件夹
            boolean isAllSuccess = true;
            for (FileListBean fileBean : selectedFiles) {
                File sourceFile = new File(fileBean.path);
                File targetFile = new File(baseDir, sourceFile.getName());

                // 处理文件重名：自动重命名（xxx_1.jpg、xxx_2.jpg）
                if (targetFile.exists()) {
                    // Name clash example: with clip.mp4 and clip_1.mp4 present, the loop stops at
                    // index 2 and the copy becomes clip_2.mp4. A name with no dot gets _N appended
                    // at the end.
                    String fileName = sourceFile.getName();
                    int dotIndex = fileName.lastIndexOf(".");
                    String fileSuffix = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
                    String fileNameWithoutSuffix = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
                    int index = 1;
                    while (new File(baseDir, fileNameWithoutSuffix + "_" + index + fileSuffix).exists()) {
                        index++;
                    }
                    targetFile = new File(baseDir, fileNameWithoutSuffix + "_" + index + fileSuffix);
                }

                // 4. 执行复制
                try {
                    // java.nio.file exists on Android only from API 26 (O); below that the stream
                    // copy is used. An exception from either path marks the run as partial, and
                    // the loop moves on.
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
                    isAllSuccess = false;
                    Log.e("CopyFile", "复制文件失败: " + fileBean.path, e);
                }
            }

            // 5. 复制结果提示
            boolean allCopied = isAllSuccess;
            // allCopied is the effectively final copy of isAllSuccess that the lambda can capture.
            // The Toast has to be shown on the UI thread.
            runOnUiThread(() -> {
                if (allCopied) {
                    Toast.makeText(SingleTypeActivity.this, "复制成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SingleTypeActivity.this, "部分文件复制失败", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }


    /**
     * 获取所有选中的文件（单列表场景）
     * 从ListDataHolder.getInstance().getList()中筛选isCheck=true的文件
     * @return 选中文件集合（无选中时返回空集合）
     */
    private List<FileListBean> getAllSelectedFiles() {
        // 1. 初始化返回集合（空集合，避免空指针）
        List<FileListBean> selectedFiles = new ArrayList<>();
        // 2. 从单例ListDataHolder中获取列表数据
        List<FileListBean> fileList = ListDataHolder.getInstance().getList();
        // 3. 空值校验：列表为空时直接返回空集合
        if (fileList == null || fileList.isEmpty()) {
            // Ticks are read from the flat list, not from the FileListsEntity. For example, 10
            // entries with 3 ticked return those 3 beans in list order.
            return selectedFiles;
        }
        // 4. 遍历列表，筛选isCheck=true的选中文件
        for (FileListBean file : fileList) {
            if (file.isCheck) { // 每个文件的选中状态，直接读取isCheck字段
                selectedFiles.add(file);
            }
        }
        // 5. 返回选中文件集合
        return selectedFiles;
    }



    /**
     * 从全局数据中移除已删除的文件并刷新Fragment
     * 直接修改同一个list实例
     * @param deletedFiles 已删除的文件集合
     */
    private void removeSelectedFilesFromList(List<FileListBean> deletedFiles) {
        // 1. 从单例中获取「同一个list实例」（不是新建list）
        List<FileListBean> fileList = ListDataHolder.getInstance().getList();
        // 2. 空值校验：列表为空/无需删除的文件时，直接返回
        if (fileList == null || fileList.isEmpty() || deletedFiles.isEmpty()) {
            // Nothing happens when either list is empty, and the fragment is not refreshed in that
            // case.
            return;
        }
        // 3. 迭代器遍历，遍历时安全移除元素
        Iterator<FileListBean> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            // Matching is by path only, so every entry whose path was deleted goes, including
            // duplicates. For example, deleting a.jpg removes each entry with that same path.
            FileListBean file = iterator.next();
            // 4. 匹配路径：找到需要删除的文件，直接移除同一个list中的元素
            if (deletedFiles.stream().anyMatch(df -> df.path.equals(file.path))) {
                iterator.remove();
            }
        }

        // 5. 将修改后的「同一个list」重新存入单例（更新单例数据）
        ListDataHolder.getInstance().setList(fileList);

        // 6. 刷新当前列表Fragment
        refreshCurrentFragment();
    }


    /**
     * 刷新当前列表Fragment（对应类型的ImageVideo/AudioDoc）
     */
    private void refreshCurrentFragment() {
        // 按标签查找第一页的Fragment
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(
                "f0"
        );

        // ViewPager2's FragmentStateAdapter tags page 0's fragment "f0". A fragment of another
        // class, or no match, is left without a refresh.
        if (currentFragment instanceof ImageVideoListFragment) {
            ((ImageVideoListFragment) currentFragment).refreshData(); // 刷新图片/视频列表
        } else if (currentFragment instanceof AudioDocListFragment) {
            ((AudioDocListFragment) currentFragment).refreshData(); // 刷新音频/文档列表
        }
    }


    /**
     * Fallback below API 26. It creates the parent folder if missing, then copies 4096-byte chunks
     * until read returns -1. try-with-resources closes both streams, and an IOException reaches
     * copySelectedFiles' catch.
     */
    private void copyFileByStream(File source, File target) throws IOException {
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
    }

}
