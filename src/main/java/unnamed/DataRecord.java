/*
 * Holds one serializable record of string fields plus an int code and a long timestamp. Getters
 * return the fields directly, and setters exist for the string fields only.
 */
package unnamed;

import java.io.Serializable;

/**
 * All fields are public, so callers can read or assign them without the accessors; the class
 * relies on Java's default serialization of these fields.
 */
public class DataRecord implements Serializable
{
    public String label;
    /**
     * No setter exists for code or timestamp, so they are filled only by assigning the public
     * fields directly or by deserialization.
     */
    public int code;
    public String email;
    public String key;
    public String name;
    public String phone;
    public long timestamp;
    public String note;
    public String extra;
    
    public String getName() {
        return this.name;
    }
    
    public long getTimestamp() {
        return this.timestamp;
    }
    
    public String getEmail() {
        return this.email;
    }
    
    public int getCode() {
        return this.code;
    }
    
    public String getExtra() {
        return this.extra;
    }
    
    public String getKey() {
        return this.key;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public String getNote() {
        return this.note;
    }
    
    public String getPhone() {
        return this.phone;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public void setEmail(final String email) {
        this.email = email;
    }
    
    public void setExtra(final String extra) {
        this.extra = extra;
    }
    
    public void setKey(final String key) {
        this.key = key;
    }
    
    public void setLabel(final String label) {
        this.label = label;
    }
    
    public void setNote(final String note) {
        this.note = note;
    }
    
    public void setPhone(final String phone) {
        this.phone = phone;
    }
}
