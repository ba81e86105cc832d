package com.torvirel.meconnect.tractor.pojo;

import java.io.Serializable;

/**
 * One tractor of the listing grid, filled in code from a TractorListPojo. Serializable, as the
 * selection goes to the comparison screens in a Bundle.
 */
public class TractorListingPojo implements Serializable {
    public Integer id;
    public String name;
    public String image;
    public boolean isChecked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
