/*
 * Wraps a batch of MessageRecord entries; count is decoded separately from list and need not equal
 * its size.
 */
package com.bralalor.ridesync.entity.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MessageRecordResp implements Serializable {
    @SerializedName(value = "count")
    public int count;

    @SerializedName(value = "list")
    public List<MessageRecord> list;
}
