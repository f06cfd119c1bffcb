/*
 * A process-wide singleton holds, by reference, a FileListBean list, a FileListsEntity and an int
 * data type. getInstance lazily creates the one instance; setters store and getters return the
 * same references, and clearAll drops both objects and sets the type to -1.
 */
package com.calritor.ltsjgl.utils;

import com.calritor.ltsjgl.bean.FileListBean;
import com.calritor.ltsjgl.bean.FileListsEntity;

import java.util.List;

/**
 * 数据持有工具类（单例）
 * 功能：统一存储文件列表/FileListsEntity、当前数据类型
 */
public class ListDataHolder {
    // 单例实例（volatile保证多线程可见性）
    private static volatile ListDataHolder sInstance;

    // 文件列表数据
    private List<FileListBean> mSingleList;

    // 分类后的文件集合数据
    private FileListsEntity mFileListsEntity;

    // 当前分类数据类型
    private int mCurrentDataType;

    // 私有构造器，防止外部实例化
    private ListDataHolder() {}

    /**
     * 设置当前正在查看的数据类型
     * @param dataType 分类类型
     */
    public void setCurrentDataType(int dataType) {
        this.mCurrentDataType = dataType;
    }

    /**
     * 获取当前正在查看的数据类型
     * @return 分类类型
     */
    public int getCurrentDataType() {
        return mCurrentDataType;
    }

    /**
     * 获取单例实例（双重校验锁）
     */
    public static ListDataHolder getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one. volatile makes
        // the fully built object visible to other threads.
        if (sInstance == null) {
            synchronized (ListDataHolder.class) {
                if (sInstance == null) {
                    sInstance = new ListDataHolder();
                }
            }
        }
        return sInstance;
    }

    // ========== 文件列表存储 ==========
    public void setList(List<FileListBean> list) {
        // Stores the caller's reference without copying, so later edits to that list show through
        // getList. Only instance creation is locked; these setters and getters are unsynchronized.
        this.mSingleList = list;
    }

    public List<FileListBean> getList() {
        return mSingleList;
    }

    public void setFileListsEntity(FileListsEntity entity) {
        this.mFileListsEntity = entity;
    }

    public FileListsEntity getFileListsEntity() {
        return mFileListsEntity;
    }

    /**
     * 清空所有数据
     */
    public void clearAll() {
        mSingleList = null;
        mFileListsEntity = null;
        // A fresh holder reports 0 from getCurrentDataType, while a cleared one reports -1.
        mCurrentDataType = -1;
    }
}
