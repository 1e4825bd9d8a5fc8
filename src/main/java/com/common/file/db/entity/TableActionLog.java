package com.common.file.db.entity;

import com.common.file.db.database.annotation.PrimaryKey;

/**
 * 行为日志
 */
public class TableActionLog {

    /**
     * id
     */
    @PrimaryKey(isAutoGenerate = true)
    private long id;

    /**
     * objKey
     */
    private String objKey;

    /**
     * 记录时间
     */
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    @Override
    public String toString() {
        // createTime is printed inside quotes even though it is a long.
        return "TableActionLog{" +
                "id=" + id +
                ", objKey='" + objKey + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
