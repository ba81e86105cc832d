package com.torvirel.meconnect.pojo;

import java.util.Objects;

/**
 * A tile of the module grids: its label and its image's drawable id. The employee grid saves its
 * order as JSON of these, and a saved tile equals the built tile of the same label and image.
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

    @Override
    public boolean equals(Object other) {
        return other instanceof RecyclerDataGridPojo && id == ((RecyclerDataGridPojo) other).id
                && Objects.equals(name, ((RecyclerDataGridPojo) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, id);
    }
}
