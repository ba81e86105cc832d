/*
 * Carries a list of JsonOptions items in a public field that is null until assigned.
 */
package unnamed;

import java.util.List;

public class ItemHolder {
    public List<JsonOptions> items;
}
