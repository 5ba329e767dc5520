/*
 * Plain holder of a name and an id, both kept as text and without JSON annotations. Both stay null
 * until their setters are called.
 */
package com.jalrera.greentech.model;

public class MotData {
    private String motName;
    private String motId;

    public String getMotId() {
        return motId;
    }

    public String getMotName() {
        return motName;
    }
    public void setMotId(String motId) {
        this.motId = motId;
    }
    public void setMotName(String motName) {
        this.motName = motName;
    }
}
