/*
 * Batch upload callback: progress as finished/total counts, results with failed indexes, or a
 * failure message.
 */
package com.common.file.listeners;

import com.common.file.entity.UploadData;

import java.util.List;

public interface MultiUploadCallBack {

    public void onResult(List<UploadData> uploadDataList, List<Integer> errorIndex);

    public void onFail(String msg);

    public void uploadProgress( int finishCount,int allCount);

}
