/*
 * Holds a name, a boolean status and a flag. The single constructor sets all three, and only
 * status and flag have setters besides set_name.
 */
package com.jalrera.greentech.model;

public class SyncModel {

    /**
     * These initializers are always overwritten, because the only constructor assigns every field.
     */
    private String _name = null;
    private boolean status = false;
    private String flag=null;

    public SyncModel(String _name, boolean status, String flag) {
        this._name = _name;
        this.status = status;
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }

    public String get_name() {
        return _name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void set_name(String _name) {
        this._name = _name;
    }
}
