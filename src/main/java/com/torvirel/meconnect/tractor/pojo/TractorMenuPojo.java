/*
 * Plain model for a two-level checkable menu, with no Gson annotations. Each top item holds an id,
 * a name, a parent id, its own checked flag and a list of sub-items. Each sub-item carries the
 * same fields plus an int position. The flags on the two levels are separate fields, and nothing
 * here keeps them in step.
 */
package com.torvirel.meconnect.tractor.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class TractorMenuPojo implements Serializable {
    public boolean isChecked;
    public String id;
    public String name;
    public String parentParameterID;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ArrayList<TractorSubMenuPojo> getList() {
        return list;
    }

    public void setList(ArrayList<TractorSubMenuPojo> list) {
        this.list = list;
    }

    /**
     * Null until setList is called; the getter returns the stored list itself, so changes through
     * it change this item.
     */
    public ArrayList<TractorSubMenuPojo> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentParameterID() {
        return parentParameterID;
    }

    public void setParentParameterID(String parentParameterID) {
        this.parentParameterID = parentParameterID;
    }


    /**
     * A non-static inner class, so each sub-item needs an enclosing menu instance, created as
     * menu.new TractorSubMenuPojo(). It does not implement Serializable.
     */
    public class TractorSubMenuPojo {
        public String id, parentParameterID, name;
        /**
         * Defaults to 0 until set, which cannot be told apart from a real first position.
         */
        public int parentposition;
        public boolean isChecked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentParameterID() {
            return parentParameterID;
        }

        public void setParentParameterID(String parentParameterID) {
            this.parentParameterID = parentParameterID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getParentposition() {
            return parentposition;
        }

        public void setParentposition(int parentposition) {
            this.parentposition = parentposition;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
