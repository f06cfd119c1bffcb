/*
 * Groups the four file lists, images, videos, audio files and documents, that the pager's pages
 * display. The fields are public and can be replaced after construction.
 */
package com.calritor.ltsjgl.bean;

import java.util.List;

public class FileListsEntity {
    public FileListsEntity(List<FileListBean> pictureImages, List<FileListBean> pictureVideos, List<FileListBean> downloadAudios, List<FileListBean> downloadDocs) {
        this.pictureImages = pictureImages;
        this.pictureVideos = pictureVideos;
        this.downloadAudios = downloadAudios;
        this.downloadDocs = downloadDocs;
    }

    public List<FileListBean> pictureImages;
    public List<FileListBean> pictureVideos;
    public List<FileListBean> downloadAudios;
    public List<FileListBean> downloadDocs;
}
