/*
 * Holds a year and an amount, both kept as text, together with a selection flag that starts false
 * whichever constructor is used.
 */
package com.torvirel.meconnect.pojo;

public class CreditSocietyPojo {
    public String year = "";
    public String amount = "";
    public boolean selected = false;

    public CreditSocietyPojo() {

    }

    /**
     * Neither value is parsed or checked, so an amount such as "1,200" is stored exactly as
     * passed.
     */
    public CreditSocietyPojo(String year, String amount) {
        this.year = year;
        this.amount = amount;
        this.selected = false;
    }

    public String getAmount() {
        return amount;
    }

    public String getYear() {
        return year;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
