package unnamed;

import com.torvirel.meconnect.pojo.sfselectdeselectpojo.SFSelectDeselectPojo;

import java.util.ArrayList;

/**
 * Told which rows are checked whenever a row's check box changes; hasSelection is true while any
 * row is checked.
 */
public interface SelectionListener {

    void onSelectionChanged(ArrayList<SFSelectDeselectPojo> selection, boolean hasSelection);
}
