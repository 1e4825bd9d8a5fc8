/*
 * Gson-filled gateway response to registering an upload, carrying the stored object's key and id;
 * it has no setters.
 */
package com.common.file.entity;

import java.io.Serializable;

public class PutFileInfo implements Serializable {
    private String objKey;
    private String objId;

    public String getObjKey() {
        return objKey;
    }

    public String getObjId() {
        return objId;
    }

    @Override
    public String toString() {
        return "PutFileInfo{objKey='" + objKey + "', objId='" + objId + "'}";
    }
}
