package com.torvirel.meconnect.pojo;

/**
 * A tile of the module grids: its label and its image's drawable id. The employee grid saves its
 * order as JSON of these.
 */
public class RecyclerDataGridPojo {

    public String name;
    public int id;

    public RecyclerDataGridPojo(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
