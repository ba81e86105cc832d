package com.torvirel.meconnect.pojo.sfapproval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("__metadata")
    @Expose
    public Metadata metadata;
    /**
     * Integer rather than int, so a missing key leaves null instead of 0. Unboxing that null, for
     * example while sorting by display order, throws NullPointerException.
     */
    @SerializedName("displayOrder")
    @Expose
    public Integer displayOrder;
    @SerializedName("categoryId")
    @Expose
    public String categoryId;
    @SerializedName("categoryLabel")
    @Expose
    public String categoryLabel;
    @SerializedName("todos")
    @Expose
    public Todos todos;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public Todos getTodos() {
        return todos;
    }

    public void setTodos(Todos todos) {
        this.todos = todos;
    }

}
