package com.common.file.listeners;

/**
 * T_file_gateway 表记录上传成功后，此 call back 回调
 * objKey 真实key
 * objId   T_file_gateway 表的主键id
 * imgWidth 真实宽度-> Value=0 可忽略此项
 * imgHeight 真实高度 -> Value=0 可忽略此项
 */
public interface UploadCallBack {

    /**
     * @param objKey 获取文件真实地址的时候，传递的 ObjKey
     * @param objId   T_file_gateway 表的主键id
     * @param imgWidth 图片的宽度，
     * @param imgHeight 图片的高度，
     */
    public void onSuccess(String objKey, String objId,long imgWidth, long imgHeight);

    /**
     * Receives a fixed message for a missing file or failed OSS upload, or the gateway's own
     * message on a non-zero code.
     */
    public void onFail(String msg);

    public void uploadProgress(long currentSize, long totalSize);
}
