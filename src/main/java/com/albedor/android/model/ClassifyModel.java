/*
 * Gson maps a status code and a list of classes, each holding an id and a display name. With
 * getters only, the values are set solely by deserialization.
 */
package com.albedor.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of customerClassify/listClassify: the intention classes a customer's customerClassifyId
 * refers to.
 */
public class ClassifyModel {
    @SerializedName("code")
    private Integer code;
    /**
     * Null when the reply has no data key, so iterate only after a null check. A matching
     * classifyId gives the name to show.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        @SerializedName("classifyId")
        private String classifyId;
        @SerializedName("name")
        private String name;

        public String getClassifyId() {
            return classifyId;
        }

        public String getName() {
            return name;
        }
    }
}
