package com.common.file.listeners;

import com.common.file.entity.FileDetailInfo;

/**
 * 上传成功时回调完整的文件信息，代替 onSuccess(objKey, objId, w, h)
 */
public interface UploadDetailCallBack extends UploadCallBack {
    void onSuccess(FileDetailInfo info);
}
