/*
 * Keeps a department's ticked flag in step with its staff through java.util.Observable.
 * changeChecked flips the flag and notifies the observers, which in AddressBookChild copy the new
 * flag. update runs when a staff member notifies, and ticks the department only when every staff
 * member is ticked. Each direction needs addObserver on the notifying side.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * One department of /app-wgb/workmate/list with its staff, for the contact pickers.
 */
public class AddressBookGroup extends Observable implements Observer {
    private String deptId;
    private String deptName;
    private List<AddressBookChild> staffList;
    private boolean checked;

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<AddressBookChild> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<AddressBookChild> staffList) {
        this.staffList = staffList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * setChanged is required, since without it notifyObservers does nothing; setChecked notifies
     * no one.
     */
    public void changeChecked() {
        checked = !checked;
        setChanged();
        notifyObservers();
    }

    @Override
    public void update(Observable o, Object arg) {
        // E.g. 2 of 3 staff ticked gives false; an empty staffList gives true.
        boolean all = true;
        for (AddressBookChild child : staffList) {
            if (!child.isChecked()) {
                all = false;
            }
        }
        checked = all;
    }
}
