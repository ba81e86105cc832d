/*
 * Holds one power entry as five plain strings. Every field is public and starts as null, and the
 * getters and setters only read and write the fields. Because the class has no Gson annotations,
 * any JSON mapping would go by the field names themselves.
 */
package com.torvirel.meconnect.POA.model;

public class Poa_Power_Model {

    /**
     * The five fields are declared together, so all share the same public access and String type.
     */
    public String powerName, powerType, powerDescription, entity, function;

    public String getEntity() {
        return entity;

    }

    public String getFunction() {
        return function;
    }

    public String getPowerDescription() {
        return powerDescription;
    }

    public String getPowerName() {
        return powerName;
    }

    public String getPowerType() {
        return powerType;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setPowerDescription(String powerDescription) {
        this.powerDescription = powerDescription;
    }

    public void setPowerName(String powerName) {
        this.powerName = powerName;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }
}
