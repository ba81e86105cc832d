package com.torvirel.meconnect.pojo.sfapproval;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result_ {

    /**
     * Declared Object, so under Gson's default handling a JSON number arrives as a Double, a
     * string as a String and an object as a map. A direct cast to Integer or String can throw
     * ClassCastException.
     */
    @SerializedName("todoItemId")
    @Expose
    public Object todoItemId;
    @SerializedName("dueDate")
    @Expose
    public Object dueDate;
    /**
     * completedDate is a String here while dueDate is an Object, so the two need different
     * handling when compared or formatted.
     */
    @SerializedName("completedDate")
    @Expose
    public String completedDate;
    @SerializedName("url")
    @Expose
    public Object url;
    @SerializedName("entryId")
    @Expose
    public Integer entryId;
    /**
     * The numeric status is paired with statusLabel. Both are kept as sent, and neither is derived
     * from the other.
     */
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("statusLabel")
    @Expose
    public String statusLabel;
    @SerializedName("categoryId")
    @Expose
    public String categoryId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("stepDescAlt")
    @Expose
    public String stepDescAlt;
    /**
     * This Integer offset is kept apart from dueDate, and nothing in this class applies it to
     * dueDate.
     */
    @SerializedName("dueDateOffSet")
    @Expose
    public Integer dueDateOffSet;
    /**
     * Holds the nested object under the "entries" key, and stays null when that key is missing.
     */
    @SerializedName("entries")
    @Expose
    public Entries entries;

    public Object getTodoItemId() {
        return todoItemId;
    }

    public void setTodoItemId(Object todoItemId) {
        this.todoItemId = todoItemId;
    }

    public Object getDueDate() {
        return dueDate;
    }

    public void setDueDate(Object dueDate) {
        this.dueDate = dueDate;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public void setCompletedDate(String completedDate) {
        this.completedDate = completedDate;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Integer getEntryId() {
        return entryId;
    }

    public void setEntryId(Integer entryId) {
        this.entryId = entryId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStepDescAlt() {
        return stepDescAlt;
    }

    public void setStepDescAlt(String stepDescAlt) {
        this.stepDescAlt = stepDescAlt;
    }

    public Integer getDueDateOffSet() {
        return dueDateOffSet;
    }

    public void setDueDateOffSet(Integer dueDateOffSet) {
        this.dueDateOffSet = dueDateOffSet;
    }

    public Entries getEntries() {
        return entries;
    }

    public void setEntries(Entries entries) {
        this.entries = entries;
    }

}
